/*
 * Rebuilds a GoogleSignInAccount from a Parcel in the SafeParcel layout. The object header gives
 * the end offset, then the loop reads one field header at a time, dispatches on the field id and
 * stores the value in a local that starts at null or 0. Unknown fields are skipped, and absent
 * fields keep those defaults. The twelve collected values go to the account constructor once the
 * reader confirms it stopped at the end.
 */
package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute position just past this object's data, and the loop stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList scopes = null;
        String givenName = null;
        String familyName = null;
        long expirationTime = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, while the full
            // header goes to each reader so it can find the field's size.
            switch ((char) readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    id = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    idToken = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    email = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    expirationTime = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10: {
                    // Typed list of scopes, read in place and skipped past by its size
                    Parcelable.Creator<Scope> creator = Scope.CREATOR;
                    int size = SafeParcelReader.readSize(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    // A zero-length field leaves scopes null rather than an empty list, and there
                    // is nothing to skip.
                    if (size == 0) {
                        scopes = null;
                        break;
                    }
                    scopes = parcel.createTypedArrayList(creator);
                    // Jumps to the field end the header declared, however many bytes the list read
                    // used. For example, data starting at 200 with size 48 puts the next header
                    // read at 248.
                    parcel.setDataPosition(dataPosition + size);
                    break;
                }
                case 11:
                    givenName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 12:
                    familyName = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if the cursor is not exactly at end, so an overrun is not accepted.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 1 to 12.
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedIdentifier, scopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given length with every slot null.
        return new GoogleSignInAccount[size];
    }
}
