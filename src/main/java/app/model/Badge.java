/*
 * Wraps a single int so that it can travel in a Bundle or Intent as a Parcelable.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The number a scrollable gene list carries per entry (a gene or provider id).
 */
public class Badge implements Parcelable {
    private final int count;

    public Badge(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the count is written, and createFromParcel reads it back with readInt, so the two
        // must stay paired.
        parcel.writeInt(count);
    }

    public static final Parcelable.Creator<Badge> CREATOR = new Parcelable.Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel parcel) {
            return new Badge(parcel.readInt());
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };
}
