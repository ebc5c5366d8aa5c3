/*
 * Form screen that shows the captured ID photo and selfie video and collects a name and ID number.
 * Its public fields are shared state: each listener class in the package holds this fragment and
 * reads its views, URIs and analytics instance. The arguments "image_id" and "image_selfie" seed
 * the two URIs; the reset buttons reopen the capture and record activities with request codes 100
 * and 102, and onActivityResult swaps in the returned URI. A text watcher keeps the send button
 * enabled only while both fields are non-blank, and IdNumberSubmitListener handles the submission.
 */
package app.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

import app.model.DialogHolder;
import app.session.AppPrefs;

import app.analytics.AnalyticsLogger;

public class VerifyIdFormFragment extends Fragment {
    public AppPrefs helper;
    /**
     * Created in onAttach, then replaced by IdNumberSubmitListener with the dialog it shows on
     * each submit that passes its checks.
     */
    public DialogHolder loadingDialog;
    public FirebaseAnalytics analytics;
    public static final String TAG = VerifyIdFormFragment.class.getSimpleName();
    public Uri imageUri;
    public String imageId;
    public String imageSelfie;
    /**
     * Stays null when no selfie URI was given; the video listeners check it before playing.
     */
    public Uri videoUri;

    public FormViews views;

    /**
     * Looks up each widget once; the holder is also set as the root view's tag.
     */
    public static class FormViews {
        public final Button sendButton;
        public final ImageView imageResult;
        public final EditText idNumberField;
        public final EditText nameField;
        public final VideoView videoResult;
        public final ImageButton playVideoButton;
        public final Button resetPhotoButton;
        public final Button resetVideoButton;

        public FormViews(final View view) {
            sendButton = view.findViewById(R.id.verify_id_form_send_button);
            idNumberField = view.findViewById(R.id.verify_id_form_form_id_number_text);
            nameField = view.findViewById(R.id.verify_id_form_form_name_text);
            imageResult = view.findViewById(R.id.image_result);
            videoResult = view.findViewById(R.id.video_result);
            playVideoButton = view.findViewById(R.id.play_video);
            resetPhotoButton = view.findViewById(R.id.reset_photo_button);
            resetVideoButton = view.findViewById(R.id.reset_video_button);
        }
    }

    /**
     * Saved in onAttach, which runs before onCreate, so the analytics lookup and the text
     * watcher's color lookups have a context.
     */
    public Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        loadingDialog = new DialogHolder(getActivity());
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
        View view = inflater.inflate(R.layout.fragment_verify_id_form, container, false);
        view.setTag(views = new FormViews(view));

        AnalyticsLogger.logScreen(analytics, TAG);
        helper = new AppPrefs(getActivity());

        imageId = getArguments().getString("image_id");
        imageSelfie = getArguments().getString("image_selfie");

        // URIs are parsed only when both arguments are present; if either is missing, both keep
        // their prior values, which are null on first creation.
        if (imageId != null && imageSelfie != null) {
            imageUri = Uri.parse(imageId);
            videoUri = Uri.parse(imageSelfie);
        }

        views.imageResult.setImageURI(imageUri);
        views.videoResult.setVideoURI(videoUri);
        views.sendButton.setOnClickListener(new IdNumberSubmitListener(this));
        // The play button is shown even without a video; FormVideoResetListener ignores taps while
        // videoUri is null.
        views.playVideoButton.setVisibility(View.VISIBLE);
        views.videoResult.setOnClickListener(new FormVideoPlayListener(this));
        views.playVideoButton.setOnClickListener(new FormVideoResetListener(this));
        views.videoResult.setOnCompletionListener(new FormVideoCompletionListener(this));
        views.resetPhotoButton.setOnClickListener(new OpenCaptureClickListener(this));
        views.resetVideoButton.setOnClickListener(new OpenRecordClickListener(this));
        // One watcher serves both fields, since the send button's state depends on both values.
        views.idNumberField.addTextChangedListener(textWatcher);
        views.nameField.addTextChangedListener(textWatcher);

        views.idNumberField.requestFocus();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isOkay = resultCode == Activity.RESULT_OK;
        // Code 100 comes from OpenCaptureClickListener and 102 from OpenRecordClickListener;
        // cancelled results and other codes leave the current URIs unchanged.
        if (requestCode == 100 && isOkay) {
            this.imageUri = data.getParcelableExtra("photo_uri");
            this.views.imageResult.setImageURI(this.imageUri);
        } else if (requestCode == 102 && isOkay) {
            this.videoUri = data.getParcelableExtra("video_uri");
            this.views.videoResult.setVideoURI(this.videoUri);
            this.views.playVideoButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLowMemory() {
        // Guards against a call before onCreateView sets views or after the fragment has left its
        // activity.
        if (this.views != null && getActivity() != null) {
            Glide.with(getActivity()).clear(this.views.videoResult);
        }
        super.onLowMemory();
    }

    /**
     * Only onTextChanged acts. It reads views at call time, which works because the watcher is
     * attached only after onCreateView has assigned views.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int indexStart, int charSeq, int indexEnd) {
            // leave blank
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // leave blank
        }

        @Override
        public void onTextChanged(CharSequence sequence, int indexStart, int lengthBefore, int lengthAfter) {
            // Both values are trimmed, so a field holding only spaces counts as empty; for
            // example, a name of "  " with ID "123" leaves the button disabled and grey.
            String idNumber = views.idNumberField.getText().toString().trim();
            String name = views.nameField.getText().toString().trim();

            views.sendButton.setEnabled(!idNumber.isEmpty() && !name.isEmpty());

            if (!idNumber.isEmpty() && !name.isEmpty()) {
                views.sendButton.setBackgroundResource(R.drawable.button_primary);
                views.sendButton.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            } else {
                views.sendButton.setBackgroundResource(R.drawable.button_dark_grey);
                views.sendButton.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
            }
        }
    };
}
