package app.clicklistener;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.hush.jobs.FirebaseLogger;
import app.home.HomeFragment2;
import com.rentator.executil.activity.HushGuideAc;

public final class GuideMarketClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public GuideMarketClickListener(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                HushGuideAc hushGuideAc = (HushGuideAc) obj;
                Intrinsics.checkNotNullParameter(hushGuideAc, "this$0");
                FirebaseLogger.logEvent(null, "hush_pop2_skip");
                hushGuideAc.finish();
                return;
            default:
                HomeFragment2 homeFragment2 = (HomeFragment2) obj;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    StringBuilder sb = new StringBuilder("market://details?id=");
                    sb.append(homeFragment2.requireContext().getPackageName());
                    intent.setData(Uri.parse(sb.toString()));
                    // setPackage limits the target to the Play Store app.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.android.vending");
                    // Any Throwable here is swallowed, so the tap then does nothing visible. This
                    // includes ActivityNotFoundException when no matching app is installed, and
                    // IllegalStateException from requireContext on a detached fragment.
                    homeFragment2.startActivity(intent);
                } catch (Throwable th) {
                }
                return;
        }
    }
}
