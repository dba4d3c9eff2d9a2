/*
 * Rebuilds a zzz from a parcel in SafeParcel format. It reads field headers until the object's end
 * offset, keeps field 1 as a Credential and skips every other field id.
 */
package app.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth_api.zzz;

public final class CredentialCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Credential credential =
        null;

    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);

      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          credential =
                  SafeParcelReader.createParcelable(
                      parcel, header, Credential.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }

    // ensureAtEnd checks that reading stopped exactly at the object's end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);

    // When field 1 is absent, a null credential is passed.
    return new zzz(credential);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzz[size];
  }
}
