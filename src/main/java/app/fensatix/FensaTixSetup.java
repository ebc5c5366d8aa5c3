package app.fensatix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import sdk.AdminRoleFragment;
import sdk.ApiRequest;
import sdk.FeatureFlags;
import sdk.InstrumentCallback;

import org.json.JSONException;
import org.json.JSONObject;

import config.FeatureToggles;
import config.SdkUtils;

import crash.UncaughtCrashHandler;

import platform.VersionComponent;

import reports.ErrorReports;

import views.ViewPredicate;

/**
 * Installs the crash handler and uploads stored crash shield reports once the feature check
 * completes; also tells the device type and matches visible clickable views.
 */
public final class FensaTixSetup
  implements FeatureToggles.Callback, VersionComponent.Extractor, ViewPredicate {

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

  @Override
  public void onCompleted(boolean enabled) {
    if (enabled) {
      UncaughtCrashHandler.Companion companion = UncaughtCrashHandler.Companion;
      synchronized (companion) {
        FeatureFlags flags = FeatureFlags.INSTANCE;
        // Stored reports are sent before the handler is installed.
        if (FeatureFlags.isEnabled()) {
          companion.sendReports();
        }
        // The handler is installed only once. Later calls only log a warning.
        if (UncaughtCrashHandler.instance != null) {
          UncaughtCrashHandler.Companion current = UncaughtCrashHandler.Companion;
          Log.w(UncaughtCrashHandler.TAG, "Already enabled!");
        } else {
          // The previous default handler is passed to the new one, which keeps any existing
          // handler.
          Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
          Thread.setDefaultUncaughtExceptionHandler(
            UncaughtCrashHandler.instance = new UncaughtCrashHandler(defaultHandler, null));
        }
      }

      FeatureToggles config = FeatureToggles.INSTANCE;
      if (FeatureToggles.isEnabled(FeatureToggles.Feature.FensaTix)) {
        FensaTixState.enabled = true;

        if (FeatureFlags.isEnabled() && !SdkUtils.isRestricted()) {
          // A missing directory and a failed listing (null) both count as having no files.
          File dir = ReportFiles.getReportDir();
          File[] files;
          if (dir == null) {
            files = new File[0];
          } else {
            files = dir.listFiles(ShieldLogFilter.INSTANCE);
            if (files == null) {
              files = new File[0];
            }
          }
          ArrayList<ApiRequest> requests = new ArrayList<ApiRequest>();
          for (File file : files) {
            final DiscussionSuccessListener crashLog = DiscussionSuccessListener.Loader.load(file);
            // Invalid logs are skipped. A log whose JSON cannot be built is also dropped without
            // stopping the loop.
            if (crashLog.isValid()) {
              JSONObject jsonObject = new JSONObject();
              try {
                jsonObject.put("crash_shield", crashLog.toString());
                ApiRequest.Companion requestFactory = ApiRequest.Companion;
                FeatureFlags appFlags = FeatureFlags.INSTANCE;
                // The target path is "<application id>/instruments".
                String format = String.format("%s/instruments",
                    new Object[]{FeatureFlags.getApplicationId()});
                requests.add(requestFactory.newRequest(null, format, jsonObject,
                    new InstrumentCallback(crashLog, 1)));
              } catch (JSONException e) {
                // the report is skipped
              }
            }
          }

          // All reports go out in one async batch, and no call is made when nothing is valid.
          if (!requests.isEmpty()) {
            AdminRoleFragment batch = new AdminRoleFragment(requests);
            ApiRequest.Companion.executeAsync(batch);
          }
        }

        ErrorReports errorReports = ErrorReports.INSTANCE;
        ErrorReports errorReports2 = ErrorReports.INSTANCE;
      }

      FeatureToggles config2 = FeatureToggles.INSTANCE;
      FeatureToggles.isEnabled(FeatureToggles.Feature.ThreadCheck);
    }
  }

  @Override
  public boolean stopAtMatch() {
    return false;
  }
}
