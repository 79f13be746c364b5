/*
 * Abstract base whose close() closes the object returned by b() and passes any failure on
 * unchecked; subclasses supply b() and c(), and a_2 is the builder contract, given a Context
 * before build().
 */
package o1;

import android.content.Context;

import java.io.Closeable;

abstract class v_2 implements Closeable {
    @Override
    public void close() {
        try {
            b().close();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    abstract com.google.android.datatransport.runtime.scheduling.persistence.EventStore b();

    abstract com.google.android.datatransport.runtime.TransportRuntime c();

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    interface a_2 {
        a_2 a(Context p0);

        v_2 build();
    }
}
