// Stand-in for the AndroidX data-binding runtime (not served by the registry): ObservableField.
package androidx.databinding;

import java.io.Serializable;

/** A single observable value; set() tells the registered callbacks when the value changes. */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
