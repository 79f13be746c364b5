/*
 * Binder base class that registers itself as the local implementation of the review callback
 * descriptor. It routes incoming transactions to handleTransaction for subclasses to decode.
 * asBinder returns this object, so it can be passed to another process as a callback.
 */
package review;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReviewCallbackStub extends Binder implements IInterface {
    protected ReviewCallbackStub(String str) {
        attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    }

    @Override
    public final boolean onTransact(int i, @NonNull Parcel parcel, @Nullable Parcel parcel2, int i5) throws RemoteException {
        // Codes above 16777215 are first offered to Binder's own handling. Lower codes must start
        // with this interface's token, or enforceInterface throws SecurityException before any
        // data is read.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i5)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(i, parcel, parcel2, i5);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i5) {
        throw null;
    }
}
