// Stand-in for the ads SDK (not served): an ad request's parcel.
package j5;

public final class k2_2 {
}
