/*
 * Dialog that shows a member's photo, name and current points, with a field for a new point value
 * and a submit button. Callers set userId, userName and pointValue before the view is created. The
 * photo is loaded by user id as a bitmap into a custom target, and the points are formatted with
 * the default locale's grouping. Close, history and submit clicks go to listener objects holding
 * this dialog, and onStop cancels any request held in pendingRequest.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

import app.report.MemberReportDetailFragment;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.toolbox.StringRequest;

public class PointAdjustDialog extends DialogFragment {

    public PointAdjustViews views;
    public static final String TAG = PointAdjustDialog.class.getSimpleName();
    /**
     * Holds one request only, and onStop cancels whatever it holds at that moment.
     */
    public StringRequest pendingRequest;
    public AppPrefs prefs;
    public String photoUrl;
    public String userId;
    public String userName;
    public String pointText;
    /**
     * Shown with locale grouping; for example, 12500 appears as 12,500 in an English locale.
     */
    public int pointValue;
    public MemberReportDetailFragment pointHistory;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_point_adjust, container, false);
        v.setTag(views = new PointAdjustViews(v));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Preferences are created again each time the view is built, from the dialog's context.
        prefs = new AppPrefs(getContext());
        views.closeButton.setOnClickListener(new ReloadClickListener(this));
        final String pattern = "https://www.appmaker.example/api/userphoto/";
        final String photoUrl = pattern + userId;
        // asBitmap makes the target receive a Bitmap rather than a Drawable.
        RequestBuilder<Bitmap> request = Glide.with(getContext()).asBitmap();
        request.load(photoUrl);
        request.apply(AppUtils.createImageOptions()).into(new AvatarBitmapTarget(this, views.photoView));
        views.nameText.setText(userName);
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        // The string resource is a format with one slot, which takes the already formatted number.
        views.pointText.setText(String.format(Locale.getDefault(), getString(R.string.dialog_point_adjust_point), numberFormat.format(pointValue)));
        views.historyText.setOnClickListener(new OpenFragmentClickListener(this));
        views.submitButton.setOnClickListener(new UpdatePointClickListener(this));
        return v;
    }

    @Override
    public void onStop() {
        if (pendingRequest != null) {
            // A cancelled Volley request delivers no response or error to its listeners, so
            // nothing runs after the dialog has stopped.
            pendingRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Holds the dialog's views, found once and stored as the root view's tag.
     */
    public static class PointAdjustViews {
        public final ImageView closeButton, photoView;
        public final TextView historyText, nameText, pointText;
        public final AppCompatEditText pointValueInput;
        public final Button submitButton;

        public PointAdjustViews(View v) {
            closeButton = v.findViewById(R.id.close_dialog);
            historyText = v.findViewById(R.id.history_point);
            photoView = v.findViewById(R.id.photo);
            nameText = v.findViewById(R.id.name_profile);
            pointText = v.findViewById(R.id.point);
            pointValueInput = v.findViewById(R.id.point_value);
            submitButton = v.findViewById(R.id.submit_point);
        }
    }
}
