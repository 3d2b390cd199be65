/*
 * Holds no connection state itself: every click goes straight to toggleConnect, so HomeFragment
 * alone decides the action.
 */
package app.toggle

import android.view.View
import app.home.HomeFragment

/** The home tab's connect toggle: connects when disconnected, disconnects when connected. */
class HomeToggleListener(private val fragment: HomeFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.toggleConnect()
    }
}
