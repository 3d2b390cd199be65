/*
 * Keeps the in-memory list of pool servers, filled either from a remote POST response or from the
 * last raw pool JSON cached under hush_servers_pool. fetchServerInfo runs a coroutine that waits
 * up to ten seconds for the response, unwraps its oj field with the ki key into a JSON string and
 * passes that to applyServerPool. applyServerPool clears servers, refills it from the north and
 * international arrays through parseServerList, reads switchThreshold, caches the raw JSON and
 * then notifies PoolUpdateHandler. Any parse failure caches an empty string instead.
 */
package countdown.time

import app.hush.jobs.FirebaseLogger
import android.util.Base64
import com.rentator.executil.base.HushApp
import com.rentator.executil.entity.HushServer
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import dialog.AppUtils
import java.io.IOException
import java.nio.charset.Charset

object ServerPoolManager {
	val highLevel = "high"
	private val lowLevel = "lower"

	/**
	 * Replaced by the pool JSON's onto value on each successful apply; 100 holds until then.
	 */
	var switchThreshold = 100
	/**
	 * Counts finished fetch attempts; while it is still zero, an empty response schedules one more
	 * fetch after five seconds, and after that the cached pool is applied instead.
	 */
	private var retryCount = 0

	var loaded = false
	val servers = arrayListOf<HushServer>()
	private var poolJob : Job? = null

	fun applyServerPool(servers: String) {
		// Set before the empty check, so empty input still counts as loaded while servers keeps
		// its previous contents.
		loaded = true
		if(servers.isEmpty()) {
			return
		}
		try {
			// Cleared before parsing, so a failure partway through leaves only the entries added
			// so far.
			ServerPoolManager.servers.clear()
			val serversObj = JSONObject(servers)
			val nodesArray = serversObj.getJSONArray("north")
			if(nodesArray.length() > 0) {
				ServerPoolManager.servers.addAll(parseServerList(nodesArray, highLevel))
			} else {
				AppUtils.logDebug("hush_server_pool_log", "high servers size is 0")
			}
			val vipNodesArray = serversObj.getJSONArray("international")
			if(vipNodesArray.length() > 0) {
				ServerPoolManager.servers.addAll(parseServerList(vipNodesArray, lowLevel))
			} else {
				AppUtils.logDebug("hush_server_pool_log", "lower servers size is 0")
			}
			// Read after both lists, so a missing onto leaves servers filled but skips caching and
			// the update notification.
			switchThreshold = serversObj.getInt("onto")
			savePool(servers)
			PoolUpdateHandler.onPoolUpdated()
		} catch (ignore: Throwable) {
			// Any JSON error wipes the cache, so a later fallback read gets an empty string and
			// returns early.
			savePool("")
		}
	}

