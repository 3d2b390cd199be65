/*
 * Checks when ThemeUtils.applyThemeOverlay wraps a context in a theme overlay. A null attribute
 * set gives back the same context, and an attribute set naming a materialThemeOverlay style gives
 * a ContextThemeWrapper carrying that style. Passing that wrapper back with the same attributes
 * returns it unchanged.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.peach.hushproxy.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {
    @Test
    public void wrapsOnlyWhenTheOverlayIsSetAndNotYetApplied() {
        Context context = RuntimeEnvironment.getApplication();
        // No overlay: the context is handed back as it is.
        assertSame(context, ThemeUtils.applyThemeOverlay(context, null, 0, 0));
        // The app's materialThemeOverlay attr set to a style: the context is wrapped in it.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/Theme.AppCompat").build();
        Context wrapped = ThemeUtils.applyThemeOverlay(context, attrs, 0, 0);
        assertNotSame(context, wrapped);
        // The cast holds because the wrapped result is an androidx ContextThemeWrapper, whose
        // theme resource id is the style the attribute names.
        assertEquals(androidx.appcompat.R.style.Theme_AppCompat, ((ContextThemeWrapper) wrapped).getThemeResId());
        // A context that already carries the overlay is not wrapped again.
        assertSame(wrapped, ThemeUtils.applyThemeOverlay(wrapped, attrs, 0, 0));
    }
}
