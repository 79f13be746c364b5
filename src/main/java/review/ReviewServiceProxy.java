/*
 * Client-side proxy for the review service: requestReview packs its arguments into a parcel and
 * sends them to the remote binder as transaction 2.
 */
package review;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReviewServiceProxy extends ReviewServiceProxyBase implements ReviewService {
    ReviewServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    }

    @Override
    public final void requestReview(String str, Bundle bundle, ReviewCallback reviewCallback) throws RemoteException {
        // The parcel already holds the interface token. The string, Bundle and callback follow in
        // that order, so the receiving side must read them in the same order. The result arrives
        // later through the callback.
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        DeviceHelper.writeParcelable(obtainParcel, bundle);
        DeviceHelper.writeStrongInterface(obtainParcel, reviewCallback);
        transactAndRecycle(2, obtainParcel);
    }
}
