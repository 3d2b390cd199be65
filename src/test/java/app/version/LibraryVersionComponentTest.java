/*
 * Checks that LibraryVersionComponent's two factories add entries to a Firebase ComponentRuntime
 * set of LibraryVersionInfo. One factory takes a fixed version string; the other computes the
 * version from the Context component with a function, here the package name. The runtime runs its
 * work inline through Runnable::run, and the Context component must be registered for the
 * context-based entry to resolve.
 */
package app.version;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionComponentTest {
    @Test
    public void componentsAddTheirVersionsToTheSet() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(LibraryVersionComponent.createComponent("fire-core", "20.1.0"))
                .addComponent(LibraryVersionComponent.createComponentWithContext("fire-app", Context::getPackageName))
                .build();
        assertEquals(Set.of(new LibraryVersion("fire-core", "20.1.0"), new LibraryVersion("fire-app", context.getPackageName())),
                runtime.setOf(LibraryVersionInfo.class));
    }
}
