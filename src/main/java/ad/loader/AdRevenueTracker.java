/*
 * Records one paid-revenue value for an ad in two places. It first copies the value, currency and
 * precision into the ad record, then logs a Firebase event with the value converted to whole
 * currency units, and finally builds a JSON payload from the record's fields and uploads it
 * through the ADMOB position. Callers must set the record's network name (iris) first, because it
 * is checked for null before logging.
 */
package ad.loader;

import kotlin.jvm.internal.Intrinsics;

import app.hush.jobs.FirebaseLogger;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.rentator.executil.entity.HushAdmob;
import com.rentator.executil.entity.HushTbaPosition;

import app.tba.DeviceInfo;
import app.tba.TbaClient;

public final class AdRevenueTracker {
    public static void reportAdRevenue(c5.h_2 adValue, HushAdmob hushAdmob) {
        // The record is filled before anything is sent, because the payload below reads these
        // values back through its getters.
        hushAdmob.setBorrow(DeviceInfo.getServerAddress());
        long valueMicros = adValue.c;
        hushAdmob.setCeylon(valueMicros);
        String currencyCode = adValue.b;
        Intrinsics.checkNotNullExpressionValue(currencyCode, "adValue.currencyCode");
        hushAdmob.setByronic(currencyCode);
        int precisionType = adValue.a;
        hushAdmob.setBalk(String.valueOf(precisionType));
        String adNetwork = hushAdmob.getIris();
        // Throws if the network name is null, so callers replace an unknown name with "".
        Intrinsics.checkNotNullParameter(adNetwork, "adNetwork");
        FirebaseAnalytics firebaseAnalytics = FirebaseLogger.analytics;
        Bundle bundle = new Bundle();
        // Converts micro-units to units; for example 1,500,000 micros becomes 1.5.
        bundle.putDouble("value", (double) valueMicros / 1000000);
        bundle.putString("currency", currencyCode);
        bundle.putString("precisionType", String.valueOf(precisionType));
        bundle.putString("adNetwork", adNetwork);
        FirebaseLogger.logEvent(bundle, "Ad_Impression_Revenue");
        HushTbaPosition hushTbaPosition = HushTbaPosition.ADMOB;
        // The ad fields are nested under the "airmass" key of this base payload before upload.
        JsonObject payload = TbaClient.buildPayload(System.currentTimeMillis());
        JsonObject adData = new JsonObject();
        adData.addProperty("ceylon", hushAdmob.getCeylon());
        adData.addProperty("byronic", hushAdmob.getByronic());
        adData.addProperty("iris", hushAdmob.getIris());
        adData.addProperty("glove", "admob");
        adData.addProperty("eggshell", hushAdmob.getAdUnit());
        adData.addProperty("lemon", hushAdmob.getLemon());
        adData.addProperty("tape", "");
        adData.addProperty("dissuade", hushAdmob.getAdType());
        adData.addProperty("balk", hushAdmob.getBalk());
        adData.addProperty("bluish", hushAdmob.getBluish());
        adData.addProperty("borrow", hushAdmob.getBorrow());
        adData.addProperty("rinehart", "23.0.0");
        payload.add("airmass", adData);
        hushTbaPosition.uploadData(payload, true);
    }
}
