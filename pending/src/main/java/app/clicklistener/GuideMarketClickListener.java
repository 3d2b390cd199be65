package app.clicklistener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.hush.jobs.FirebaseLogger;
import app.home.HomeFragment2;
import com.google.android.gms.internal.ads.c1_2;
import com.rentator.executil.activity.HushGuideAc;

/**
 * Type 0 skips the second guide page and closes the guide. Any other type opens this app's store
 * listing from a HomeFragment2.
 */
public final class GuideMarketClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public GuideMarketClickListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        rb.j_2 unit;
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                int i3 = HushGuideAc.DEFAULT_INDEX;
                HushGuideAc hushGuideAc = (HushGuideAc) obj;
                ec.j_2.e("this$0", hushGuideAc);
                FirebaseLogger.logEvent(null, "hush_pop2_skip");
                hushGuideAc.finish();
                return;
            default:
                int i4 = HomeFragment2.PLACEHOLDER;
                HomeFragment2 homeFragment2 = (HomeFragment2) obj;
                ec.j_2.e("this$0", homeFragment2);
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    StringBuilder sb = new StringBuilder("market://details?id=");
                    sb.append(homeFragment2.S().getPackageName());
                    intent.setData(Uri.parse(sb.toString()));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; setPackage limits the target to
                    // the Play Store app.
                    intent.setFlags(268435456);
                    intent.setPackage("com.android.vending");
                    homeFragment2.X(intent);
                    unit = rb.j_2.a;
                } catch (Throwable th) {
                    c1_2.h(th);
                }
                return;
        }
    }
}
