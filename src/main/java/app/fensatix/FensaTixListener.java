package app.fensatix;

import java.util.concurrent.TimeUnit;

import sdk.FeatureFlags;

import config.FeatureToggles;

import watchdog.HangDetector;
import watchdog.HangHandler;

/**
 * Starts the hang detector once, when the feature turns out to be enabled.
 */
public final class FensaTixListener implements FeatureToggles.Callback {

  public static final FensaTixListener INSTANCE = new FensaTixListener();

  @Override
  public void onCompleted(boolean enabled) {
    if (enabled) {
      HangHandler handler = HangHandler.INSTANCE;
      synchronized (HangHandler.class) {
        // getAndSet lets only the first enabled callback start the detector, even if the callback
        // fires again.
        if (!HangHandler.enabled.getAndSet(true)) {
          FeatureFlags flags = FeatureFlags.INSTANCE;
          if (FeatureFlags.isEnabled()) {
            HangHandler.sendReports();
          }
          HangDetector detector = HangDetector.INSTANCE;
          // The first run starts at once. Each later run starts 500 ms after the previous one
          // ends.
          HangDetector.executor.scheduleWithFixedDelay(HangDetector.detectorRunnable, 0L, 500,
            TimeUnit.MILLISECONDS);
        }
      }
    }
  }
}
