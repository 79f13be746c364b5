/*
 * Binder callback interface whose one method receives the result Bundle of a review request.
 */
package review;

import android.os.Bundle;
import android.os.IInterface;

public interface ReviewCallback extends IInterface {
    void onResult(Bundle bundle);
}
