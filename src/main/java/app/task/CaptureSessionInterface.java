/*
 * Lists the calls of a capture session: open with a config, device and executor, release, issue
 * and cancel capture requests, read the configs, close, and get or set the session config.
 */
package app.task;

import android.hardware.camera2.CameraDevice;

import java.util.List;

/**
 * Operations of a camera capture session.
 */
public interface CaptureSessionInterface {
    public n9.a_2<Void> open(a0.n1_2 sessionConfig, CameraDevice components, x2_2 executor);

    public n9.a_2<Void> release(boolean mask);

    public void issueCaptureRequests(List<a0.b0_2> captureConfigs);

    public void cancelIssuedRequests();

    public List<a0.b0_2> getCaptureConfigs();

    public void close();

    public a0.n1_2 getSessionConfig();

    public void setSessionConfig(a0.n1_2 sessionConfig);
}
