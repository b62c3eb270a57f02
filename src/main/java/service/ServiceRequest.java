/*
 * A Parcelable with no fields: describeContents returns 0, and writeToParcel writes nothing to the
 * parcel.
 */
package service;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
