/*
 * Manages driver icons for the app whose unique id comes from the activity's intent. onCreateView
 * binds the views, attaches a listener object to each control and loads the icon list on the first
 * view creation. A crop result with code 203 is kept in selectedIcon and shown as a preview.
 * uploadIcon then sends either a text-only update or one that carries the image. Each load or save
 * is stored in request, so onStop can cancel it.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.canhub.cropper.CropImageView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.crop.ImageCropper;
import app.model.Courier;
import app.myapp.ui.DriverIconAdapter;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

/**
 * Driver icons of one app: a grid with one slot per vehicle type, and a sliding panel that edits
 * the tapped slot (icon, name, operator, commission, avoid tolls) or deletes its custom icon.
 */
public class DriverIconFragment extends Fragment {
    /**
     * Base endpoint. The list load appends "/all?unique_id=", and saves append "/update".
     */
    private static final String URL_COURIER_ICON = "https://app.maker.example/api/myapp/courierIcon";

    /**
     * Created in onCreateView. Listener classes such as DriverIconErrorListener reach the views
     * through it.
     */
    public DriverIconViews binding;
    /**
     * The request classes read the bearer token and language from this session each time they
     * build headers.
     */
    public AppPrefs session;
    public String appUniqueId;
    /**
     * Holds only the most recent request, because each load or save overwrites it. onStop
     * therefore cancels just that one.
     */
    public StringRequest request;
    public ArrayList<Courier> drivers;
    public DriverIconAdapter driverIconAdapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * The slot being edited, or -1 when the panel adds a new icon.
     */
    public int selectedPosition = -1;
    /**
     * The icon image picked in the cropper for the slot being edited, or null.
     */
    public Uri selectedIcon;
    /**
     * Stops a view recreated within the same fragment instance from loading the list again.
     * onDestroy sets it back to true.
     */
    public Boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_driver_icon, container, false);
        // The activity is passed because the toolbar title belongs to the activity's layout, not
        // to this fragment's view.
        binding = new DriverIconViews(rootView, getActivity());
        rootView.setTag(binding);

        appUniqueId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getActivity());

        binding.toolbarTitle.setText(getString(R.string.my_app_driver_icon_title));
        binding.slidingPanel.addPanelSlideListener(new PanelAnchorListener(this));
        binding.slidingPanel.setFadeOnClickListener(new ExpandPanelClickListener(this));
        // The panel starts hidden, and the attached listeners control when it opens.
        binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        binding.addButton.setOnClickListener(new ResetFormClickListener(this));
        binding.iconImage.setOnClickListener(new DriverIconClickListener(this));
        binding.submitButton.setOnClickListener(new CustomIconSubmitListener(this));
        binding.deleteButton.setOnClickListener(new IconDeleteClickListener(this));

        if (firstLoad) {
            firstLoad = false;
            reloadIcons();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public void onStop() {
        // The field is null until the first load is sent. A cancelled Volley request delivers no
        // callback, so no listener touches views after the stop.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code, or a cancelled crop, leaves selectedIcon and the preview unchanged.
        if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            selectedIcon = result.getUriContent();
            binding.iconImage.setImageURI(selectedIcon);
            // FIT_XY and zero padding make the cropped image fill the whole view.
            binding.iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
            binding.iconImage.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Loads every slot's icon; the reply fills the grid.
     */
    public final void reloadIcons() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            // With appUniqueId "abc" the URL becomes ".../courierIcon/all?unique_id=abc", and
            // DriverIconListResponseListener fills the grid from the reply.
            request = new DriverIconListRequest(this, Request.Method.GET,
                    UrlBuilder.newBuilder(URL_COURIER_ICON + "/all?unique_id=").append(appUniqueId).toString(),
                    new DriverIconListResponseListener(this), new DriverIconErrorListener(this));
            AppController.getInstance().addRequest(request, "view_my_app_driver_icon");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves one slot. Without a new image only the texts and the toll flag are sent; a picked image
     * is read off the main thread, checked (an image of at most 2 MB) and sent as base64 with them.
     * The button is enabled again by whichever listener or notice ends the attempt.
     */
    public final void uploadIcon(final Uri imageUri, final Button button, final int position, final String name,
                                 final String operator, final String commission, final boolean avoidTolls) {
        final String url = URL_COURIER_ICON + "/update";
        // When no image was picked, the request is sent straight away on the calling thread, and
        // nothing is read from storage.
        if (imageUri == null) {
            request = new CommissionRequest(this, Request.Method.POST, url,
                    new UpdateDriverIconResponseListener(this, button), new ButtonErrorListener(this, button),
                    name, operator, commission, avoidTolls, position);
            AppController.getInstance().addRequest(request, "update_my_app_driver_icon");
            return;
        }
        // The activity is captured here on the calling thread, and the worker thread uses only
        // this reference for the resolver and runOnUiThread.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getType returns null when the provider cannot tell the type. That case and
                    // any non-image type both lead to the "not supported" notice.
                    String type = activity.getContentResolver().getType(imageUri);
                    if (type == null || !type.startsWith("image/")) {
                        activity.runOnUiThread(new NotSupportedToastRunnable(DriverIconFragment.this, button));
                        return;
                    }
                    InputStream in = activity.getContentResolver().openInputStream(imageUri);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        // The whole stream is copied into memory in 8 KB chunks before the size is
                        // checked.
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        in.close();
                    }
                    // The limit is 2097152 bytes. A file of exactly 2097152 bytes passes, and one
                    // of 2097153 bytes is rejected.
                    if (out.size() > 2 * 1024 * 1024) {
                        activity.runOnUiThread(new AttachSizeErrorRunnable(DriverIconFragment.this, button));
                        return;
                    }
                    // NO_WRAP keeps the string free of line breaks. Each 3 bytes become 4
                    // characters, so a 2097152-byte file gives 2796204 characters.
                    final String icon = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                    // The request is built and queued on the UI thread, which is also where onStop
                    // reads the request field.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            request = new DriverIconUploadRequest(DriverIconFragment.this, Request.Method.POST, url,
                                    new UpdateDriverIconResponseListener(DriverIconFragment.this, button),
                                    new ButtonErrorListener(DriverIconFragment.this, button),
                                    name, operator, commission, avoidTolls, position, icon);
                            AppController.getInstance().addRequest(request, "update_my_app_driver_icon");
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while reading is passed to the UI thread together with the button
                    // that started the save.
                    activity.runOnUiThread(new HidePanelRunnable(DriverIconFragment.this, button));
                }
            }
        }).start();
    }

    /**
     * Looks up each view once, so the fragment and its listeners share the same references.
     */
    public static class DriverIconViews {
        public final TextView toolbarTitle;
        public final SlidingUpPanelLayout slidingPanel;
        public final Button addButton;
        public final RecyclerView recyclerView;
        public final ImageView iconImage;
        public final EditText nameText;
        public final EditText operatorText;
        public final EditText commissionText;
        public final Switch avoidTollsSwitch;
        public final LinearLayout editLayout;
        public final Button deleteButton;
        public final Button submitButton;

        public DriverIconViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            slidingPanel = view.findViewById(R.id.driver_icon_sliding_layout);
            addButton = view.findViewById(R.id.driver_icon_add);
            recyclerView = view.findViewById(R.id.driver_icon_list);
            iconImage = view.findViewById(R.id.driver_icon_image);
            nameText = view.findViewById(R.id.driver_icon_name);
            operatorText = view.findViewById(R.id.driver_icon_operator);
            commissionText = view.findViewById(R.id.driver_icon_commission);
            avoidTollsSwitch = view.findViewById(R.id.driver_icon_avoid_tolls);
            editLayout = view.findViewById(R.id.driver_icon_edit_layout);
            deleteButton = view.findViewById(R.id.driver_icon_delete);
            submitButton = view.findViewById(R.id.driver_icon_submit);
        }
    }
}
