/*
 * Screen for rating and reviewing an order. onCreateView builds five clickable stars and a pager
 * of five photo slots, then POSTs a request for the order detail. Star taps go through setRating,
 * crop results fill the current slot in onActivityResult, and uploadImage sends one slot per
 * request. Only the request field is tracked: onStop cancels it and records whether the detail
 * load or which upload must be redone, and onResume sends that again. finishIfUploadsDone ends the
 * activity with RESULT_OK once no slot is flagged.
 */
package app.order;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.Order;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.crop.ImageCropper;
import orderview.ReviewImageAdapter;

// Use to manage the order views and requests to allow user giving a review to the order.
public class GiveReviewFragment extends Fragment
{

    public static final String TAG = GiveReviewFragment.class.getSimpleName();

    // session for user information
    public AppPrefs session;
    /**
     * Selected star count from 1 to 5, or -1 while none is chosen. GiveReviewRequest sends this
     * value as "rating".
     */
    public int rating;
    /**
     * True until the detail load has started in this instance. onDestroy sets it back to true, and
     * so does onStop when the detail reply had not arrived yet.
     */
    public Boolean needsLoad;
    /**
     * Read from the activity intent in onCreateView; GiveReviewRequest sends it as unique_id.
     */
    public String orderId;
    public Order order;

    // holder of the fragment views
    public ViewHolder views;

    // root view of the fragment.
    public View rootView;

    // for controlling request & response.
    public StringRequest request;

    // for dialog feature
    public ProgressDialog progressDialog;
    // slot of an upload cancelled in onStop before its reply came, sent again in onResume; -1 if none
    public int pendingUpload = -1;

    // rating stars and review images
    public ImageView[] stars;
    /**
     * Feeds the image pager from photoUris. onActivityResult writes a slot and then sets this
     * adapter on the pager again to refresh it.
     */
    public ReviewImageAdapter photoAdapter;
    public Uri[] photoUris;
    /**
     * Per-slot flags scanned by finishIfUploadsDone; a slot whose flag is true counts as still
     * pending.
     */
    public boolean[] uploaded;
    /**
     * Slot that the next crop result fills; it is saved and restored with the instance state.
     */
    public int imageIndex;

    // Holds the views of the give review layout.
    public static class ViewHolder
    {

        public final TextView toolbarTitle;

        public final Button orderNumber;
        public final EditText giveReviewNote;
        public final LinearLayout ratingLayout;
        public final ViewPager imagePager;
        public final Button giveReviewButton;

        // Looks up the views shown by the fragment.
        public ViewHolder(View view, Activity activity)
        {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);

