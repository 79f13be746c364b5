/*
 * Receiving side of the review callback: it unpacks incoming transactions and forwards them to
 * onResult, which subclasses implement.
 */
package review;

import android.os.Bundle;
import android.os.Parcel;

public abstract class ReviewCallbackAdapter extends ReviewCallbackStub implements ReviewCallback {
    public ReviewCallbackAdapter() {
        super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    }

    @Override
    protected final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i5) {
        // Only code 2 is handled; any other code returns false. For code 2, the Bundle is read,
        // the parcel is checked for leftover data, and then onResult runs.
        if (i != 2) {
            return false;
        }
        Bundle bundle = (Bundle) DeviceHelper.readParcelable(parcel, Bundle.CREATOR);
        DeviceHelper.enforceNoDataAvail(parcel);
        onResult(bundle);
        return true;
    }
}
