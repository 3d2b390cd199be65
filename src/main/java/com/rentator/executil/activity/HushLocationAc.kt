/*
 * Displays the device's public IP, city, region and country from a JSON lookup made when the views
 * are set up, and falls back to the connected server's details or dashes when the reply can't be
 * read. initViews runs initInfo, whose lifecycleScope coroutine suspends on an enqueued OkHttp
 * call until its callback resumes it; onStop cancels the stored Job. Back presses log an event and
 * go through a back ad before the activity closes.
 */
package com.rentator.executil.activity

import ad.loader.AdManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.clicklistener.IpInfoCallback
import app.clicklistener.LocationClickListener
import app.hush.jobs.FirebaseLogger
import app.ui.binding.ActivityLocationBinding
import base.BaseActivity
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.rentator.executil.entity.HushAdPosition
import countdown.time.HushServerManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class HushLocationAc : BaseActivity<ViewBinding>() {
    companion object {
        /** The back press that runs after the back ad. */
        @JvmStatic
        fun callSuperOnBackPressed(activity: HushLocationAc) {
            // Gives outside code the superclass back behaviour, skipping this class's override and
            // therefore its ad.
            activity.superOnBackPressed()
        }
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    var job: Job? = null
    override fun onStop() {
        super.onStop()
        if(null!=job){
            job?.cancel()
        }
    }

    override fun onBackPressed() {
        FirebaseLogger.logEvent(null, "hush_enter_7")
        // Loads and then shows the back ad; the activity closes only when AdManager runs the
        // trailing lambda.
        AdManager.loadAd(HushAdPosition.PAGE_BACK)
        AdManager.showAd(
            HushAdPosition.PAGE_BACK,
            this,
            null
        ) { super.onBackPressed() }
    }

    override fun initInfo() {
        FirebaseLogger.logEvent(null, "hush_set_location")
        val  binding = getBinding() as ActivityLocationBinding
        binding.imgBack.setOnClickListener(LocationClickListener(0, this))
        job = lifecycleScope.launch {
            // Suspends until IpInfoCallback resumes the continuation with the reply text; the
            // system property can override the lookup URL.
            val responseBody = suspendCancellableCoroutine<String> { continuation ->
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url(System.getProperty("hush.ip_lookup_url", "https://ipinfo.io/json"))
                    .build()
                FirebasePerfOkHttpClient.enqueue(client.newCall(request), IpInfoCallback(continuation))
            }
            try {
                // getString throws on a missing key, so a reply lacking any of the four fields
                // goes to the catch before any view is written.
                val json = JSONObject(responseBody)
                val ip = json.getString("ip")
                val city = json.getString("city")
                val region = json.getString("region")
                val country = json.getString("country")

                binding.ipText.text = ip
                binding.cityText.text = city
                binding.regionText.text = region
                binding.countryText.text = country

            } catch (e: Throwable) {
                // Region has no server source, so it shows --; if connected but currentServer is
                // null, the views keep their old text.
                if (HushServerManager.isConnected()) {
                    val server = HushServerManager.currentServer
                    if (null != server) {
                        binding.ipText.text = server.ipAddress
                        binding.cityText.text = server.name
                        binding.regionText.text = "--"
                        binding.countryText.text = server.code
                    }

                } else {
                    binding.ipText.text = "--"
                    binding.cityText.text = "--"
                    binding.regionText.text = "--"
                    binding.countryText.text = "--"
                }
            }
        }

    }

    override fun createViewBinding(): ViewBinding {
        return ActivityLocationBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        initInfo()
    }

}
