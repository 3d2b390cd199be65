/*
 * Drives the home screen of a VPN client. It binds the VPN service once, reacts to
 * connection-state events from HushServerManager, and runs the connect and disconnect flows with
 * progress text, ads and a result page. A tap goes through toggleConnect to gotoConnect, which
 * asks for VPN permission, picks a server, stores a profile and starts a 10-second progress
 * coroutine. The service's state events reach the listener built in onViewCreated, which calls
 * checkConnectStatus to finish the progress, preload ads and show the connect ad before
 * checkStateAndOpenResult. Three jobs and connectProgress are shared by these paths;
 * showConnectedState and showDisconnectedState cancel every job and zero progress, so either one
 * ends any flow.
 */
package app.home

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ad.loader.AdManager
import app.base.BaseBindingFragment
import app.click.HomeClickListener
import app.clicklistener.ActionClickListener
import app.clicklistener.GuideClickListener
import app.clicklistener.ResultClickListener
import app.clicklistener.ServersClickListener
import app.config.RemoteConfig
import app.hush.jobs.ActivityTracker
import app.hush.jobs.FirebaseLogger
import app.service.ConnectionLogger
import app.settings.ServiceSettings
import app.state.ConnectionState
import app.toggle.HomeToggleListener
import app.ui.binding.HomeBinding
import com.rentator.executil.activity.HushMainAc
import com.rentator.executil.activity.HushResultAc
import com.rentator.executil.base.HushApp
import com.rentator.executil.entity.HushAdPosition
import com.rentator.executil.entity.HushServer
import com.rentator.myss.database.KeyValue
import com.rentator.myss.database.PrivateDatabase
import com.rentator.myss.database.ProfileEntity
import com.rentator.myss.ss.ProxyService
import com.rentator.myss.ss.TransproxyService
import com.rentator.myss.ss.VpnService
import com.peach.hushproxy.vpn.R
import countdown.time.ButtonLabelListener
import countdown.time.CountdownTimeUtil
import countdown.time.HushServerManager
import countdown.time.PingUtil
import dialog.AppUtils
import dialog.DialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.random.Random

@Suppress("unused")
class HomeFragment : BaseBindingFragment<HomeBinding>() {

    /**
     * Runs the final progress stretch, the ad preloading and the connect ad after the service
     * reports a connection. When the network is off it holds a one-second placeholder, which makes
     * isAdJobRunning report true so taps are ignored for that second.
     */
    private var connectStatusJob: Job? = null
    /**
     * Holds the disconnect flow started by toggleConnect. Only isAdJobRunning(false) counts it, so
     * state events that arrive during a disconnect still reach the disconnect-ad path.
     */
    private var pendingJob: Job? = null
    /**
     * Holds the first connect stage, which counts connectProgress up to 50 while waiting for the
     * service; checkConnectStatus cancels it once a connection is reported.
     */
    private var gotoConnectJob: Job? = null

    private var rotateAnimator: ObjectAnimator? = null

    /**
     * Assigned first thing in onViewCreated.
     */
    lateinit var dialogUtil: DialogUtil

    /**
     * Set by checkStateAndOpenResult when the app was in the background and the result page could
     * not open; onResume then retries instead of running the normal home setup.
     */
    private var pendingResult = false

    /**
     * Set by onActivityResult when permission arrives while a connection already exists. The next
     * ordinal-4 state event clears it, shows the disconnected display and calls gotoConnect.
     */
    private var vpnPermissionGranted = false

    /**
     * Makes onResume preload the CONNECT_VPN ad only on the first resume of this fragment
     * instance.
     */
    private var firstLaunch = true

    /**
     * Percentage shown in the connecting text. gotoConnect counts it to 50, checkConnectStatus
     * continues it past 100, and both display-state methods zero it; the state listener treats 0
     * as meaning no connect is in progress.
     */
    private var connectProgress = 0

    /**
     * Zeroed wherever connectProgress is zeroed.
     */
    var progressTick = 0

