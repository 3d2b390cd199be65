package app.version;

import android.content.Context;

import j8.w_2;

public final class LibraryVersionFactory implements j8.e_2 {
    public final LibraryVersionComponent.VersionProvider provider;
    public final String libraryName;

    public LibraryVersionFactory(String libraryName, LibraryVersionComponent.VersionProvider provider) {
        this.libraryName = libraryName;
        this.provider = provider;
    }

    /**
     * Asks the provider for a version on every call, using the container's Context; a null version
     * makes LibraryVersion throw.
     */
    @Override
    public final Object e(w_2 container) {
        Context context = container.a(Context.class);
        String version = this.provider.versionFor(context);
        return new LibraryVersion(this.libraryName, version);
    }
}
