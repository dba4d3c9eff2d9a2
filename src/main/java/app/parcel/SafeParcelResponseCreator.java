/*
 * Rebuilds a SafeParcelResponse from safe-parcel encoded data. It reads the object header to learn
 * where the object ends, then reads tagged fields until that point. Field 1 gives an int, field 2
 * a nested Parcel and field 3 a zan built through zan.CREATOR. A field absent from the data keeps
 * its default of 0 or null. newArray supplies typed arrays to the Parcelable framework.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is an absolute data position, so the loop stops at this object's boundary even when
        // more data follows in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        Parcel parcelData = null;
        zan zanValue = null;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // A repeated field id overwrites the earlier value, so the last occurrence wins.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        // Skipping by the size in the header keeps later fields readable when the
                        // data carries ids this reader does not know.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        zanValue = SafeParcelReader.createParcelable(parcel, header, zan.CREATOR);
                    }
                } else {
                    parcelData = SafeParcelReader.createParcel(parcel, header);
                }
            } else {
                intValue = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Fails when reading did not stop exactly at end, for example when a field ran past the
        // object's length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SafeParcelResponse(intValue, parcelData, zanValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SafeParcelResponse[size];
    }
}
