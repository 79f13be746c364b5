package app.handle;

import java.io.Closeable;

public final class SharedHandle implements Closeable {
    private static final SharedHandle INSTANCE = new SharedHandle(false, null);

    private SharedHandle(boolean flag, HandleOptions options) {
    }

    // Always hands out the shared instance; the arguments are ignored.
    public static SharedHandle obtain(boolean reverseAccess, DeviceHelper helper) {
        return INSTANCE;
    }

    /**
     * Every caller gets this one instance, and close does nothing, so closing it never affects
     * other holders.
     */
    @Override
    public final void close() {
    }
}
