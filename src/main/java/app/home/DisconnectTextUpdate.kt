/*
 * Puts the current progress value into the disconnecting string resource and shows the result as
 * the home connection status.
 */
package app.home

import app.ui.binding.HomeBinding
import com.peach.hushproxy.vpn.R

class DisconnectTextUpdate(private val fragment: HomeFragment) {
    fun run() {
        (fragment.binding as HomeBinding).connectStatus.setText(
            String.format(
                fragment.resources.getString(R.string.disconnecting_vpn),
                fragment.progressTick
            )
        )
    }
}
