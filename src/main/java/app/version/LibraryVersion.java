/*
 * Immutable name and version pair. Both values must be non-null, and equality holds against any
 * LibraryVersionInfo with the same values.
 */
package app.version;

public final class LibraryVersion extends LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // libraryName is checked first, so when both arguments are null the message names
        // libraryName.
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final String toString() {
        String name = this.libraryName;
        String versionName = this.version;
        return "LibraryVersion{libraryName=" + name + ", version=" + versionName + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LibraryVersionInfo qualifies, not only LibraryVersion, and is compared through its
        // getters.
        if (!(obj instanceof LibraryVersionInfo)) {
            return false;
        }
        LibraryVersionInfo libraryVersionInfo = (LibraryVersionInfo) obj;
        if (!this.libraryName.equals(libraryVersionInfo.getLibraryName()) || !this.version.equals(libraryVersionInfo.getVersion())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes with a fixed multiplier, and int overflow wraps. Two
        // LibraryVersions with equal fields always give equal results.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }
}
