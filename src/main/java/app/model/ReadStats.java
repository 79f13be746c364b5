/*
 * Carries one condition row through a Bundle or Intent as an immutable Parcelable.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A condition of a scrollable condition list: its name, group and category code.
 */
public class ReadStats implements Parcelable {
    private final String name;
    private final int group;
    private final int categoryCode;

    public ReadStats(String name, int group, int categoryCode) {
        this.name = name;
        this.group = group;
        this.categoryCode = categoryCode;
    }

    public String getName() {
        return name;
    }

    public int getGroup() {
        return group;
    }

    public int getCategoryCode() {
        return categoryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The group and category code are written as consecutive ints. Swapping their order here
        // or in createFromParcel would exchange the two values without any error.
        parcel.writeString(name);
        parcel.writeInt(group);
        parcel.writeInt(categoryCode);
    }

    public static final Parcelable.Creator<ReadStats> CREATOR = new Parcelable.Creator<ReadStats>() {
        @Override
        public ReadStats createFromParcel(Parcel parcel) {
            // The reads follow the write order, name first, then group, then category code.
            return new ReadStats(parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public ReadStats[] newArray(int size) {
            return new ReadStats[size];
        }
    };
}
