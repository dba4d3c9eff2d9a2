/*
 * Rebuilds a zan from safe-parcel encoded data, reading fields until the end position taken from
 * the object header. Field 1 is an int, field 2 a list whose elements are built by zal.CREATOR,
 * and field 3 a String. Unknown ids are skipped. Missing fields stay 0 or null. The constructor
 * takes them in field-id order: int, list, then String.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;

import java.util.ArrayList;

public final class ZanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        ArrayList list = null;
        String string = null;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        // Uses the header's size to jump over the whole unknown field, so the next
                        // readHeader lands on a field boundary.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        string = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    // Each list element is rebuilt in turn through zal.CREATOR.
                    list = SafeParcelReader.createTypedList(parcel, header, zal.CREATOR);
                }
            } else {
                intValue = SafeParcelReader.readInt(parcel, header);
            }
        }

        // A field that ran past the object's declared length leaves the position beyond end, and
        // the check fails here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zan(intValue, list, string);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zan[size];
    }
}
