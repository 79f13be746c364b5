/*
 * Carries one marker between Android components as a Parcelable. Its fields are final and are set
 * only through the constructor, including when it is rebuilt from a parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A marker of a scrollable marker list: rs id, risk allele, reference allele and genotype, read
 * back in that order as id, title, body and link.
 */
public class Announcement implements Parcelable {
    private final long rs;
    private final String risk;
    private final String ref;
    private final String genotype;

    public Announcement(long rs, String risk, String ref, String genotype) {
        this.rs = rs;
        this.risk = risk;
        this.ref = ref;
        this.genotype = genotype;
    }

    public long getId() {
        return rs;
    }

    public String getTitle() {
        return risk;
    }

    public String getBody() {
        return ref;
    }

    public String getLink() {
        return genotype;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the constructor argument order used in createFromParcel.
        // Reordering either side would silently swap the alleles and the genotype.
        parcel.writeLong(rs);
        parcel.writeString(risk);
        parcel.writeString(ref);
        parcel.writeString(genotype);
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<Announcement> CREATOR = new Parcelable.Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel parcel) {
            return new Announcement(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };
}
