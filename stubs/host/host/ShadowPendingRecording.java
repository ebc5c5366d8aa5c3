/*
 * Host stand-in (Robolectric), not app code: the camera's video recording. A recording started
 * writes a small placeholder file (an MP4 holding only its file-type box) through the MediaStore
 * output options' ContentResolver into the collection they name with their values; once stopped
 * (ShadowRecording) it ends with the finalize event carrying the file's Uri, its duration on the
 * host's clock and its size, on the listener's executor, or with the write's failure as its error.
 * Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.net.Uri;
import android.os.SystemClock;

import androidx.camera.video.AudioStats;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.OutputOptions;
import androidx.camera.video.OutputResults;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recording;
import androidx.camera.video.RecordingStats;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

/**
 * start writes the PLACEHOLDER bytes at once, and ShadowRecording runs the stored ending on stop,
 * which builds the finalize event through reflection; unlike CameraX, no Start or Status event
 * comes before it.
 */
@Implements(value = PendingRecording.class, isInAndroidSdk = false)
public class ShadowPendingRecording {
    private static final byte[] PLACEHOLDER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    private static final AtomicLong IDS = new AtomicLong();

    @RealObject
    private PendingRecording pending;

    @Implementation
    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        // Only MediaStore output is handled; file or file-descriptor options fail this cast, where
        // CameraX records them.
        MediaStoreOutputOptions options = (MediaStoreOutputOptions) pending.getOutputOptions();
        long startedAt = SystemClock.elapsedRealtimeNanos();
        Uri saved = Uri.EMPTY;
        IOException failure = null;
        try {
            saved = ShadowImageCapture.save(options.getContentResolver(), options.getCollectionUri(), options.getContentValues(), PLACEHOLDER);
        } catch (IOException e) {
            failure = e;
        }
        Recording recording = ReflectionHelpers.callStaticMethod(Recording.class, "from",
                ClassParameter.from(PendingRecording.class, pending), ClassParameter.from(long.class, IDS.incrementAndGet()));
        Uri output = saved;
        IOException cause = failure;
        ShadowRecording.started(recording, () -> {
            VideoRecordEvent end = finalize(options, SystemClock.elapsedRealtimeNanos() - startedAt, output, cause);
            executor.execute(() -> listener.accept(end));
        });
        return recording;
    }

    private VideoRecordEvent finalize(OutputOptions options, long duration, Uri output, IOException failure) {
        AudioStats audio = ReflectionHelpers.callStaticMethod(AudioStats.class, "of",
                ClassParameter.from(int.class, pending.isAudioEnabled() ? AudioStats.AUDIO_STATE_ACTIVE : AudioStats.AUDIO_STATE_DISABLED),
                ClassParameter.from(Throwable.class, null), ClassParameter.from(double.class, AudioStats.AUDIO_AMPLITUDE_NONE),
                ClassParameter.from(long.class, 0L));
        RecordingStats stats = ReflectionHelpers.callStaticMethod(RecordingStats.class, "of", ClassParameter.from(long.class, duration),
                ClassParameter.from(long.class, failure == null ? (long) PLACEHOLDER.length : 0L), ClassParameter.from(AudioStats.class, audio));
        OutputResults results = ReflectionHelpers.callStaticMethod(OutputResults.class, "of", ClassParameter.from(Uri.class, output));
        if (failure == null) {
            return ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, "finalize", ClassParameter.from(OutputOptions.class, options),
                    ClassParameter.from(RecordingStats.class, stats), ClassParameter.from(OutputResults.class, results));
        }
        // Any write failure is reported as invalid output options, whatever its cause.
        return ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, "finalizeWithError", ClassParameter.from(OutputOptions.class, options),
                ClassParameter.from(RecordingStats.class, stats), ClassParameter.from(OutputResults.class, results),
                ClassParameter.from(int.class, VideoRecordEvent.Finalize.ERROR_INVALID_OUTPUT_OPTIONS), ClassParameter.from(Throwable.class, failure));
    }
}
