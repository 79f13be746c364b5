/*
 * Describes one tab by its id, the Fragment class it shows and an enabled flag, and can be written
 * to and rebuilt from a Parcel. writeToParcel and the private Parcel constructor must handle the
 * fields in the same order (id, enabled byte, class), or the values read back would be misaligned.
 * CREATOR is the entry point used to rebuild instances from a Parcel.
 */
package com.garlelia.genomapp.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public class TabDescriptor implements Parcelable {

    private int tabId;
    private Class<? extends Fragment> fragmentClass;
    private boolean enabled;

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getFragmentName() {
        // Throws NullPointerException if no fragment class has been set.
        return fragmentClass.getName();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTabId() {
        return tabId;
    }

    public void setFragmentClass(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(tabId);
        // Stored as the byte 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (enabled ? 1 : 0));
        // The Class object is written as a Serializable, so that class must be loadable wherever
        // the parcel is read.
        parcel.writeSerializable(fragmentClass);
    }

    public static final Parcelable.Creator<TabDescriptor> CREATOR = new Parcelable.Creator<TabDescriptor>() {
        @Override
        public TabDescriptor createFromParcel(Parcel parcel) {
            return new TabDescriptor(parcel);
        }

        @Override
        public TabDescriptor[] newArray(int i) {
            return new TabDescriptor[i];
        }
    };

    public TabDescriptor(int tabId, Class<? extends Fragment> fragmentClass, boolean enabled) {
        setTabId(tabId);
        setFragmentClass(fragmentClass);
        setEnabled(enabled);
    }

    private TabDescriptor(Parcel parcel) {
        // Reads in the order writeToParcel wrote: an int, a byte, then the serialized class.
        tabId = parcel.readInt();
        enabled = parcel.readByte() != 0;
        fragmentClass = (Class<? extends Fragment>) parcel.readSerializable();
    }

}
