/*
 * Rebuilds a zal from safe-parcel encoded data by walking tagged fields up to the end position
 * given by the object header. Field 1 is read as an int, field 2 as a String and field 3 as a
 * typed list whose elements come from zam.CREATOR. Other ids are skipped. Values that never appear
 * stay 0 or null and are passed to the constructor that way.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class ZalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads and checks the object header and returns the position just past this object, which
        // bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        String string = null;
        ArrayList list = null;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // createTypedList reads the element count and then builds each element
                        // with zam.CREATOR, in order.
                        list = SafeParcelReader.createTypedList(parcel, header, zam.CREATOR);
                    }
                } else {
                    string = SafeParcelReader.createString(parcel, header);
                }
            } else {
                intValue = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Throws when the read position does not sit exactly at end after the loop.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zal(intValue, string, list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zal[size];
    }
}