            this.orderNumber = view.findViewById(R.id.order_no);
            this.giveReviewNote = view.findViewById(R.id.give_review_note);
            this.ratingLayout = view.findViewById(R.id.rating_layout);
            this.imagePager = view.findViewById(R.id.image_pager);
            this.giveReviewButton = view.findViewById(R.id.button_give_review);
        }

    }

    public GiveReviewFragment()
    {
        // Fragments are recreated through this no-argument constructor. The instance starts with a
        // detail load pending and no rating.
        super();

        this.needsLoad = true;
        this.rating = -1;
    }

  // This function used to set the rating.
    public final void setRating(int rating)
    {
        // The argument is a zero-based star index and is stored one-based; stars 0 through that
        // index are filled. Example: setRating(2) stores 3 and fills stars 0, 1 and 2.
        // setRating(-2), which onResume calls while rating is -1, stores -1 and leaves all five
        // empty.
        this.rating = rating + 1;
        // stars is created in onCreateView, so this loop needs the view to have been built first.
        for (int n = 0; n < 5; n++)
        {
            if (n <= rating)
            {
                stars[n].setImageResource(R.drawable.ic_star);
            }
            else
            {
                stars[n].setImageResource(R.drawable.ic_star_transparent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_order_give_review, container, false);
        this.views = new ViewHolder(rootView, getActivity());
        rootView.setTag(views);

        // The order id arrives as a string extra on the hosting activity's intent, under the key
        // the order screens use when opening each other.
        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        session = new AppPrefs(getContext());

        views.toolbarTitle.setText(getString(R.string.order_give_review_title));

        // The dialog is not cancelable, so it stays until finishIfUploadsDone dismisses it.
        this.progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // Existing stars are cleared because onCreateView runs again each time the view is
        // recreated.
        views.ratingLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (
                        getResources().getDimensionPixelSize(R.dimen.order_give_review_rating_star_width),
                        getResources().getDimensionPixelSize(R.dimen.order_give_review_rating_star_height)
                );
        // One LayoutParams object is shared by all five stars, so each gets the same size and end
        // margin.
        layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.order_give_review_rating_star_margin_end), 0);

        this.stars = new ImageView[5];
        for (int n = 0; n < 5; n++)
        {
            stars[n] = new ImageView(getActivity());
            stars[n].setScaleType(ImageView.ScaleType.FIT_CENTER);
            stars[n].setLayoutParams(layoutParams);
            stars[n].setImageResource(R.drawable.ic_star_transparent);
            views.ratingLayout.addView(stars[n]);
            // Each listener carries its own star index n, from 0 to 4.
            stars[n].setOnClickListener(new RatingClickListener(this, n));
        }

        // Five slots, matching the five flags that finishIfUploadsDone scans. Slots without an
        // image stay null.
        photoUris = new Uri[5];
        photoAdapter = new ReviewImageAdapter(getContext(), photoUris, this);

        views.imagePager.setAdapter(photoAdapter);

        // Set the listener for button.
        views.giveReviewButton.setOnClickListener(new SubmitReviewClickListener(this));
        views.orderNumber.setOnClickListener(new OpenOrderDetailClickListener(this));

        // The first load runs only once per instance. needsLoad is cleared before the network and
        // login checks, so a failed check is not retried from here.
        if (needsLoad)
        {
            needsLoad = false;
            if (AppUtils.isNetworkConnected(getActivity()))
            {
                if (session.isLoggedIn())
                {
                    loadDetail();
                }
                else
                {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Marks the data as stale so the next onCreateView on this instance loads again.
        this.needsLoad = true;
    }

    // Receives the cropped image for the current image slot.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes go only to super. The crop result is read before the result code is
        // checked.
        if (requestCode == 203)
        {
            CropImageView.CropResult result = ImageCropper.getActivityResult(intent);
            if (resultCode == Activity.RESULT_OK)
            {
                // On success, the cropped Uri fills slot imageIndex, and setting the adapter again
                // redraws the pager with it.
                photoUris[imageIndex] = result.getUriContent();
                views.imagePager.setAdapter(photoAdapter);
            }
            else if (resultCode == 204)
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Saves the selected rating and the current image index.
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // rating is saved in its one-based form; onResume turns it back into an index with rating
        // - 1.
        outState.putInt("selected_rating", this.rating);
        outState.putInt("image_index", imageIndex);
        super.onSaveInstanceState(outState);
    }

  @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Restored before onResume runs, so the stars are redrawn from the restored rating.
            rating = savedInstanceState.getInt("selected_rating");
            imageIndex = savedInstanceState.getInt("image_index");
        }
    }

    void loadDetail()
    {
        // The request is kept in the field so onStop can cancel it and mark the detail as needing
        // a reload.
        String url = "https://app.example/api/v3/order/view_detail.php";
        request = new OrderReviewRequest(GiveReviewFragment.this, Request.Method.POST, url, new ReviewDetailResponseListener(this), new ReviewDetailErrorListener(this));
        AppController.getInstance().addRequest(request, "view_detail");
    }

  // Shows the selected rating again when the fragment resumes.
    @Override
    public void onResume()
    {
        super.onResume();
        // Redraws the stars from the current or restored rating; with -1, none are filled.
        setRating(rating - 1);

        // Resends a detail load that onStop cancelled. Unlike onCreateView, this path does not
        // check the network or login.
        if (needsLoad)
        {
            needsLoad = false;
            loadDetail();
        }
        if (pendingUpload >= 0)
        {
            // The slot is copied and pendingUpload cleared before uploading, so a later onResume
            // doesn't send the same slot again.
            int n = pendingUpload;
            pendingUpload = -1;
            uploadImage(this, n);
        }
    }

  @Override
    public void onStop()
    {
        // The last request is cancelled whatever its type. If its reply had not come yet, a detail
        // request sets needsLoad and an image request records its slot in pendingUpload. Any other
        // request type is only cancelled.
        if (request != null)
        {
            if (!request.hasHadResponseDelivered())
            {
                if (request instanceof OrderReviewRequest)
                    needsLoad = true;
                else if (request instanceof ReviewImageRequest)
                    pendingUpload = ((ReviewImageRequest) request).imageIndex;
            }
            request.cancel();
        }

        super.onStop();
    }

    // closes the screen with a result once no image upload is pending
    public static void finishIfUploadsDone(GiveReviewFragment fragment)
    {
        // While the dialog shows, the activity finishes only if no slot's uploaded flag is true.
        // Example: flags false, true, false, false, false keep the screen open; once all are
        // false, the dialog closes and the activity ends with RESULT_OK. With no dialog showing,
        // it finishes at once.
        if (fragment.progressDialog.isShowing())
        {
            boolean uploadDone = true;
            for (int n = 0; n < 5; n++)
                if (fragment.uploaded[n])
                    uploadDone = false;

            if (uploadDone)
            {
                fragment.progressDialog.dismiss();
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            }
        }
        else
        {
            fragment.progressDialog.dismiss();
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }
    }

    // uploads the review image at the given index to the server
    public static void uploadImage(GiveReviewFragment fragment, int n)
    {
        // One dialog is reused for every slot and shown only if it isn't already up, so
        // back-to-back uploads keep a single dialog.
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing())
            fragment.progressDialog.show();

        String url = "https://app.example/api/v3/order/upload_review_image.php";

        // Slot n goes to the request and to both listeners. The request replaces the field, so
        // onStop can cancel it and remember n.
        fragment.request = new ReviewImageRequest(fragment, Request.Method.POST, url, new ReviewImageResponseListener(fragment, n), new ReviewImageErrorListener(fragment, n), n);
        AppController.getInstance().addRequest(fragment.request, "save_image");
    }

}
