/*
 * Each click starts the server list through the fragment rather than its activity, so the result
 * is routed back to HomeFragment.onActivityResult.
 */
package app.click

import android.content.Intent
import android.view.View
import app.home.HomeFragment
import com.rentator.executil.activity.HushServersAc

/**
 * The home tab's server label: opens the server list for request 526; its result 886 comes back
 * to HomeFragment.onActivityResult, which connects to the chosen server.
 */
class HomeClickListener(private val type: Int, private val fragment: HomeFragment) : View.OnClickListener {

    /**
     * Fragment.startActivityForResult is deprecated in AndroidX, and this suppression only
     * silences that warning.
     */
    @Suppress("DEPRECATION")
    override fun onClick(view: View?) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), HushServersAc::class.java), 526)
    }
}
