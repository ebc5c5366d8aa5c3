/*
 * Collects a complaint for one order: a note plus up to five images shown in a ViewPager.
 * onActivityResult stores each cropped image in imageUris at imageIndex, which survives recreation
 * through the saved state bundle. uploadImage posts one slot at a time; its listeners clear that
 * slot's uploading flag and call finishIfAllUploaded. That method opens the submitted-complaint
 * screen and closes this one once no slot is flagged, or at once when the progress dialog is not
 * showing.
 */
package app.order;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.order.OrderSubmittedComplainActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import orderview.OrderComplainImageAdapter;

public class ComplainFragment extends Fragment {
    // Log tag
    public static final String TAG = ComplainFragment.class.getSimpleName();

    /**
     * orderId comes from the activity intent; viewUid is sent with every image upload as view_uid.
     */
    public String orderId, viewUid;
    /**
     * Five slots, one per image position; a slot's index is also sent as the upload's position.
     */
    public Uri[] imageUris;
    /**
     * Slot that the next crop result is written to; saved and restored with the instance state so
     * a result that arrives after recreation lands in the intended slot.
     */
    public int imageIndex;
    /**
     * Per-slot flags read by finishIfAllUploaded; the image listeners set a slot to false when its
     * upload ends, whatever the outcome.
     */
    public boolean[] uploading;
    public AppPrefs session;
    public StringRequest request;
    public OrderComplainImageAdapter imageAdapter;
    /**
     * Non-cancelable dialog shown during uploads; whether it is showing decides which path
     * finishIfAllUploaded takes.
     */
    public ProgressDialog progressDialog;

    public static class ComplainViews {
        public final TextView toolbarTitle;
        public final Button giveButton;
        public final EditText noteInput;
        public final ViewPager imagePager;

        public ComplainViews(View parentView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            giveButton = parentView.findViewById(R.id.button_give_complain);
            noteInput = parentView.findViewById(R.id.give_complain_note);
            imagePager = parentView.findViewById(R.id.image_pager);
        }
    }

    public View rootView;
    public ComplainViews views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_give_complain, container, false);
        views = new ComplainViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        orderId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.order_give_complain_title));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // A new empty array is made on every onCreateView, while imageIndex is carried across
        // through the saved state.
        imageUris = new Uri[5];
        imageAdapter = new OrderComplainImageAdapter(getContext(), imageUris, this);
        views.imagePager.setAdapter(imageAdapter);

        views.giveButton.setOnClickListener(new ComplainClickListener(this));

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("image_index", imageIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            imageIndex = savedInstanceState.getInt("image_index");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203: crop request, 204: crop error
        if (requestCode == 203) {
            // The crop result is read before resultCode is checked because both the success branch
            // and the 204 branch use it; any other result code is ignored.
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // Stores the crop in the current slot; setting the same adapter again makes the
                // pager rebuild its pages so the new image appears.
                imageUris[imageIndex] = result.getUriContent();
                // reset adapter
                views.imagePager.setAdapter(imageAdapter);
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStop() {
        // Only the request held in the field is cancelled, which after several uploads is the
        // latest one.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Sends the image in slot index as its own request and overwrites fragment.request with it;
     * the progress message and dialog are shared by every upload in a batch.
     */
    public static void uploadImage(ComplainFragment fragment, int index) {
        String progressUpload = fragment.getResources().getString(R.string.upload_image);
        fragment.progressDialog.setMessage(progressUpload);
        // show() runs only when the dialog is hidden, since uploads for several slots can be
        // started one after another.
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }

        fragment.request = new ComplainImageRequest(
                fragment,
                Request.Method.POST, "https://www.app-backend.example/api/v3/order/upload_complain_image.php",
                new SaveImageResponseListener(fragment, index), new ComplainImageErrorListener(fragment, index),
                index);

        AppController.getInstance().addRequest(fragment.request, "save_image");
    }

    /**
     * Called after each image reply. With the dialog showing it leaves only when all five flags
     * are false; e.g. flags {false, true, false, false, false} keep the dialog up until slot 1
     * reports back. With no dialog showing it leaves at once without checking the flags.
     */
    public static void finishIfAllUploaded(ComplainFragment fragment) {
        if (fragment.progressDialog.isShowing()) {
            boolean finishAll = true;
            for (int i = 0; i < 5; i++) {
                if (fragment.uploading[i]) {
                    finishAll = false;
                }
            }
            if (finishAll) {
                fragment.progressDialog.dismiss();

                fragment.startActivity(new Intent(fragment.getContext(), OrderSubmittedComplainActivity.class));
                // Finishing after starting the next activity takes the complaint screen off the
                // back stack.
                fragment.getActivity().finish();
            }
        } else {
            fragment.progressDialog.dismiss();

            fragment.startActivity(new Intent(fragment.getContext(), OrderSubmittedComplainActivity.class));
            fragment.getActivity().finish();
        }
    }
}
