package ad.loader;

import app.hush.jobs.FirebaseLogger;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.o_2;
import com.rentator.executil.entity.HushAdmob;
import com.rentator.executil.entity.HushTbaPosition;

import app.tba.DeviceInfo;
import app.tba.TbaClient;

/**
 * Fills the admob entry from one paid event, then sends it both to Firebase Analytics and to the
 * ADMOB upload.
 */
public final class AdRevenueTracker {
    public static void reportAdRevenue(c5.h_2 adValue, HushAdmob hushAdmob) {
        DeviceInfo.INSTANCE.getClass();
        hushAdmob.setBorrow(DeviceInfo.getServerAddress());
        long valueMicros = adValue.c;
        hushAdmob.setCeylon(valueMicros);
        String currencyCode = adValue.b;
        ec.j_2.d("adValue.currencyCode", currencyCode);
        hushAdmob.setByronic(currencyCode);
        int precisionType = adValue.a;
        hushAdmob.setBalk(String.valueOf(precisionType));
        AdManager adManager = AdManager.INSTANCE;
        String adNetwork = hushAdmob.getIris();
        adManager.getClass();
        ec.j_2.e("adNetwork", adNetwork);
        FirebaseAnalytics firebaseAnalytics = FirebaseLogger.analytics;
        Bundle bundle = new Bundle();
        // The value arrives in micros, so 1,500,000 micros becomes 1.5 in the event.
        bundle.putDouble("value", (double) valueMicros / 1000000);
        bundle.putString("currency", currencyCode);
        bundle.putString("precisionType", String.valueOf(precisionType));
        bundle.putString("adNetwork", adNetwork);
        rb.j_2 unit = rb.j_2.a;
        FirebaseLogger.logEvent(bundle, "Ad_Impression_Revenue");
        HushTbaPosition hushTbaPosition = HushTbaPosition.ADMOB;
        // The payload reads ceylon, byronic, balk and borrow back from the admob entry, so the
        // setters above must run first. Iris and lemon must already be set by the caller.
        o_2 payload = TbaClient.buildPayload(System.currentTimeMillis());
        o_2 adData = new o_2();
        adData.g("ceylon", hushAdmob.getCeylon());
        adData.i("byronic", hushAdmob.getByronic());
        adData.i("iris", hushAdmob.getIris());
        adData.i("glove", "admob");
        adData.i("eggshell", hushAdmob.getAdUnit());
        adData.i("lemon", hushAdmob.getLemon());
        adData.i("tape", "");
        adData.i("dissuade", hushAdmob.getAdType());
        adData.i("balk", hushAdmob.getBalk());
        adData.i("bluish", hushAdmob.getBluish());
        adData.i("borrow", hushAdmob.getBorrow());
        adData.i("rinehart", "23.0.0");
        payload.f("airmass", adData);
        hushTbaPosition.uploadData(payload, true);
    }
}