    /**
     * Registered at construction, as activity-result registration requires. A RESULT_OK is
     * forwarded as request 526 with result 886, the exact pair onActivityResult checks; any other
     * result is dropped, so a refused permission leaves the screen unchanged.
     */
    private val vpnPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == android.app.Activity.RESULT_OK) onActivityResult(526, 886, null) }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The 200 ms pause is followed by a RESUMED check, so the work is skipped if the
            // fragment left the resumed state during the wait.
            delay(200L)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                when {
                    // A result page that could not open while the app was in the background is
                    // opened now, and the rest of the home setup is skipped for this resume.
                    pendingResult -> {
                        checkStateAndOpenResult()
                    }

                    else -> {
                        if (firstLaunch) {
                            firstLaunch = false

                            AdManager.loadAd(HushAdPosition.CONNECT_VPN)
                        }
                        PingUtil.startPing()

                        FirebaseLogger.logEvent(null, "hush_1")
                        FirebaseLogger.logEvent(null, "hush_enter_2")

                        // When the HOME ad may not be shown, binding.e is hidden. Otherwise the ad
                        // is loaded, awaited through join when loadAd returns a job, and then
                        // shown into binding.e.
                        if (!AdManager.canShowAd(HushAdPosition.HOME, true)) {
                            binding.e.visibility = View.INVISIBLE
                        } else {
                            AdManager.loadAd(HushAdPosition.HOME)?.join()
                            AdManager.showAd(HushAdPosition.HOME, requireActivity() as HushMainAc, binding.e) {
                                // The callback adds the hush_ad_bg image only when binding.e is
                                // still empty.
                                if (binding.e.childCount == 0) {
                                    val ivAdBg = ImageView(requireContext())
                                    ivAdBg.setImageResource(R.mipmap.hush_ad_bg)
                                    binding.e.addView(ivAdBg)
                                }
                            }
                        }

                        // The flag is cleared before the checks, so one setting of gradeOddsFlag
                        // gives at most one chance at the rating dialog.
                        if (AppUtils.gradeOddsFlag) {
                            AppUtils.gradeOddsFlag = false

                            if (AppUtils.gradeTimes < 2 && AppUtils.shouldShowGradeDialog() && AppUtils.isFirstOpenMoreThanThreeDays()) {
                                // Writes 2 under "hush_grade_times" before the dialog is shown.
                                HushApp.mmkv.encode("hush_grade_times", 2)
                                val bundle = Bundle()
                                bundle.putString("time", "72h")
                                FirebaseLogger.logEvent(bundle, "hush_review_pop")
                                DialogUtil(requireContext()).showGradeDialog(requireContext())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated() {

        dialogUtil = DialogUtil(requireContext())

        // Rotates binding.f from 360 to 0 degrees; startRotateAnimation sets the duration and
        // repeat count before each start.
        rotateAnimator = ObjectAnimator.ofFloat(binding.f, "rotation", 360f, 0f)

        // Events are matched by ordinal. Ordinal 2 falls through to checkConnectStatus only while
        // a connect job runs. Ordinal 4 ends in the disconnected display, a reconnect, the
        // disconnect ad, or a link log followed by checkConnectStatus. Every other ordinal returns
        // early: connected with no job gives the connected display, and all other cases reset the
        // logger.
        val stateListener = object : HushServerManager.StateListener {
            override fun onStateChanged(state: ConnectionState) {
                when (state.ordinal) {
                    2 -> {
                        if (!isAdJobRunning(true)) {
                            return
                        }
                    }

                    4 -> {
                        // In the background only the display is reset; no ad or result page is
                        // started.
                        if (ActivityTracker.wentToBackground) {
                            showDisconnectedState()
                            return
                        }
                        when {
                            vpnPermissionGranted -> {
                                vpnPermissionGranted = false
                                showDisconnectedState()
                                gotoConnect()
                                return
                            }

                            // Because isAdJobRunning(true) ignores pendingJob, the disconnect
                            // started by toggleConnect reaches this branch and shows the
                            // disconnect ad, whose callback opens the result page.
                            !isAdJobRunning(true) && connectProgress == 0 -> {
                                // Once the countdown has expired, the ad is skipped and only the
                                // disconnected display is shown.
                                if (!CountdownTimeUtil.expired) {
                                    FirebaseLogger.logEvent(null, "hush_enter_4")
                                    AdManager.loadAd(HushAdPosition.CONNECT_VPN)
                                    // Renames the shared CONNECT_VPN entry before showing it;
                                    // checkConnectStatus sets it to CONNECT_SUCCESS for its own
                                    // show.
                                    HushAdPosition.CONNECT_VPN.positionName = "DISCONNECT_SUCCESS"
                                    AdManager.showAd(HushAdPosition.CONNECT_VPN, requireActivity() as HushMainAc, null) {
                                        checkStateAndOpenResult()
                                    }
                                } else {
                                    showDisconnectedState()
                                }
                                return
                            }

                            else -> {
                                // A stop during a connect flow is logged and passed to
                                // checkConnectStatus. Finding no connection, that method shows a
                                // toast and the disconnected display.
                                HushServerManager.logLinkEvent(true)
                            }
                        }
                    }

                    else -> {
                        // While connected with a connect job running, this branch only resets the
                        // logger and leaves the running job to finish the flow.
                        if (HushServerManager.isConnected()) {
                            if (!isAdJobRunning(true)) {
                                showConnectedState()
                                return
                            }
                        } else if (ActivityTracker.wentToBackground) {
                            if (isAdJobRunning(true)) {
                                HushServerManager.logLinkEvent(false)
                            }
                        }
                        ConnectionLogger.reset()
                        return
                    }
                }
                // Reached only from ordinal 2 with a connect job active, or from the last
                // ordinal-4 case.
                checkConnectStatus()
            }
        }
        // Starts with an empty server before the listener is attached and the label is drawn.
        HushServerManager.currentServer = HushServer()
        HushServerManager.listener = stateListener
        val context = HushApp.app
        val connection = HushServerManager.serviceConnection
        // The bound flag lives on HushServerManager's connection, so a recreated view does not
        // bind again while it is set. The check throws IllegalStateException if a callback is
        // already attached.
        if (!connection.bound) {
            connection.bound = true
            check(connection.callback == null)
            connection.callback = HushServerManager
            // The service class follows the configured service type; any other value throws
            // UnknownError before binding.
            val serviceClass = when (ServiceSettings.serviceType()) {
                "vpn" -> VpnService::class.java
                "proxy" -> ProxyService::class.java
                "transproxy" -> TransproxyService::class.java
                else -> throw UnknownError()
            }
            val intent = Intent(context, serviceClass).setAction("com.vpnutil.lowkey.SERVICE")
            // Binds through HushApp.app rather than the fragment's context, using BIND_AUTO_CREATE
            // so the service is created if it is not running.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }

        binding.n.setOnClickListener(HomeClickListener(2, this@HomeFragment))
        binding.h.setOnClickListener(ResultClickListener(2, this@HomeFragment))
        binding.i.setOnClickListener(ServersClickListener(1, this@HomeFragment))
        binding.m.setOnClickListener(HomeToggleListener(this@HomeFragment, 2))
        binding.k.setOnClickListener(ActionClickListener(2, this@HomeFragment))
        binding.l.setOnClickListener(GuideClickListener(1, this@HomeFragment))

        showDisconnectedState()
        updateServerLabel()

        // When a button is enabled it shows its fixed title; when disabled it shows the text
        // supplied by CountdownTimeUtil.
        val buttonLabelListener = object : ButtonLabelListener {
            override fun updateTenMinute(text: String, isEnabled: Boolean) {
                binding.k.isEnabled = isEnabled
                if (isEnabled) {
                    binding.k.text = getString(R.string.add10min_title)
                } else {
                    binding.k.text = text
                }
            }

            override fun updateCountdown(text: String) {
                binding.o.text = text
            }

            override fun updateThirtyMinute(text: String, isEnabled: Boolean) {
                binding.l.isEnabled = isEnabled
                if (isEnabled) {
                    binding.l.text = getString(R.string.add30min_title)
                } else {
                    binding.l.text = text
                }
            }
        }
        CountdownTimeUtil.listeners.add(buttonLabelListener)
    }

    override fun createBinding(container: ViewGroup): HomeBinding {
        return HomeBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        @JvmStatic
        fun HomeFragment.checkStateAndOpenResult() {
            if (HushServerManager.isConnected()) {
                showConnectedState()
            } else {
                showDisconnectedState()
            }
            if (!ActivityTracker.wentToBackground) {
                pendingResult = false
                startActivity(Intent(requireContext(), HushResultAc::class.java))
            } else {
                pendingResult = true
            }
        }
    }

    /**
     * Any failure while loading drawables or reading the server is swallowed, leaving the label as
     * it was.
     */
    private fun updateServerLabel() {
        try {
            val moreArrow = resources.getDrawable(R.mipmap.hush_arrow)
            moreArrow.setBounds(0, 0, moreArrow.minimumWidth, moreArrow.minimumHeight)
            // Falls back to the smart entry when auto-select is on or no server is chosen.
            val currentServer = when {
                HushServerManager.autoSelect -> {
                    null
                }

                else -> {
                    HushServerManager.currentServer
                }
            } ?: HushServer().apply {
                name = "smart vpn"
                code = "smart"
            }
            // The flag goes on the left and the arrow on the right. Each is bounded to its minimum
            // size because setCompoundDrawables does not size drawables itself.
            val flagResId = HushServerManager.getFlagResId(currentServer.code)
            val drawable = resources.getDrawable(flagResId)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.n.text = currentServer.name
            binding.n.setCompoundDrawables(drawable, null, moreArrow, null)
        } catch (_: Throwable) {
        }
    }

    /**
     * Switches to the connected display and ends every running flow: all three jobs are cancelled,
     * progress is zeroed and the rotation animator is ended.
     */
    private fun showConnectedState() {
        (requireActivity() as HushMainAc).setButtonsEnabled(true)
        setSwitchVisibility(true)
        CountdownTimeUtil.toggleCountdown(true)
        connectProgress = 0
        progressTick = 0
        rotateAnimator?.end()
        connectStatusJob?.cancel()
        gotoConnectJob?.cancel()
        pendingJob?.cancel()
        binding.j.setBackgroundResource(R.drawable.hush_home_top2)
        binding.f.visibility = View.INVISIBLE
        binding.h.visibility = View.VISIBLE
        binding.b.visibility = View.INVISIBLE
        binding.h.setImageResource(R.mipmap.hush_home_stop_btn)
        binding.g.setImageResource(R.mipmap.hush_home_connected)
        binding.m.text = getString(R.string.connected_vpn)
        binding.c.text = getString(R.string.connected_vpn)
    }

    /**
     * Does the same job-ending work for the disconnected side. It also turns off both add-time
     * countdown toggles and resets both number fields to "0.0".
     */
    private fun showDisconnectedState() {
        (requireActivity() as HushMainAc).setButtonsEnabled(true)
        setSwitchVisibility(false)
        showGuideAnimation(true)
        CountdownTimeUtil.toggleCountdown(false)
        CountdownTimeUtil.toggleTenMinute(false)
        CountdownTimeUtil.toggleThirtyMinute(false)
        connectProgress = 0
        progressTick = 0
        rotateAnimator?.end()
        connectStatusJob?.cancel()
        gotoConnectJob?.cancel()
        pendingJob?.cancel()
        binding.j.setBackgroundResource(R.drawable.hush_home_top1)
        binding.f.visibility = View.INVISIBLE
        binding.h.visibility = View.VISIBLE
        binding.b.visibility = View.VISIBLE
        binding.g.setImageResource(R.mipmap.hush_home_start)
        binding.h.setImageResource(R.mipmap.hush_home_start_btn)
        binding.d.text = "0.0"
        binding.p.text = "0.0"
        binding.m.text = getString(R.string.start_vpn)
        binding.c.text = getString(R.string.tap_connect_title)
        binding.b.text = getString(R.string.tap_connect_click_title)
    }

    /**
     * Continues the connect flow after a connection is reported. When no connection exists, it
     * shows a toast and the disconnected display instead.
     */
    private fun checkConnectStatus() {
        if (HushServerManager.isConnected()) {
            FirebaseLogger.logEvent(null, "hush_enter_3")
            gotoConnectJob?.cancel()

            // Spread the remaining progress over 12 seconds.
            val remaining = 100 - connectProgress
            // Coming from gotoConnect at 50, remaining is 50, so each step waits 12000 / 50 = 240
            // ms. At 100 the fallback avoids dividing by zero and uses 12000 ms.
            val delayMs = if (remaining != 0) {
                TimeUnit.SECONDS.toMillis(12) / remaining
            } else {
                TimeUnit.SECONDS.toMillis(12)
            }
            AppUtils.logDebug("home_connect_speed", delayMs.toString())

            // withTimeoutOrNull waits for every child launched inside it; at the 12-second limit
            // it cancels them and returns null. Either way, the CONNECT_VPN ad is shown afterwards
            // and its callback opens the result page.
            connectStatusJob = lifecycleScope.launch {
                withTimeoutOrNull(TimeUnit.SECONDS.toMillis(12)) {
                    // A remote value of 0 becomes 100.
                    val number = RemoteConfig.instance.getLong("hush_ads_refresh").let {
                        when (it == 0L) {
                            true -> 100L
                            false -> it
                        }
                    }

                    AppUtils.logDebug("hush_admob_log", "ad refresh number $number")
                    // nextInt(100) yields 0..99, so a number of 100 or more always clears the
                    // caches. A remote value of 0 is treated as 100, which also always clears. A
                    // value of 30 clears on 30 of 100 draws.
                    if (java.util.Random().nextInt(100) < number) {
                        HushAdPosition.CONNECT_VPN.hushAdCaches.clear()
                        HushAdPosition.PAGE_BACK.hushAdCaches.clear()
                        HushAdPosition.LAUNCHER.hushAdCaches.clear()
                        HushAdPosition.HOME.hushAdCaches.clear()
                        AppUtils.logDebug("hush_admob_log", "ad need to refresh,clean all cache")
                    } else {
                        AppUtils.logDebug("hush_admob_log", "ad no need to refresh")
                    }
                    // Counts finished ad loads; once all six are done the progress speeds up.
                    var loadedAds = 0
                    // Steps from the current value until connectProgress passes 100. Once all six
                    // loads have finished, each step waits a tenth as long, for example 24 ms
                    // instead of 240 ms. From 50 at 240 ms the loop needs 51 × 240 = 12240 ms, so
                    // unless the ads finish early the timeout ends it.
                    launch {
                        while (connectProgress <= 100) {
                            launch(Dispatchers.Main) {
                                // Text updates are posted to Dispatchers.Main.
                                binding.c.text = String.format(resources.getString(R.string.connecting_vpn), connectProgress)
                            }
                            when (loadedAds) {
                                6 -> delay(delayMs / 10)
                                else -> delay(delayMs)
                            }
                            connectProgress++
                        }
                    }
                    // Each of the six loads awaits its job when loadAd returns one, then adds one
                    // to loadedAds; a null return counts at once.
                    launch {
                        AdManager.loadAd(HushAdPosition.CONNECT_VPN)?.join()
                        loadedAds++
                    }
                    launch {
                        AdManager.loadAd(HushAdPosition.HOME)?.join()
                        loadedAds++
                    }
                    launch {
                        AdManager.loadAd(HushAdPosition.RESULT_VPN)?.join()
                        loadedAds++
                    }
                    launch {
                        AdManager.loadAd(HushAdPosition.ADD_TIME)?.join()
                        loadedAds++
                    }
                    launch {
                        AdManager.loadAd(HushAdPosition.PAGE_BACK)?.join()
                        loadedAds++
                    }
                    launch {
                        AdManager.loadAd(HushAdPosition.LAUNCHER)?.join()
                        loadedAds++
                    }
                }

                HushAdPosition.CONNECT_VPN.positionName = "CONNECT_SUCCESS"
                AdManager.showAd(
                    HushAdPosition.CONNECT_VPN,
                    requireActivity() as HushMainAc,
                    null
                ) {
                    checkStateAndOpenResult()
                }
            }
        } else {
            Toast.makeText(requireContext(), "Try it agin.", Toast.LENGTH_SHORT).show()

            showDisconnectedState()
        }
    }

    /**
     * The connect toggle: connects when disconnected; when connected, shows the disconnecting
     * progress, logs the disconnect and stops the VPN, whose Stopped state then shows the
     * disconnect ad and the result page. Taps while a job runs are ignored.
     */
    fun toggleConnect() {
        // If any of the three jobs is active, including a disconnect, the tap does nothing.
        if (isAdJobRunning(false)) return
        if (!HushServerManager.isConnected()) {
            gotoConnect()
            return
        }
        (requireActivity() as HushMainAc).setButtonsEnabled(false)
        setSwitchVisibility(false)
        // Buttons stay disabled and the switches hidden until a state event reaches one of the
        // display methods.
        pendingJob = lifecycleScope.launch {
            // Runs DisconnectLogCoroutine for this fragment and resets the logger once it returns.
            DisconnectLogCoroutine(this@HomeFragment).run()
            ConnectionLogger.reset()
        }
    }

    private fun gotoConnect() {
        // VpnService.prepare returns an intent while the user must still grant permission, and
        // null once it is granted; only the null case goes on to connect.
        android.net.VpnService.prepare(requireContext())
            ?.let {
                FirebaseLogger.logEvent(null, "hush_pm")
                vpnPermissionLauncher.launch(it)
            }
            ?: run {
                // Without a network, a toast is shown and a one-second job is stored so that
                // isAdJobRunning blocks taps briefly.
                when (AppUtils.isNetworkAvailable(requireContext())) {
                    true -> {
                        (requireActivity() as HushMainAc).setButtonsEnabled(false)
                        setSwitchVisibility(false)
                        showGuideAnimation(false)
                        connectProgress = 0
                        progressTick = 0
                        binding.f.visibility = View.VISIBLE
                        binding.h.visibility = View.INVISIBLE
                        binding.b.visibility = View.INVISIBLE
                        binding.g.setImageResource(R.mipmap.hush_home_rotate_bg)
                        startRotateAnimation()

                        if (HushServerManager.autoSelect) {
                            // Weighted random pick over the available servers.
                            val servers = HushServerManager.getServers(false, true)
                            val weightSum = servers.sumOf { it.weight.toDouble() }
                            // Builds cumulative bounds scaled to 10000. Weights 1 and 3 give
                            // bounds 2500 and 10000, so a draw of 0 to 2500 picks the first server
                            // and any higher draw picks the second. An empty list, or weights
                            // summing to 0 (which gives NaN bounds), matches nothing and yields a
                            // null server.
                            val weightList = servers.run {
                                var num = 0.0
                                map {
                                    num += (it.weight / weightSum) * 10000
                                    num
                                }
                            }
                            val random = Random.nextInt(10000)
                            val firstWeight = weightList.firstOrNull { random <= it }

                            val realServer = when {
                                firstWeight != null -> {
                                    // indexOf returns the first equal bound, so a zero-weight
                                    // server placed after another shares that server's bound and
                                    // is never chosen.
                                    servers[weightList.indexOf(firstWeight)]
                                }

                                else -> {
                                    null
                                }
                            }
                            HushServerManager.currentServer = realServer

                            if (realServer != null) {
                                // The weighted choice and its isPool flag go to
                                // PingUtil.pickServer, whose result replaces the choice.
                                HushServerManager.currentServer = PingUtil.pickServer(realServer, realServer.isPool)
                            }
                        }

                        val selectedServer = HushServerManager.currentServer
                        // A missing server, address or port list skips the profile step.
                        // checkConnectStatus then ends with the toast and disconnected display
                        // unless a connection already exists.
                        if (selectedServer == null || selectedServer.ipAddress.isEmpty() || selectedServer.ports.isEmpty()) {
                            checkConnectStatus()
                        } else {
                            FirebaseLogger.logEvent(null, "hush_link")
                            HushServerManager.connectedAt = 0L
                            HushServerManager.startTime = System.currentTimeMillis()
                            val bundle = Bundle()
                            bundle.putString("rot", selectedServer.ipAddress)
                            FirebaseLogger.logEvent(bundle, "hush_link0")

                            try {
                                AppUtils.logDebug("hush_vpn_log", "start connect vpn ${HushServerManager.currentServer?.toString()}")
                                val dataStore = ServiceSettings.profileStore
                                val item = ProfileEntity().apply {
                                    val finalServer = HushServerManager.currentServer
                                    if (finalServer != null) {
                                        ipAddress = finalServer.ipAddress
                                        name = finalServer.name
                                        ssPwd = finalServer.ssPwd
                                        method = finalServer.method
                                        // The port is drawn uniformly from the server's list,
                                        // which the check above requires to be non-empty.
                                        port = finalServer.ports[Random.nextInt(finalServer.ports.size)]
                                    }
                                }
                                // The id is set to 0 before insert, then replaced with the id that
                                // insert returns. An empty table gives a null maxSortIndex, which
                                // falls back to 0.
                                item.id = 0
                                item.sortIndex = PrivateDatabase.profileDao().maxSortIndex() ?: 0L
                                item.id = PrivateDatabase.profileDao().insert(item)
                                val keyValue = KeyValue("profileId")
                                keyValue.valueType = 4
                                // The id is stored as 8 bytes in ByteBuffer's default big-endian
                                // order, and notifyChanged announces the profileId key.
                                keyValue.value = ByteBuffer.allocate(8).putLong(item.id).array()
                                dataStore.keyValueDao.put(keyValue)
                                dataStore.notifyChanged("profileId")

                                ConnectionLogger.markStarted()
                            } catch (_: Throwable) {
                                // A failure anywhere in the profile write resets the logger, and
                                // the progress job below still starts.
                                ConnectionLogger.reset()
                            }
                            gotoConnectJob = lifecycleScope.launch {
                                // Counts from 0 to 50 at 200 ms per step, and 50 × 200 = 10000 ms
                                // matches the timeout. If no connection has been reported by then,
                                // the logger is reset; this job changes no display itself.
                                withTimeoutOrNull(TimeUnit.SECONDS.toMillis(10)) {
                                    while (connectProgress < 50) {
                                        launch(Dispatchers.Main) {
                                            binding.c.text = String.format(resources.getString(R.string.connecting_vpn), connectProgress)
                                        }
                                        delay(200)
                                        connectProgress++
                                    }
                                }

                                if (!HushServerManager.isConnected()) {
                                    ConnectionLogger.reset()
                                }
                            }
                        }
                    }

                    else -> {
                        Toast.makeText(requireContext(), "Local network is not turned on.", Toast.LENGTH_SHORT).show()

                        connectStatusJob = lifecycleScope.launch {
                            delay(1000L)
                        }
                    }
                }
            }
    }

    /**
     * Shows binding.i's animation and hides binding.h, or the reverse; any failure is swallowed.
     * The asset is guide_finger.json while hush_cold_times is at most 3, and guide.json after
     * that.
     */
    private fun showGuideAnimation(show: Boolean) {
        try {
            if (show) {
                binding.i.visibility = View.VISIBLE
                binding.h.visibility = View.INVISIBLE
                binding.i.setAnimation(
                    when (HushApp.mmkv.decodeInt("hush_cold_times") <= 3) {
                        true -> "guide_finger.json"
                        false -> "guide.json"
                    }
                )
                binding.i.playAnimation()
            } else {
                binding.i.visibility = View.INVISIBLE
                binding.h.visibility = View.VISIBLE
                binding.i.cancelAnimation()
            }
        } catch (_: Throwable) {
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on the 526/886 pair sent by vpnPermissionLauncher. When already connected, it
        // marks vpnPermissionGranted so the next ordinal-4 event reconnects; otherwise it calls
        // gotoConnect again, where prepare now returns null.
        if (requestCode == 526 && resultCode == 886) {
            when (HushServerManager.isConnected()) {
                true -> {
                    vpnPermissionGranted = true
                    ConnectionLogger.reset()
                }

                false -> {
                    vpnPermissionGranted = false
                    gotoConnect()
                }
            }
            updateServerLabel()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    // The pending job is only taken into account when the flag is false.
    fun isAdJobRunning(preferConnectWhileConnected: Boolean): Boolean {
        // The state listener passes true and toggleConnect passes false.
        return if (preferConnectWhileConnected) {
            connectStatusJob?.isActive == true || gotoConnectJob?.isActive == true
        } else {
            connectStatusJob?.isActive == true
                || gotoConnectJob?.isActive == true
                || pendingJob?.isActive == true
        }
    }

    /**
     * INVISIBLE keeps both views' layout space while hidden.
     */
    private fun setSwitchVisibility(isVisible: Boolean) {
        val visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        binding.k.visibility = visibility
        binding.l.visibility = visibility
    }

    private fun startRotateAnimation() {
        // Starts only when not already running, so a repeated call does not restart the turn. Each
        // turn takes 1000 ms and repeats until a display method calls end().
        if (rotateAnimator != null && rotateAnimator?.isRunning == false) {
            rotateAnimator?.duration = 1000L
            rotateAnimator?.repeatCount = ObjectAnimator.INFINITE
            rotateAnimator?.start()
        }
    }

}
