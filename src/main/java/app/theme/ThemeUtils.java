package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.peach.hushproxy.vpn.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeUtils {
    /**
     * Order matters: index 0 is android:theme and index 1 is R.attr.theme, as read below.
     */
    public static final int[] themeAttributes = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttributes = {R.attr.materialThemeOverlay};

    // Wraps the context in the materialThemeOverlay style unless it already carries it.
    public static Context applyThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, overlayAttributes, defStyleAttr, defStyleRes);
        int resourceId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        boolean hasOverlay = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resourceId;
        // No wrapping happens when the overlay resolves to 0, or when the context is already a
        // ContextThemeWrapper whose theme is that id.
        if (resourceId == 0 || hasOverlay) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, themeAttributes);
        int themeId = themeArray.getResourceId(0, 0);
        int appThemeId = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme wins, and R.attr.theme is used only when the first is unset (0).
        if (themeId == 0) {
            themeId = appThemeId;
        }
        if (themeId != 0) {
            themedContext.getTheme().applyStyle(themeId, true);
        }
        return themedContext;
    }
}
