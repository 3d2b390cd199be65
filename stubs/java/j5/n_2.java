// Stand-in for the ads SDK (not served): the client API that builds loaders.
package j5;

public final class n_2 {
}
