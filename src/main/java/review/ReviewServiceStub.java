/*
 * Turns a raw binder into a ReviewService. asInterface returns null for a null binder. It returns
 * the local object itself when the binder holds a ReviewService under the service descriptor in
 * this process. Otherwise it returns a ReviewServiceProxy that forwards calls across processes.
 */
package review;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ReviewServiceStub extends ReviewCallbackStub implements ReviewService {
    public static ReviewService asInterface(IBinder iBinder) {
        ReviewService service;
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        if (queryLocalInterface instanceof ReviewService) {
            service = (ReviewService) queryLocalInterface;
        } else {
            service = new ReviewServiceProxy(iBinder);
        }
        return service;
    }

    protected ReviewServiceStub() {
        super(null);
    }
}
