/*
 * Thin wrapper that sends package lookups through the PackageManager of the Context given at
 * construction and returns its results unchanged.
 */
package app.instantapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageQuery {
    /**
     * The Context we use to get various things from
     */
    protected final Context context;

    public int checkPermission2(String permName, String pkgName) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the named permission
        // in the named package.
        return(context.getPackageManager().checkPermission(permName, pkgName));
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return(context.getPackageManager().getApplicationInfo(packageName, flags));
    }

    public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        // Looks up the ApplicationInfo with flags 0 and then asks for its label; throws
        // NameNotFoundException when the package is not found.
        return(context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0)));
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return(context.getPackageManager().getPackageInfo(packageName, flags));
    }

    public PackageQuery(Context context) {
        this.context=context;
    }
}
