/*
 * Manages the onboarding slides and the onboard flag of the app whose id comes from the activity's
 * intent. onCreateView sets up a horizontal list and calls refresh. The GET reply fills the
 * preview pager with the slides and the list with the slides plus one empty entry, then sets the
 * switch. A crop result is read into a bitmap and sent as a base64 POST, and any reply to that
 * POST calls refresh again. Every request is stored in the single request field, so onStop cancels
 * only the latest one.
 */
package app.myapp4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.crop.ImageCropper;
import app.model.ImageItem;
import app.session.AppPrefs;
import app.util2.AppUtils;
import onboard.OnboardAdapter;
import onboard.OnboardPagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Onboarding setting of one app: the onboard switch, saved as soon as it changes, a preview of the
 * onboarding slides and the list of slides. The last list entry adds a slide from a cropped image.
 */
public class OnboardFragment extends Fragment {
    public static final String TAG = OnboardFragment.class.getSimpleName();
    public AppPrefs session;
    public String appId;
    public OnboardViews views;
    public StringRequest request;
    /**
     * The loaded slides followed by one empty ImageItem; null until the first successful load.
     */
    public ArrayList<ImageItem> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_onboard, container, false);
        views = new OnboardViews(view, getActivity());
        view.setTag(views);

        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getContext());

        if (views.toolbarTitle != null) {
            views.toolbarTitle.setText(getString(R.string.my_app_onboard_toolbar));
        }
        views.imageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Runs on every view creation, so returning to the fragment reloads the slides.
        refresh();
        return view;
    }

    /**
     * Loads the slides and the onboard flag again. The switch listener is set only after the flag
     * is shown, so showing it sends nothing.
     */
    public void refresh() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String url = String.format("%s?%s=%s", "https://app.appbuilder.example/api/myapp/onboard", "app_unique_id", appId);
                request = new AppSettingRequest(this, Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                ArrayList<ImageItem> slides = new ArrayList<>();
                                // A null data field yields an empty list: the pager shows no page
                                // and the list holds only the add entry.
                                JSONArray data = jsonObject.isNull("data") ? new JSONArray() : jsonObject.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    slides.add(new ImageItem(data.getJSONObject(i)));
                                }
                                // A copy, so the entry added next reaches only the list adapter
                                // and not the pager.
                                items = new ArrayList<>(slides);
                                // The default item is the "add a slide" entry.
                                items.add(new ImageItem());
                                views.previewPager.setAdapter(new OnboardPagerAdapter(getContext(), slides));
                                views.imageList.setAdapter(new OnboardAdapter(getContext(), items, appId, OnboardFragment.this));

                                // Detaching matters on a second refresh, when the previous
                                // listener is still attached and would react to the loaded value
                                // as if the user had changed it.
                                views.flagSwitch.setOnCheckedChangeListener(null);
                                // A missing or null onboard_flag shows the switch off, and so does
                                // any value other than 1, such as 0 or 2.
                                views.flagSwitch.setChecked(!jsonObject.isNull("onboard_flag") && jsonObject.getInt("onboard_flag") == 1);
                                views.flagSwitch.setOnCheckedChangeListener(new AppSettingSwitchListener(OnboardFragment.this));
                            } else {
                                // A refusal here carries its text under "message"; a refusal
                                // without that key throws, and the exception is only printed.
                                Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new SettingErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_onboard");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request code 203 is the crop result; the cropped image is uploaded as a new slide, then the
     * list is loaded again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            // A cancelled crop, or data without a crop result, uploads nothing.
            if (resultCode == Activity.RESULT_OK && result != null) {
                uploadSlide(result.getUriContent());
            }
        }
    }

    public void uploadSlide(final Uri imageUri) {
        // Stops here when there is no image or the fragment is detached, since the content
        // resolver comes from the activity.
        if (imageUri == null || getActivity() == null) {
            return;
        }
        final Bitmap photo;
        try {
            photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
        } catch (IOException e) {
            // An unreadable image ends the upload without a message, and no request is made.
            e.printStackTrace();
            return;
        }
        // The same extension picks the encoding format and is sent as image_type, so the two
        // always match.
        final String imageType = AppUtils.getFileExtension(getContext(), imageUri);
        // The anonymous subclass supplies the form body: Volley calls getParams when it sends the
        // POST, so the bitmap is encoded then, not here.
        request = new AppSettingRequest(this, Request.Method.POST, "https://app.appbuilder.example/api/myapp/onboard/upload",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply body is not read; any successful HTTP reply reloads the
                        // slides, whether or not the server stored the image.
                        refresh();
                    }
                }, new SettingErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("app_unique_id", appId);
                params.put("image", AppUtils.encodeBitmapToBase64(photo, imageType));
                params.put("image_type", imageType);
                return params;
            }
        };
        // Replaces the stored GET request, so after an upload starts, onStop cancels the upload.
        AppController.getInstance().addRequest(request, "upload_my_app_onboard");
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    public static class OnboardViews {
        public final TextView toolbarTitle;
        public final CustomFontSwitch flagSwitch;
        public final ViewPager previewPager;
        public final RecyclerView imageList;

        public OnboardViews(View view, Activity activity) {
            // Taken from the activity, since the toolbar is outside the fragment's view; it is
            // null when absent, which the check in onCreateView allows for.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.flagSwitch = view.findViewById(R.id.onboard_flag);
            this.previewPager = view.findViewById(R.id.onboard_pager);
            this.imageList = view.findViewById(R.id.onboard_list);
        }
    }
}
