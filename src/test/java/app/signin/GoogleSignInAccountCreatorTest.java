/*
 * Checks that the account creator rebuilds a GoogleSignInAccount from a safe-parcel by matching
 * each field's id rather than its position. It also checks that the creator skips a field id it
 * does not know, leaves fields that were never written null, and reads through to the object's
 * end.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInAccountCreatorTest {
    @Test
    public void readsEachFieldByItsIdAndSkipsUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        // The returned start lets finishObjectHeader record the object's size, which tells the
        // reader where the object ends.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 4 comes before field 1, so only reading by id can pass.
        SafeParcelWriter.writeString(parcel, 4, "user@example.com", false);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 2, "1234", false);
        SafeParcelWriter.writeParcelable(parcel, 6, Uri.parse("https://127.0.0.1/photo.png"), 0, false);
        SafeParcelWriter.writeLong(parcel, 8, 1700000000L);
        SafeParcelWriter.writeTypedList(parcel, 10, List.of(new Scope("email"), new Scope("profile")), false);
        // The unknown id 99 sits between known fields; its bytes must be skipped to reach field
        // 12.
        SafeParcelWriter.writeString(parcel, 99, "from a newer writer", false);
        SafeParcelWriter.writeString(parcel, 12, "Doe", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds so the creator reads from the header.
        parcel.setDataPosition(0);
        GoogleSignInAccount account = (GoogleSignInAccount) new GoogleSignInAccountCreator().createFromParcel(parcel);
        assertEquals(3, account.versionCode);
        assertEquals("1234", account.id);
        assertEquals("user@example.com", account.email);
        assertEquals(Uri.parse("https://127.0.0.1/photo.png"), account.photoUrl);
        assertEquals(1700000000L, account.expirationTimeSecs);
        assertEquals("profile", account.grantedScopes.get(1).getScopeUri());
        assertEquals(2, account.grantedScopes.size());
        assertEquals("Doe", account.familyName);
        assertNull(account.idToken);
        assertNull(account.givenName);
        // Ending exactly at dataSize shows the whole object, skipped field included, was consumed.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }
}
