/*
 * Carries one conflict row through a Bundle or Intent as an immutable Parcelable. Each value has
 * two getters, its own name and a generic one, and both return the same field.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A genotype conflict between two compared files: rs id (given as a number or as text), the
 * genotype in each file and the reference allele. getId, getText, getType and getUrl read the same
 * four values.
 */
public class NotificationData implements Parcelable {
    private final long rsid;
    private final String genotype1;
    private final String genotype2;
    private final String ref;

    public NotificationData(long rsid, String genotype1, String genotype2, String ref) {
        this.rsid = rsid;
        this.genotype1 = genotype1;
        this.genotype2 = genotype2;
        this.ref = ref;
    }

    /**
     * Long.parseLong throws NumberFormatException on null or non-numeric text, for example
     * "rs123", before any field is set.
     */
    public NotificationData(String rsid, String genotype1, String genotype2, String ref) {
        this(Long.parseLong(rsid), genotype1, genotype2, ref);
    }

    public long getRsid() {
        return rsid;
    }

    public String getGenotype1() {
        return genotype1;
    }

    public String getGenotype2() {
        return genotype2;
    }

    public String getRef() {
        return ref;
    }

    /**
     * For example, new NotificationData(123, "AG", "AA", "A") gives getId 123, getText "AG",
     * getType "AA" and getUrl "A".
     */
    public long getId() {
        return rsid;
    }

    public String getText() {
        return genotype1;
    }

    public String getType() {
        return genotype2;
    }

    public String getUrl() {
        return ref;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order must match the constructor arguments read in createFromParcel: the rsid first,
        // then genotype1, genotype2 and ref.
        parcel.writeLong(rsid);
        parcel.writeString(genotype1);
        parcel.writeString(genotype2);
        parcel.writeString(ref);
    }

    public static final Parcelable.Creator<NotificationData> CREATOR = new Parcelable.Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel parcel) {
            return new NotificationData(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
