/*
 * Names six ad placements and, because each enum constant is one shared instance, keeps
 * per-placement runtime state: a cache list of loaded ads, a coroutine Job, a mutable positionName
 * and a map of last show times. start, show and click report analytics events whose names come
 * from the constant; for CONNECT_VPN and RESULT_VPN they also depend on positionName and the
 * connection state from HushServerManager. show and click also raise persisted counters in
 * HushApp.mmkv. getOneCache peeks at the oldest unexpired cache entry, and preLoad then drops that
 * entry and asks AdManager to load a replacement for this placement.
 */
package com.rentator.executil.entity;

import app.hush.jobs.FirebaseLogger;

import android.os.Bundle;

import dialog.AppUtils;

import com.rentator.executil.base.HushApp;

import countdown.time.HushServerManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.Job;

import ad.loader.AdManager;

public enum HushAdPosition {

    /**
     * 冷启动页广告
     */
    LAUNCHER,
    /**
     * 首页广告
     */
    HOME,
    /**
     * 连接服务器的广告
     */
    CONNECT_VPN,
    /**
     * 连接结束页,进入广告
     */
    RESULT_VPN,
    /**
     * 添加时间页
     */
    ADD_TIME,
    /**
     * 页面的回退广告
     */
    PAGE_BACK;


    public static final Companion Companion = new Companion(null);
    /**
     * Of these tags, only test_speed and speed_result are compared below: as positionName they
     * switch CONNECT_VPN and RESULT_VPN to event numbers 8 and 9.
     */
    public static final String test_speed = "TEST_SPEED";//测速

    public static final String show_add_10min = "ADD_TIME_10";//再来10min
    public static final String show_add_30min = "ADD_TIME_30";//再来30min

    public final static String home_connect_success = "CONNECT_SUCCESS";//首页显示链接成功界面
    public final static String home_disconnect_success = "DISCONNECT_SUCCESS";//首页显示不链接成功界面

    public final static String result_connect_success = "RESULT_CONNECT_SUCCESS";//connect 返回的是成功的信息
    public final static String result_disconnect_success = "RESULT_DISCONNECT_SUCCESS";//connect返回的断开的信息


    public final static String speed_result = "SPEED_RESULT";//速度结果页面

    /**
     * 当前广告位的任务
     */
    private Job job;
    private ArrayList<HushAdCache> hushAdCaches = new ArrayList<>();
    /**
     * Starts as the constant's own name, e.g. "HOME"; setPositionName can swap it for a
     * screen-specific tag, which changes both the event chosen below and the key used in
     * lastShowTime.
     */
    private String positionName = name();
    /**
     * Keyed by positionName, so one constant can hold separate show times for each tag it has
     * carried.
     */
    private HashMap<String, Long> lastShowTime = new HashMap<>();

    /**
     * 记录一次点击并上报点击事件
     */
    public final void click(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // The new total is AdManager's current value plus one, written back under "hush_ad_click";
        // the log line then reads the total through AdManager again after the write.
        int count = AdManager.getClickCount() + 1;
        HushApp.mmkv.encode("hush_ad_click", count);
        AppUtils.logDebug("hush_admob_log", positionName + " click ad,today sum:" + AdManager.getClickCount());
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        FirebaseLogger.logEvent(bundle, "hush_clickad");
        // Example: CONNECT_VPN with positionName "TEST_SPEED" logs hush_clickad_8 whatever the
        // connection state; with any other name it logs hush_clickad_3 while connected and
        // hush_clickad_4 otherwise.
        String event;
        switch (this) {
            case LAUNCHER:
                event = "hush_clickad_1";
                break;
            case HOME:
                event = "hush_clickad_2";
                break;
            case CONNECT_VPN:
                if (Intrinsics.areEqual(positionName, test_speed)) {
                    event = "hush_clickad_8";
                    break;
                }
                event = HushServerManager.isConnected() ? "hush_clickad_3" : "hush_clickad_4";
                break;
            case RESULT_VPN:
                if (Intrinsics.areEqual(positionName, speed_result)) {
                    event = "hush_clickad_9";
                    break;
                }
                event = HushServerManager.isConnected() ? "hush_clickad_5" : "hush_clickad_6";
                break;
            case ADD_TIME:
                event = "hush_clickad_10";
                break;
            case PAGE_BACK:
                event = "hush_clickad_7";
                break;
            // Every constant has a case, so this runs only for a constant added without one; the
            // generic hush_clickad event has already been sent by then.
            default:
                return;
        }
        FirebaseLogger.logEvent(null, event);
    }

