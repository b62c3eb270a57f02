package ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelHelper {
    public static void writeBinder(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }

    // a present value is written as 1 and its fields, null as 0
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        parcel.writeTypedObject(value, 0);
    }
}
