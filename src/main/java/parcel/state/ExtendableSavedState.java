/*
 * Keeps string-keyed Bundles on top of a view's saved state and moves them through a Parcel:
 * writeToParcel writes the super state, a count, the keys, then the Bundles, and the private
 * constructor reads them back in that same order. CREATOR sends both createFromParcel forms to
 * that constructor.
 */
package parcel.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

/** Saved state that keeps one {@link Bundle} for each string key. */
public class ExtendableSavedState extends AbsSavedState {

  /**
   * The reference is final but the map is not, so entries added after construction are written on
   * the next writeToParcel.
   */
  public final SimpleArrayMap<String, Bundle> states;

  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    states = new SimpleArrayMap<>();
  }

  private ExtendableSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // The count is read first so both arrays can be sized before readStringArray and
    // readTypedArray fill them; keys[i] pairs with states[i].
    int size = source.readInt();
    String[] keys = new String[size];
    source.readStringArray(keys);
    Bundle[] states = new Bundle[size];
    source.readTypedArray(states, Bundle.CREATOR);
    this.states = new SimpleArrayMap<>(size);
    for (int i = 0; i < size; i++) {
      // Keys come from a map on the write side, so they are distinct and no put here overwrites
      // another.
      this.states.put(keys[i], states[i]);
    }
  }

  @Override
  public String toString() {
    return "ExtendableSavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " states="
        + states
        + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);

    int size = states.size();
    dest.writeInt(size);

    String[] keys = new String[size];
    // This local array shadows the field, hence this.states for the map below.
    Bundle[] states = new Bundle[size];
    // keyAt and valueAt with the same index keep keys and Bundles aligned; with two entries,
    // keys[1] and states[1] both come from map slot 1.
    for (int i = 0; i < size; i++) {
      keys[i] = this.states.keyAt(i);
      states[i] = this.states.valueAt(i);
    }
    dest.writeStringArray(keys);
    dest.writeTypedArray(states, 0);
  }

  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
          // Without a loader, the super constructor receives null.
          return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
          return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
          return new ExtendableSavedState[size];
        }
      };
}