	@OptIn(DelicateCoroutinesApi::class)
	fun fetchServerInfo() {
		FirebaseLogger.logEvent(null, "hush_ip_admin")
		// Cancelling the previous job keeps at most one fetch coroutine running.
		poolJob?.cancel()
		poolJob = GlobalScope.launch {
			var serverInfo = ""
			// If no answer arrives within 10000 ms, the block yields null and serverInfo stays
			// empty, which leads to the fallback branch below.
			withTimeoutOrNull<Unit>(10000L) {
				serverInfo = suspendCancellableCoroutine<String> {
					val serverIpUrl = System.getProperty("hush.server_pool_url", "https://api.server-pool.example/nqt/fmg/")!!
					try {
						val headBuilder = Headers.Builder()
						headBuilder.add("PH", "com.example.vpnclient")
						headBuilder.add("PR", "2.2.1")
						//将接收值转化为 RequestBody
						val body = "".toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
						val headers = headBuilder.build()
						val appClient = OkHttpClient()
						val request = Request.Builder().url(serverIpUrl).post(body).headers(headers).build()
						appClient.newCall(request).enqueue(object : Callback {
							override fun onFailure(call: Call, e: IOException) {
								// Network failures resume with an empty string, so they are
								// treated the same as a timeout.
								it.resume("", null)
							}

							override fun onResponse(call: Call, response: Response) {
								val resultString = response.body?.string()
								it.resume(resultString ?: "", null)
							}
						})
					} catch (ignore: Exception) {
						it.resume("") { _ -> }
					}
				}
			}
			if(serverInfo.isNotEmpty()) {
				retryCount += 1
				FirebaseLogger.logEvent(null, "hush_ip_admin1")
				loaded = true
				try {
					val responseObj = JSONObject(serverInfo)
					val encryptedString = responseObj.getString("oj")
					val keyString = responseObj.getString("ki")
					// Turns each doubled backslash into a single one before the per-character
					// shift is undone.
					val finalServer = encryptedString.replace("""\\""", """\""")
					// Each character is shifted up by one; undo the shift
					val resultStringBuffer = StringBuffer()
					for (index in finalServer.indices) {
						resultStringBuffer.append((finalServer[index].code - 1).toChar())
					}
					val decryptedString = resultStringBuffer.toString()
					// Strip the key and reverse to get the Base64 payload
					val decodedStringBuffer = StringBuffer(decryptedString.replace(keyString, "")).reverse()
					AppUtils.logDebug("hush_server_pool_log", "server info:${decodedStringBuffer.length}")

					var servers = ""
					try {
						// A decode failure leaves servers empty, and the check below handles that
						// case.
						servers = String(Base64.decode(decodedStringBuffer.toString().toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT), Charsets.UTF_8)
					} catch (ignore: Exception) { }

					if(servers.isEmpty()) {
						ServerPoolManager.savePool("")
						return@launch
					}

					AppUtils.logDebug("hush_server_pool_log", "server result:${servers.length}")
					ServerPoolManager.applyServerPool(servers)
				} catch (ignore: Throwable) {
					savePool("")
				}
			} else {
				FirebaseLogger.logEvent(null, "hush_ip_admin0")
				// Example: the first fetch is empty, so retryCount becomes 1 and the code waits
				// 5000 ms and fetches again; if that one is empty too, retryCount becomes 2 and
				// the cached pool is applied.
				if(retryCount >= 1) {
					retryCount += 1
					val localSavedServers = HushApp.mmkv.getString("hush_servers_pool", "")!!
					ServerPoolManager.applyServerPool(localSavedServers)
				} else {
					retryCount += 1
					// Cleared so that the recursive fetchServerInfo call does not cancel the
					// coroutine that is making it.
					poolJob = null
					delay(5000)
					ServerPoolManager.fetchServerInfo()
				}
			}
		}
	}

	/**
	 * Builds one HushServer per distinct ability address. A repeated address only adds its across
	 * value to the existing weight, so weights 2.0 and 3.0 on one address give a single server of
	 * weight 5.0, and the second entry's details are ignored. Ports from every blue entry are
	 * collected, while method and ssPwd keep the last entry's values.
	 */
	private fun parseServerList(nodesArray: JSONArray, poolLevel: String): ArrayList<HushServer> {
		val servers = arrayListOf<HushServer>()
		for(index in 0 until nodesArray.length()) {
			val nodeObj = nodesArray.getJSONObject(index)
			val ip = nodeObj.getString("ability")
			val weight = nodeObj.getDouble("across")
			val city = nodeObj.getString("country")
			val code = nodeObj.getString("really")
			val detailsArray = nodeObj.getJSONArray("blue")
			//如果ip已经存在 则将weight相加,如果没有存在新建
			var isIpExist = false
			for(i in 0 until servers.size) {
				if(servers[i].ipAddress == ip) {
					servers[i].weight += weight
					isIpExist = true
					break
				}
			}
			if(!isIpExist){
				val hush = HushServer()
				for(i in 0 until detailsArray.length()) {
					val port = detailsArray.getJSONObject(i).getInt("race")
					val method = detailsArray.getJSONObject(i).getString("myself")
					val pwd = detailsArray.getJSONObject(i).getString("language")
					hush.ports.add(port)
					hush.method = method
					hush.ssPwd = pwd
				}
				hush.ipAddress = ip
				hush.name = city
				hush.code = code
				hush.weight = weight
				hush.poolLevel = poolLevel
				hush.isPool = true
				servers.add(hush)
			}
		}
		return servers
	}

	private fun savePool(servers: String) {
		// Stores the raw pool JSON, or an empty string after a failure; the fallback in
		// fetchServerInfo reads this value back.
		HushApp.mmkv.putString("hush_servers_pool", servers)
	}
}
