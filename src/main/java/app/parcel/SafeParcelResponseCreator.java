package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.ডল(parcel);
        int intValue = 0;
        Parcel parcelData = null;
        zan zanValue = null;

        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.ধ(parcel);
            int fieldId = SafeParcelReader.ঠ(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.ঝথ(parcel, header);
                    } else {
                        zanValue = SafeParcelReader.ব(parcel, header, zan.CREATOR);
                    }
                } else {
                    parcelData = SafeParcelReader.থ(parcel, header);
                }
            } else {
                intValue = SafeParcelReader.ঞ(parcel, header);
            }
        }

        // Runs once the loop reaches end and before the response is built.
        SafeParcelReader.ম(parcel, end);
        return new SafeParcelResponse(intValue, parcelData, zanValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SafeParcelResponse[size];
    }
}
