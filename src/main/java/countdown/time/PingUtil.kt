/*
 * Probes candidate servers for reachability and connection speed, then uses the results to choose
 * a server. startPing gathers servers from HushServerManager, runs a system ping against each in
 * parallel on the IO dispatcher, and merges the reachable ones into a shared synchronized list
 * keyed by address and pool flag. A second job waits for that ping job to finish. It then times
 * TCP connects to the reachable non-pool servers and publishes the fastest in pingSpeedList.
 * pickServer reads a snapshot of the reachable list to keep the current server or substitute a
 * reachable one.
 */
package countdown.time

import com.rentator.executil.base.HushApp
import com.rentator.executil.entity.HushServer
import dialog.AppUtils
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Collections
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object PingUtil {

    /**
     * Handle of the running reachability sweep; startPing checks it so only one sweep runs at a
     * time, and the speed job joins it.
     */
    private var pingJob: Job? = null
    /**
     * Handle of the running speed measurement, checked so a second one is not launched while it is
     * active.
     */
    private var speedJob: Job? = null
    /**
     * Reachable servers from past sweeps, at most one per ipAddress and isPool pair; snapshots are
     * copied while holding its lock because iterating a synchronized list is not locked by itself.
     */
    private val pingSuccessList = Collections.synchronizedList(mutableListOf<HushServer>())
    @JvmField
    val pingSpeedList = Collections.synchronizedList(mutableListOf<HushServer>())

    /**
     * Keeps current when its ipAddress is in the reachable list. Otherwise it picks, among
     * reachable servers of the requested pool kind, the first with the same code, then the first
     * whose code contains "us" in any case, else current. For example, a failed current coded "de"
     * with reachable non-pool servers coded "fr" and "US" yields the "US" one when isAutoPool is
     * false.
     */
    @JvmStatic
    fun pickServer(current: HushServer, isAutoPool: Boolean): HushServer {

        //测试线路是否能ping通，pick一个能ping通的对等线路
        val list = synchronized(pingSuccessList) { pingSuccessList.toList() }
        AppUtils.logDebug("hush_ping_log", "ping list $list")

        // ping通，则使用对应线路
        if (list.any { it.ipAddress == current.ipAddress }) {
            AppUtils.logDebug("hush_ping_log", "$current ping success,used it")
            return current
        }
        val failList = if (isAutoPool) {
            AppUtils.logDebug("hush_ping_log", "$current ping fail, goto ips pool select one")
            list.filter { it.isPool }
        } else {
            AppUtils.logDebug("hush_ping_log", "$current ping fail,goto local select one")
            list.filter { !it.isPool }
        }
        for (server in failList) {
            if (server.code == current.code) {//相同国家代码
                AppUtils.logDebug("hush_ping_log", "$current select same country $server used")
                return server
            }
        }
        val countryList = failList.filter { it.code.lowercase().contains("us") }
        if (countryList.isNotEmpty()) {
            AppUtils.logDebug("hush_ping_log", "$current no same country ip ,select usa country ${countryList[0]} used")
            return countryList[0]
        }
        return current
    }

    @JvmStatic
    fun startPing() {
        // Returning here while a sweep runs also skips the speed step below.
        val pingJob = pingJob
        if (pingJob?.isActive == true){
            return
        }
        if (!AppUtils.isNetworkAvailable(HushApp.app)) return
        if (HushServerManager.isConnected) return
        val serverList = mutableListOf<HushServer>()
        serverList.addAll(HushServerManager.getServers(true, true))
        serverList.addAll(HushServerManager.getServers(true, false))
        if (serverList.isEmpty()) return
        // withTimeoutOrNull waits for every child launched inside it, or cancels those still
        // running after 15 seconds.
        this.pingJob = GlobalScope.launch(Dispatchers.IO) {
            withTimeoutOrNull(15_000) {
                serverList.forEach { launch { pingOne(it) } }
            }
            // A server that no longer answers leaves the list.
            pingSuccessList.removeIf { temp -> serverList.any { !it.pingSuccess && it.ipAddress == temp.ipAddress && it.isPool == temp.isPool } }
            // Adds each newly reachable server unless an entry with the same ipAddress and isPool
            // is already present.
            serverList.filter { it.pingSuccess }.forEach {
                var isRepeat = false
                pingSuccessList.forEach { temp ->
                    if (it.ipAddress == temp.ipAddress && it.isPool == temp.isPool) {
                        isRepeat = true
                    }
                }
                if (!isRepeat) {
                    pingSuccessList.add(it)
                }
            }
        }

        val speedJob = speedJob
        if (speedJob?.isActive == true) {
            return
        }
        if (!AppUtils.isNetworkAvailable(HushApp.app)) return
        this.speedJob = GlobalScope.launch(Dispatchers.IO) {
            // Reads pingSuccessList once the ping job launched above has finished.
            this@PingUtil.pingJob?.join()
            // Only non-pool servers are timed, so pool entries never reach pingSpeedList.
            val pingServerList = synchronized(pingSuccessList) { pingSuccessList.filter { !it.isPool }.toMutableList() }
            if (pingServerList.isEmpty()) return@launch
            pingSpeed(pingServerList)
        }
    }

    private suspend fun pingSpeed(pingServerList: MutableList<HushServer>) {
        withTimeoutOrNull(15_000) {
            pingServerList.forEach {
                launch { pingSpeedOne(it) }
            }
        }
        // Ascending pingTime puts 8888 from a failed connect after quicker times; a server whose
        // measurement was cancelled by the 15-second limit is sorted by the pingTime it already
        // had.
        pingServerList.sortWith(PingTimeComparator())
        pingSpeedList.clear()
        if (pingServerList.size >= 2) {
            pingSpeedList.add(pingServerList[0])
            pingSpeedList.add(pingServerList[1])
        } else if (pingServerList.size == 1) {
            pingSpeedList.add(pingServerList[0])
            pingSpeedList.add(pingServerList[0])
        }
        AppUtils.logDebug("hush_ping_log", "ping speed pingSpeedList:${pingSpeedList}")
    }


    private suspend fun pingSpeedOne(hushServer: HushServer) {
        // 在IO线程测速，结果通过continuation返回
        val result = suspendCancellableCoroutine<Int> { continuation ->
            GlobalScope.launch(Dispatchers.IO) {
                speedTest(hushServer, continuation)
            }
        }
        AppUtils.logDebug("hush_ping_log", "ping speed result:${hushServer.ipAddress} $result")
        hushServer.pingTime = result
    }


    private suspend fun pingOne(hushServer: HushServer) {
        val result = pingIp(hushServer)
        AppUtils.logDebug("hush_ping_log", "ping result:${hushServer.ipAddress} ${result == 0}")
        // Only exit status 0 counts as reachable; 404 or any non-zero ping status is a failure.
        hushServer.pingSuccess = (result == 0)
    }

    /**
     * Runs the system ping up to three times, stopping at the first exit status of 0, and returns
     * the last status, or 404 when the 4-second limit ends the block.
     */
    suspend fun pingIp(hushServer: HushServer): Int {
        return withTimeoutOrNull(4_000){
            var result = 404
            val r = Runtime.getRuntime()
            for (i in 0..2) {
                // 执行异常时视为0，不再重试
                val exitCode = try {
                    // ${2.5} renders as 2.5, so -W gives each attempt a 2.5-second reply wait.
                    val p = r.exec("ping -c 1 -W ${2.5} ${hushServer.ipAddress}")
                    // destroy in finally releases the process even when waitFor throws.
                    result = try { p.waitFor() } finally { p.destroy() }
                    result
                } catch (e: Throwable) {
                    0
                }
                if (exitCode == 0) {
                    break
                }
                // No pause after the first failure; the second and third failures are each
                // followed by one second.
                if (i != 0) {
                    delay(1_000)
                }
            }
            result
        } ?: 404
    }

    /**
     * Times a TCP connection to one of the server's ports and resumes with the milliseconds it
     * took, or with 8888 (the unmeasured pingTime) when it cannot be made.
     */
    fun speedTest(hushServer: HushServer, continuation: CancellableContinuation<Int>) {
        val time = try {
            val start = System.nanoTime()
            // Tries one random port from ports with a 3-second connect limit; an empty ports list
            // makes random() throw, which also ends in 8888.
            Socket().use { it.connect(InetSocketAddress(hushServer.ipAddress, hushServer.ports.random()), 3_000) }
            ((System.nanoTime() - start) / 1_000_000).toInt()
        } catch (e: Exception) {
            8888
        }
        continuation.resume(time, null)
    }

    class PingTimeComparator : Comparator<HushServer> {
        override fun compare(o1: HushServer?, o2: HushServer?): Int {
            // Orders by pingTime ascending; a null argument makes !! throw NullPointerException.
            return compareValues(o1!!.pingTime, o2!!.pingTime)
        }
    }
}
