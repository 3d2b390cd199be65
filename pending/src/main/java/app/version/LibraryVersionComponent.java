package app.version;

import android.content.Context;

import j8.l_2;

public final class LibraryVersionComponent {
    /**
     * The LibraryVersion is built eagerly, so a null name or version throws here, at component
     * creation.
     */
    public static j8.b_2<?> createComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        j8.b_2.a_2 builder = j8.b_2.a(LibraryVersionInfo.class);
        builder.e = 1;
        builder.f = new j8.a_2(libraryVersion);
        return builder.b();
    }

    /**
     * The version is resolved later by LibraryVersionFactory, which reads Context.class from its
     * container.
     */
    public static j8.b_2<?> createComponentWithContext(String libraryName, VersionProvider<Context> versionProvider) {
        j8.b_2.a_2 builder = j8.b_2.a(LibraryVersionInfo.class);
        builder.e = 1;
        builder.a(l_2.a(Context.class));
        builder.f = new LibraryVersionFactory(libraryName, versionProvider);
        return builder.b();
    }

    public interface VersionProvider<T> {
        String versionFor(Context context);
    }
}
