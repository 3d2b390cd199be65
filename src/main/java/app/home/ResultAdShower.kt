/*
 * Loads the result-position ad and waits for any returned job to finish.
 */
package app.home

import com.rentator.executil.entity.HushAdPosition
import ad.loader.AdManager

class ResultAdShower {
    suspend fun run() {
        AdManager.loadAd(HushAdPosition.RESULT_VPN)?.join()
    }
}
