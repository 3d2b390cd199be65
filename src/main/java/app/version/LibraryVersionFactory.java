/*
 * Firebase component factory that asks the provider for a version using the container's Context.
 * It wraps that version, with the stored name, in a LibraryVersion.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionFactory implements ComponentFactory<LibraryVersionInfo> {
    public final LibraryVersionComponent.VersionProvider provider;
    public final String libraryName;

    public LibraryVersionFactory(String libraryName, LibraryVersionComponent.VersionProvider provider) {
        this.libraryName = libraryName;
        this.provider = provider;
    }

    @Override
    public final LibraryVersion create(ComponentContainer container) {
        Context context = container.get(Context.class);
        // A null version from the provider makes the LibraryVersion constructor throw
        // NullPointerException.
        String version = this.provider.versionFor(context);
        return new LibraryVersion(this.libraryName, version);
    }
}
