/*
 * Wraps the context's package manager for application and package lookups, and decides whether the
 * process calling through Binder is an instant app.
 */
package app.settings3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPkgInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * A call from this process's own uid uses the cached self check in SettingsUtils. On Android O
     * and later, another caller's uid is mapped to a package name and that package is checked. An
     * unknown uid, or any foreign caller before O, counts as not instant.
     */
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return SettingsUtils.isInstantApp2(context);
        } else if (PlatformVersion.isAtLeastO()) {
            final String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());

            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
