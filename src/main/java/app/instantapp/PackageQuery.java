package app.instantapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public class PackageQuery {
    /**
     * The Context we use to get various things from
     */
    protected final Context context;

    @ResultIgnorabilityUnspecified
    public int checkPermission2(String permName, String pkgName) {
        return(context.getPackageManager().checkPermission(permName, pkgName));
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return(context.getPackageManager().getApplicationInfo(packageName, flags));
    }

    public CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        return(context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0)));
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return(context.getPackageManager().getPackageInfo(packageName, flags));
    }

    public PackageQuery(Context context) {
        this.context=context;
    }
}
