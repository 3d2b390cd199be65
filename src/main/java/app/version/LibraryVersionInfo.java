/*
 * A two-method contract that implementers fill in; it stores nothing and checks nothing itself.
 */
package app.version;

/**
 * The name and version of a library, as the components that report it hand it out.
 */
public abstract class LibraryVersionInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
