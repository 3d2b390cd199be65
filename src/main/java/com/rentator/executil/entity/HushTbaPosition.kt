/*
 * Sends tracking events for each enum constant through TbaClient and keeps events that could not
 * be sent as a JSON list in MMKV under "hush_tba_cache_" plus the constant name. uploadData sends
 * one event: if the first attempt fails it retries once after time1, and if that retry fails it
 * appends the event to the stored list. checkLocalCache runs as a loop on GlobalScope. Every time2
 * it drops entries three days or older, takes up to 25, removes them from storage, posts them as
 * one JSON array and puts them back if the post fails. Methods that rewrite the stored list are
 * synchronized on the constant.
 */
package com.rentator.executil.entity

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.rentator.executil.base.HushApp
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import app.tba.TbaClient

enum class HushTbaPosition {

    ADMOB,
    FIREBASE,
    FIRST_OPEN,
    INSTALL,
    SESSION,
    SESSION_START;

    /**
     * Any parse failure inside runCatching, including a null result from Gson, leaves the list
     * empty, so unreadable storage reads as having no caches.
     */
    private fun getAllCaches(): ArrayList<HushTbaCache> {
        if (getTbaCaches().isNotEmpty()) {
            val all = ArrayList<HushTbaCache>()
            runCatching {
                all.addAll(
                    Gson().fromJson(
                        getTbaCaches(),
                        object : TypeToken<ArrayList<HushTbaCache>>() {}.type
                    )
                )
            }
            return all
        }
        return arrayListOf()
    }

    /**
     * Every branch, success, failure or empty, schedules one more call after time2, so the loop
     * keeps going once it has started.
     */
    fun checkLocalCache() {
        val tbaCaches = get25Caches()
        if (tbaCaches.size == 0) {
            Log.e("hush_tba_log", name + " no local cache,delay " + time2 / 1000 + "s check")
            GlobalScope.launch {
                delay(time2)
                checkLocalCache()
            }
        } else {
            val jsonArray = JSONArray()
            tbaCaches.forEach {
                jsonArray.put(JSONObject(it.json))
            }
            // While the request is in flight, the batch lives only in tbaCaches. The failure paths
            // restore it from there.
            checkRepeatCaches(tbaCaches)
            val s = jsonArray.toString()
            TbaClient.post(name, s, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    GlobalScope.launch {
                        Log.e(
                            "hush_tba_log",
                            "please check network ," + this@HushTbaPosition.name +
                                    " cache upload fail,delay " + time2 / 1000 + "s try again"
                        )
                        putCaches(tbaCaches)
                        delay(time2)
                        checkLocalCache()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.close()
                    // Only 200 counts as success. Any other code, such as 204 or 500, sends the
                    // batch back to storage.
                    if (response.code == 200) {
                        GlobalScope.launch {
                            Log.e("hush_tba_log", this@HushTbaPosition.name + " cache upload success")
                            delay(time2)
                            checkLocalCache()
                        }
                    } else {
                        GlobalScope.launch {
                            putCaches(tbaCaches)
                            delay(time2)
                            checkLocalCache()
                        }
                    }
                }
            })
        }
    }

    @Synchronized
    private fun checkOverTimeCaches() {
        val list = arrayListOf<HushTbaCache>()
        val current = System.currentTimeMillis()
        getAllCaches().forEach {
            val time = abs(current - it.time)
            // Integer division truncates. An entry 2 days 23 hours old gives day 2 and is kept,
            // while exactly 3 days gives 3 and is dropped. Because of abs, a timestamp in the
            // future ages the same way.
            val day = time / (3600 * 1000 * 24)
            if (day < 3) {
                list.add(it)
            }
        }
        val s = Gson().toJson(list)
        setTbaCaches(s)
    }

    // Drops the given caches from storage; they are put back if their upload fails
    @Synchronized
    private fun checkRepeatCaches(caches: ArrayList<HushTbaCache>) {
        val list = arrayListOf<HushTbaCache>()
        getAllCaches().forEach { cache ->
            if (caches.none { it.time == cache.time }) {
                list.add(cache)
            }
        }
        val s = Gson().toJson(list)
        setTbaCaches(s)
    }

    // At most the first 25 caches that are not older than 3 days
    private fun get25Caches(): ArrayList<HushTbaCache> {
        checkOverTimeCaches()
        val list = arrayListOf<HushTbaCache>()
        val allCaches = getAllCaches()
        // subList keeps the stored order. Since putCaches appends, the entries that were stored
        // earliest are sent first.
        if (allCaches.size > 25) {
            list.addAll(allCaches.subList(0, 25))
        } else {
            list.addAll(allCaches)
        }
        return list
    }

    fun getTbaCaches(): String {
        // A missing key yields "", which getAllCaches treats as no caches.
        val s1 = HushApp.mmkv.getString("hush_tba_cache_$name", "")!!
        return s1
    }

    @Synchronized
    fun putCaches(caches: ArrayList<HushTbaCache>) {
        Log.e("hush_tba_log", name + " upload fail,save to cache")
        val list = arrayListOf<HushTbaCache>()
        // New entries go after the existing ones, so a returned batch ends up behind anything
        // stored while it was in flight.
        list.addAll(this.getAllCaches())
        list.addAll(caches)
        val s = Gson().toJson(list)
        setTbaCaches(s)
    }

    fun setTbaCaches(value: String) {
        HushApp.mmkv.encode("hush_tba_cache_$name", value)
    }

    fun uploadData(json: JsonObject, first: Boolean) {
        val data = json.toString()

        TbaClient.post(name, data, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(
                    "hush_tba_log",
                    "please check network ," + this@HushTbaPosition.name +
                            " upload fail,delay " + time1 / 1000 + "s try again"
                )
                GlobalScope.launch {
                    // first is true only on the initial attempt. A failed retry is stored instead
                    // of being tried again.
                    if (!first) {
                        val arrayList = arrayListOf(HushTbaCache(data, System.currentTimeMillis()))
                        putCaches(arrayList)
                        // The FIRST_OPEN end flag is also set when the event is only cached, so it
                        // marks the event as handled rather than delivered.
                        if (this@HushTbaPosition == FIRST_OPEN) {
                            HushApp.mmkv.encode("hush_first_open_end", true)
                        }
                    } else {
                        delay(time1)
                        uploadData(json, false)
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.code == 200) {
                    if (this@HushTbaPosition == FIRST_OPEN) {
                        HushApp.mmkv.encode("hush_first_open_end", true)
                    }
                    if (this@HushTbaPosition == FIREBASE) {
                        // The "damsel" field is read only to name the event in the log.
                        val event = json.get("damsel")
                        Log.e("hush_tba_log", name + " " + event + " upload success")
                    } else {
                        Log.e("hush_tba_log", name + " upload success")
                    }
                } else {
                    // Non-200 responses go through the same retry-then-cache path as network
                    // errors.
                    onFailure(call, IOException("HTTP " + response.code))
                }
            }
        })
    }

    companion object {
        const val time1 = 10000L         //失败复传
        const val time2 = 65000L       //检测缓存
    }
}
