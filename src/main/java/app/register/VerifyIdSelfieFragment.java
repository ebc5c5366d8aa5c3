/*
 * Selfie-video step of ID verification: each time its view is created, it clears any earlier
 * video, hides the play button and opens VerifyIdRecordActivity with request code 102. A
 * successful recording sets videoUri, loads it into the VideoView and shows the play button; the
 * click and completion listeners then drive playback, and SelfieNextClickListener forwards the
 * video URI to VerifyIdAct. The listener classes share state through this fragment's public
 * fields.
 */
package app.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyIdRecordActivity;

import app.analytics.AnalyticsLogger;

// verify Id process
public class VerifyIdSelfieFragment extends Fragment {
    public FirebaseAnalytics analytics;
    public static final String TAG = VerifyIdSelfieFragment.class.getSimpleName();
    /**
     * Null until a recording returns RESULT_OK; the next and playback listeners test it.
     */
    public Uri videoUri;
    /**
     * Filled by SelfieNextClickListener from the "image_id" argument just before it starts
     * VerifyIdAct.
     */
    public String selfieId;
    public SelfieViews views;

    public static class SelfieViews {
        public final Button nextButton;
        public final Button retryButton;
        public final VideoView videoView;
        public final ImageButton playButton;

        public SelfieViews(final View view) {
            nextButton = view.findViewById(R.id.verify_id_selfie_photo_next_button);
            retryButton = view.findViewById(R.id.verify_id_selfie_photo_retry_button);
            videoView = view.findViewById(R.id.verify_id_selfie_photo_image);
            playButton = view.findViewById(R.id.play_video);
        }
    }

    /**
     * Saved in onAttach so onCreate can look up analytics.
     */
    public Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_id_selfie_photo, container, false);
        view.setTag(views = new SelfieViews(view));

        AnalyticsLogger.logScreen(analytics, TAG);

        // Reset so that a video from an earlier view is not forwarded or played before a new
        // recording returns.
        videoUri = null;
        views.playButton.setVisibility(View.GONE);
        views.nextButton.setOnClickListener(new SelfieNextClickListener(this));
        views.retryButton.setOnClickListener(new RecordVideoClickListener(this));

        Intent intent = new Intent(getContext(), VerifyIdRecordActivity.class);
        // The recorder opens automatically on each view creation; retry reopens it with the same
        // code.
        startActivityForResult(intent, 102);

        views.videoView.setOnClickListener(new SelfieVideoClickListener(this));
        views.playButton.setOnClickListener(new SelfiePlayButtonListener(this));
        views.videoView.setOnCompletionListener(new SelfieVideoCompletionListener(this));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isOkay = resultCode == Activity.RESULT_OK;
        // A cancelled recording leaves videoUri null, so tapping next shows the warning toast.
        if (requestCode == 102 && isOkay) {
            this.videoUri = data.getParcelableExtra("video_uri");
            this.views.videoView.setVideoURI(this.videoUri);
            this.views.playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLowMemory() {
        // Guards against a call before views exist or after the fragment has left its activity.
        if (this.views != null && getActivity() != null) {
            Glide.with(getActivity()).clear(this.views.videoView);
        }
        super.onLowMemory();
    }
}
