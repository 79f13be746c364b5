/*
 * Shared helpers for calls to a remote binder under a fixed interface descriptor. obtainParcel
 * starts each request parcel with the token, and transactAndRecycle sends the parcel and frees it.
 */
package review;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ReviewServiceProxyBase implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transactAndRecycle(int i, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 makes this a one-way call, so no reply parcel is passed and the caller does
            // not wait. The finally block recycles the parcel even if transact throws, so callers
            // must not touch the parcel afterwards.
            this.binder.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    protected ReviewServiceProxyBase(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
