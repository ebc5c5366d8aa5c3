package app.fensatix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import views.ViewPredicate;

/**
 * Turns on crash reporting once the feature check completes; also tells the device type and
 * matches visible clickable views.
 */
public final class FensaTixSetup
  implements FeatureManager.Callback, LibraryVersionComponent.VersionExtractor, ViewPredicate {

  public static final FensaTixSetup INSTANCE = new FensaTixSetup();
  public static final FensaTixSetup SECOND_INSTANCE = new FensaTixSetup();
  public static final FensaTixSetup THIRD_INSTANCE = new FensaTixSetup();

  /**
   * Checks run in order and the first match wins. A device with no listed feature, such as a
   * phone, gets "".
   */
  @Override
  public String extract(Object obj) {
    Context context = (Context)obj;

    PackageManager packageManager = context.getPackageManager();

    if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION))
      return "tv";

    if (packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH))
      return "watch";

    // FEATURE_AUTOMOTIVE is only queried on API 23 and above.
    if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
      packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE))
      return "auto";

    // FEATURE_EMBEDDED is only queried on API 26 and above.
    if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) &&
      packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED))
      return "embedded";

    return "";
  }


  @Override
  public boolean test(View view) {
    // INVISIBLE and GONE views are rejected even when they are clickable.
    return view.isClickable() && view.getVisibility() == View.VISIBLE;
  }

  /**
   * With crash reports enabled: installs the crash handler (stored reports are sent first), then
   * turns on the crash shield and the thread check where those features are enabled too.
   */
  @Override
  public void onCompleted(boolean enabled) {
    if (enabled) {
      CrashHandler.Companion.enable();
      if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
        ExceptionAnalyzer.enable();
        CrashShieldHandler.enable();
      }
      if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
        ThreadCheckHandler.enable();
      }
    }
  }

  @Override
  public boolean stopAtMatch() {
    return false;
  }
}
