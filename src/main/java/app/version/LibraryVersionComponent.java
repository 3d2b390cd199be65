/*
 * Builds Firebase components that each add one LibraryVersionInfo to the set of
 * LibraryVersionInfo. The value comes either from a fixed name and version or from a version
 * computed from the Context.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionComponent {
    public static Component<?> createComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder<LibraryVersionInfo> builder = Component.intoSetBuilder(LibraryVersionInfo.class);
        // The instance is built once above, so every request returns that same object, and null
        // arguments already throw at creation.
        builder.factory(container -> libraryVersion);
        return builder.build();
    }

    public static Component<?> createComponentWithContext(String libraryName, VersionProvider<Context> versionProvider) {
        Component.Builder<LibraryVersionInfo> builder = Component.intoSetBuilder(LibraryVersionInfo.class);
        // Declaring Context as required lets the factory's container.get(Context.class) resolve.
        builder.add(Dependency.required(Context.class));
        builder.factory(new LibraryVersionFactory(libraryName, versionProvider));
        return builder.build();
    }

    public interface VersionProvider<T> {
        String versionFor(Context context);
    }
}