    /**
     * 记录一次展示并上报展示事件
     */
    public final void show() {
        // Stamps wall-clock milliseconds under the current positionName before counting.
        lastShowTime.put(positionName, System.currentTimeMillis());
        // Mirrors click, persisting under "hush_ad_show", but sends no generic event carrying an
        // id.
        int count = AdManager.getShowCount() + 1;
        HushApp.mmkv.encode("hush_ad_show", count);
        AppUtils.logDebug("hush_admob_log", positionName + " show ad,today sum:" + AdManager.getShowCount());
        String event;
        switch (this) {
            case LAUNCHER:
                event = "hush_success_1";
                break;
            case HOME:
                event = "hush_success_2";
                break;
            case CONNECT_VPN:
                if (Intrinsics.areEqual(positionName, test_speed)) {
                    event = "hush_success_8";
                    break;
                }
                event = HushServerManager.isConnected() ? "hush_success_3" : "hush_success_4";
                break;
            case RESULT_VPN:
                if (Intrinsics.areEqual(positionName, speed_result)) {
                    event = "hush_success_9";
                    break;
                }
                event = HushServerManager.isConnected() ? "hush_success_5" : "hush_success_6";
                break;
            case ADD_TIME:
                event = "hush_success_10";
                break;
            case PAGE_BACK:
                event = "hush_success_7";
                break;
            default:
                return;
        }
        FirebaseLogger.logEvent(null, event);
    }

    /**
     * 移除超过 50 分钟的缓存广告
     */
    private final void checkAds() {
        // Keeps entries strictly younger than 3,000,000 ms (50 minutes): an ad cached 49 minutes
        // ago stays, one cached exactly 50 minutes ago goes. The same list object is refilled
        // rather than replaced, so references already handed out see the pruned contents.
        ArrayList<HushAdCache> list = new ArrayList<>();
        for (HushAdCache cache : hushAdCaches) {
            if (System.currentTimeMillis() - cache.getTime() < 3000000L) {
                list.add(cache);
            }
        }
        hushAdCaches.clear();
        hushAdCaches.addAll(list);
    }

    public final void close() {
        AppUtils.logDebug("hush_admob_log", positionName + " close ad");
    }

    /**
     * Prunes first, then returns the live list rather than a copy.
     */
    public final ArrayList<HushAdCache> getAllCaches() {
        checkAds();
        return hushAdCaches;
    }

    public final ArrayList<HushAdCache> getHushAdCaches() {
        return hushAdCaches;
    }

    public final Job getJob() {
        return job;
    }

    public final HashMap<String, Long> getLastShowTime() {
        return lastShowTime;
    }

    /**
     * 获取一条广告
     */
    public final HushAdCache getOneCache() {
        checkAds();
        if (hushAdCaches.isEmpty()) {
            AppUtils.logDebug("hush_admob_log", positionName + " no more cache ads");
            return null;
        } else {
            // Returns the oldest surviving entry without removing it, so it stays first until
            // preLoad or another caller takes it out.
            return hushAdCaches.get(0);
        }
    }

    public final String getPositionName() {
        return positionName;
    }

    /**
     * 移除已使用的缓存并加载下一条广告
     */
    public final void preLoad(HushAdCache cache) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        AppUtils.logDebug("hush_admob_log", name() + " prepare load one ad");
        // Removal uses HushAdCache equality and does nothing if the entry already expired out of
        // the list; the reload is requested either way.
        hushAdCaches.remove(cache);
        AdManager.loadAd(this);
    }

    public final void setHushAdCaches(ArrayList<HushAdCache> hushAdCaches) {
        Intrinsics.checkNotNullParameter(hushAdCaches, "<set-?>");
        this.hushAdCaches = hushAdCaches;
    }

    public final void setJob(Job job) {
        this.job = job;
    }

    public final void setLastShowTime(HashMap<String, Long> lastShowTime) {
        Intrinsics.checkNotNullParameter(lastShowTime, "<set-?>");
        this.lastShowTime = lastShowTime;
    }

    public final void setPositionName(String positionName) {
        Intrinsics.checkNotNullParameter(positionName, "<set-?>");
        this.positionName = positionName;
    }

    /**
     * 上报开始请求广告的事件
     */
    public final void start() {
        // Same selection as click and show, with the hush_start_ prefix; nothing is counted or
        // stored.
        String event;
        switch (this) {
            case LAUNCHER:
                event = "hush_start_1";
                break;
            case HOME:
                event = "hush_start_2";
                break;
            case CONNECT_VPN:
                if (Intrinsics.areEqual(positionName, test_speed)) {
                    event = "hush_start_8";
                    break;
                }
                event = HushServerManager.isConnected() ? "hush_start_3" : "hush_start_4";
                break;
            case RESULT_VPN:
                if (Intrinsics.areEqual(positionName, speed_result)) {
                    event = "hush_start_9";
                    break;
                }
                event = HushServerManager.isConnected() ? "hush_start_5" : "hush_start_6";
                break;
            case ADD_TIME:
                event = "hush_start_10";
                break;
            case PAGE_BACK:
                event = "hush_start_7";
                break;
            default:
                return;
        }
        FirebaseLogger.logEvent(null, event);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
