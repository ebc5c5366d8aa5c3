/*
 * Lets the user pick and upload up to fifteen custom icon images for the app whose id comes from
 * the activity intent. The first view creation POSTs a CustomIconRequest for the existing data,
 * and a cropper result stores the picked image's URI in imageUris at currentIndex. Tapping the
 * check item queues one CustomIconUploadRequest per slot that has a URI and marks that slot in
 * uploadStatus. finishIfDone closes the activity with RESULT_OK once no slot remains marked. The
 * upload requests read imageUris, title, viewUid and progressHelper directly from this fragment.
 */
package app.myapp5;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.blocklist.CustomIconAdapter;
import app.crop.ImageCropper;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class CustomIconFragment extends Fragment {

    public static final String TAG = CustomIconFragment.class.getSimpleName();

    /**
     * Its length of 15 sets how many slots the save loop checks, so imageUris, when non-null, must
     * hold at least that many entries.
     */
    public static final String[] IMAGE_KEYS = {
            "image",
            "image2",
            "image3",
            "image4",
            "image5",
            "image6",
            "image7",
            "image8",
            "image9",
            "image10",
            "image11",
            "image12",
            "image13",
            "image14",
            "image15",
    };
    CustomIconViews views;

    /* -----------------------------------
     * Interface
     * ----------------------------------- */
    StringRequest request;
    /**
     * Non-cancelable; whether it is showing tells finishIfDone if any upload was started.
     */
    ProgressDialog progressDialog;
    /**
     * Created only on the first load in onCreateView, yet read by the save item and by the upload
     * requests for the login check, token and language.
     */
    AppPrefs progressHelper;

    RecyclerView.LayoutManager layoutManager;
    CustomIconAdapter imageAdapter;
    /**
     * Slot that the next cropper result is written to; it is not assigned in this class.
     */
    public int currentIndex;
    Uri[] imageUris;
    String[] imagePaths;
    /**
     * One entry per IMAGE_KEYS slot, true while that slot's upload counts as pending; rebuilt on
     * every save.
     */
    boolean[] uploadStatus;

    /* -----------------------------------
     * Datas
     * ----------------------------------- */
    String appId;
    String title;
    String viewUid;

    /* -----------------------------------
     * Logic
     * ----------------------------------- */
    private Boolean needsLoad = true;

    public CustomIconFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_custom_icon, container,false);
        views = new CustomIconViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        views.toolbarTitle.setText(getString(R.string.my_app_custom_icon_title));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);


        /* Load data from server */
        if (needsLoad) {
            // Cleared before the request so a view recreated on the same instance does not load
            // again; onDestroy re-arms it.
            needsLoad = false;

            // Init progress helper
            progressHelper = new AppPrefs(getActivity());

            if (AppUtils.isNetworkConnected(getActivity())) {

                // Request my app data
                String url = "https://www.appbuilder.example/api/v3/myapp/view_custom_icon.php";
                request = new CustomIconRequest(
                        this,
                        Request.Method.POST,
                        url,
                        new CustomIconResponseListener(this),
                        new CustomIconErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "view_my_app_cutsom_icon");

            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    /*
     * Destroys view.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        needsLoad = true;
    }

    /*
     * Receives settings item selections.
     *
     * @param item : Selected item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Save settings
            case R.id.check:

                // Disabled so a second tap cannot start another batch; the no-login and
                // no-connection branches re-enable it.
                item.setEnabled(false);

                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (progressHelper.isLoggedIn()) {

                        uploadStatus = new boolean[IMAGE_KEYS.length];
                        for (int i = 0; i < uploadStatus.length; i++) {
                            // If imageUris was never allocated, every slot is marked false, no
                            // dialog is shown and finishIfDone closes the activity straight away.
                            if (imageUris != null && imageUris[i] != null) {
                                uploadStatus[i] = true;
                                String title = this.title;
                                progressDialog.setMessage(getResources().getString(R.string.upload_image));
                                // Shown once for the whole batch, however many slots upload.
                                if (!progressDialog.isShowing()) {
                                    progressDialog.show();
                                }
                                String url = "https://www.appbuilder.example/api/v3/myapp/upload_custom_icon_image.php";
                                // Each slot gets its own request and listeners carrying its index
                                // i; the request field keeps only the last one queued.
                                request = new CustomIconUploadRequest(
                                        this,
                                        Request.Method.POST,
                                        url,
                                        new SaveCustomIconResponseListener(this, item, i),
                                        new SaveCustomIconErrorListener(this, item, i),
                                        i, title);
                                AppController.getInstance().addRequest(request, "save_my_app_custom_icon_image");
                            } else {
                                uploadStatus[i] = false;
                            }
                        }

                        // Runs after the loop has queued every request, so it decides with all
                        // slots already marked.
                        finishIfDone();

                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: slots 0 and 3 have images, so two requests go out, the dialog shows and entries 0
     * and 3 are true; this call returns without finishing, and a later call finishes only once
     * every entry is false. With no uploads the dialog is hidden and the activity finishes with
     * RESULT_OK at once. A detached fragment finishes nothing.
     */
    void finishIfDone() {

        if (progressDialog.isShowing()) {
            boolean loadFinished = true;
            for (boolean uploadStatu : uploadStatus) {
                if (uploadStatu) {
                    loadFinished = false;
                    break;
                }
            }
            if (loadFinished) {
                if (getActivity() != null) {
                    progressDialog.dismiss();
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        } else {
            if (getActivity() != null) {
                progressDialog.dismiss();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 203 is handled: RESULT_OK stores the cropped URI, result code 204
        // toasts the cropper's error, and any other result, such as a cancel, is ignored.
        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                @Nullable Uri resultUri = result.getUriContent();
                // Requires imageUris to be allocated and currentIndex to point at a valid slot.
                imageUris[currentIndex] = resultUri;
                // Sets the same adapter again so the list rebinds its rows with the new URI.
                views.imageRecycler.setAdapter(imageAdapter);
            } else if (resultCode == 204) {
                Exception error = result.getError();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /*
     * Stops request.
     */
    @Override
    public void onStop() {

        // Cancels the request held in request, which after a save is the last upload queued.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    /* -----------------------------------
     * Views
     * ----------------------------------- */

    static class CustomIconViews  {

        final TextView toolbarTitle;



        final RecyclerView imageRecycler;
        /*
         * Views constructor.
         *
         * @param parent : Parent view.
         */
        public CustomIconViews(View parent, Activity activity) {
            // The toolbar title lives in the activity layout, so it is looked up there rather than
            // in the fragment's root view.
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);

            imageRecycler = (RecyclerView)parent.findViewById(R.id.image_recycler);

        }
    }
}
