/*
 * Binder interface for a review request that carries a string, a Bundle and a callback for the
 * result.
 */
package review;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReviewService extends IInterface {
    void requestReview(String str, Bundle bundle, ReviewCallback reviewCallback) throws RemoteException;
}
