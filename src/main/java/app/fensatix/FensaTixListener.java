package app.fensatix;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;

/**
 * Starts the hang detector once, when the feature turns out to be enabled.
 */
public final class FensaTixListener implements FeatureManager.Callback {

  public static final FensaTixListener INSTANCE = new FensaTixListener();

  @Override
  public void onCompleted(boolean enabled) {
    if (enabled) {
      ANRHandler.enable();
    }
  }
}
