/*
 * Pairs a TabDescriptor with a Bundle of arguments, both fixed at construction. It is made
 * Parcelable by writing the descriptor as a nested Parcelable followed by the Bundle. The private
 * Parcel constructor reads them back in that order, using TabDescriptor's class loader to find its
 * CREATOR.
 */
package com.garlelia.genomapp.tabs;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class TabItem implements Parcelable {
    private final TabDescriptor descriptor;
    private final Bundle arguments;

    public Bundle getArguments() {
        return arguments;
    }

    public TabDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records the descriptor's class name before its fields, which
        // readParcelable needs in order to locate CREATOR.
        parcel.writeParcelable(descriptor, i);
        parcel.writeBundle(arguments);
    }

    public static final Parcelable.Creator<TabItem> CREATOR = new Parcelable.Creator<TabItem>() {
        @Override
        public TabItem createFromParcel(Parcel parcel) {
            return new TabItem(parcel);
        }

        @Override
        public TabItem[] newArray(int i) {
            return new TabItem[i];
        }
    };

    /**
     * Keeps the given references as they are; a null Bundle is written and read back as null.
     */
    public TabItem(TabDescriptor descriptor, Bundle arguments) {
        this.descriptor = descriptor;
        this.arguments = arguments;
    }

    private TabItem(Parcel parcel) {
        descriptor = parcel.readParcelable(TabDescriptor.class.getClassLoader());
        arguments = parcel.readBundle();
    }

}
