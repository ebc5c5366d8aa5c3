/*
 * Builds the screen where the user files a complaint about an order, with five image slots filled
 * through a cropper and shown in a pager. A cropped image is stored in imageUris at imageIndex.
 * uploadImage sends one slot as an ImageUploadRequest and keeps the latest request in request,
 * which onStop cancels and onStart sends again if no reply had come. The upload listeners clear
 * their slot's uploading flag and call onUploadsFinished, which opens the submitted-complaint
 * screen once no slot is still uploading. The complaint button's click is handled by
 * ComplainClickListener.
 */
package app.ordersell;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellSubmittedComplainActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.adapter3.ImagePagerAdapter;
import app.session.AppPrefs;

// Fragment untuk memberikan komplain atas order sell, beserta gambar pendukung
public class GiveComplainFragment extends Fragment {
    public static final String TAG = GiveComplainFragment.class.getSimpleName();
    /**
     * Both are sent as form fields by ImageUploadRequest; orderId is read from the launching
     * intent in onCreateView.
     */
    public String orderId, viewUid;
    /**
     * Holds only the most recent request, because each uploadImage call replaces it.
     */
    public StringRequest request;
    public AppPrefs sessionManager;
    public View rootView;
    public ComplainViews views;
    public ImagePagerAdapter imageAdapter;
    /**
     * Five slots, one per pager page, written by onActivityResult at imageIndex.
     */
    public Uri[] imageUris;
    /**
     * Slot the next cropped image is stored in; it is saved and restored across recreation under
     * "image_index".
     */
    public int imageIndex;
    /**
     * One flag per slot; onUploadsFinished waits until all five are false.
     */
    public boolean[] uploading;
    /**
     * Made non-cancellable in onCreateView, and onUploadsFinished uses whether it is showing to
     * choose its path.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState){
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation, so imageIndex keeps its default of 0.
        if(savedInstanceState!=null){
            imageIndex = savedInstanceState.getInt("image_index");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState){
        outState.putInt("image_index", imageIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart(){
        super.onStart();
        // A complaint or image upload cancelled in onStop before its reply came is sent again.
        if(request!=null && request.isCanceled() && !request.hasHadResponseDelivered()){
            // An upload is sent again by its index through uploadImage, which builds a fresh
            // request and shows the dialog again.
            if(request instanceof ImageUploadRequest){
                uploadImage(this, ((ImageUploadRequest) request).index);
            }else if(request instanceof ComplainNoteRequest){
                // A new request is built from the old one's method, URL and note, because the old
                // object stays marked cancelled.
                request = new ComplainNoteRequest(this, request.getMethod(), request.getUrl(), new ComplainResponseListener(this), new ComplainErrorListener(this), ((ComplainNoteRequest) request).note);
                AppController.getInstance().addRequest(request, "order_sell_give_complain");
            }
        }
    }

    @Override
    public void onStop(){
        // Only the latest request is cancelled, because each upload overwrites request. onStart
        // sends it again if its reply had not come.
        if(request!=null){
            request.cancel();
        }
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_order_sell_give_complain, container, false);

        views = new ComplainViews(rootView, getActivity());
        rootView.setTag(views);
        // Read from the launching activity's intent, so the host must pass the selected order id
        // under this key.
        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        sessionManager = new AppPrefs(getContext());

        views.title.setText(getString(R.string.order_sell_give_complain_title));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        //Set up image pager
        imageUris = new Uri[5];
        // The adapter gets this same array, so a slot written in onActivityResult shows up once
        // the adapter is set again.
        imageAdapter = new ImagePagerAdapter(getContext(),imageUris, this);
        views.imagePager.setAdapter(imageAdapter);

        views.giveComplainButton.setOnClickListener(new ComplainClickListener(this));

        return rootView;
    }

    public static class ComplainViews{
        public final TextView title;
        public final Button giveComplainButton;
        public final EditText noteInput;
        public final ViewPager imagePager;
        public ComplainViews(View root, Activity act){
            // The title is looked up on the activity, not on this fragment's root, so it can sit
            // in the activity's toolbar.
            title = act.findViewById(R.id.toolbar_title);
            giveComplainButton = (Button) root.findViewById(R.id.button_give_complain);
            noteInput = (EditText) root.findViewById(R.id.give_complain_note);
            imagePager = (ViewPager) root.findViewById(R.id.image_pager);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 203 is handled. On RESULT_OK, result.getUriContent() is stored in slot imageIndex.
        if (requestCode == 203) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                imageUris[imageIndex] = result.getUriContent();
                // Setting the adapter again rebuilds the pages so the new image appears.
                views.imagePager.setAdapter(imageAdapter);
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the progress dialog with the upload message and queues an ImageUploadRequest for one
     * slot. The listeners get the same index, so each clears its own slot's uploading flag.
     */
    public static void uploadImage(GiveComplainFragment fragment, int index){
        String tag_json_obj = "save_image";
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        // Checked so uploads started in a row share one open dialog.
        if(!fragment.progressDialog.isShowing()) fragment.progressDialog.show();
        // Method 1 is Volley's POST. The new request replaces fragment.request, which onStop
        // cancels.
        fragment.request = new ImageUploadRequest(fragment,
                1, "https://www.app.example/api/v3/ordersell/upload_complain_image.php",
                new ImageUploadResponseListener(fragment, index),
                new ImageUploadErrorListener(fragment, index),
                index);
        AppController.getInstance().addRequest(fragment.request,tag_json_obj);
    }

    /**
     * Called after each upload ends, whether it succeeded or failed. For example, if slots 0 and 2
     * are uploading, the first reply leaves slot 2 true and nothing happens; the second clears it,
     * so the dialog is dismissed, OrderSellSubmittedComplainActivity opens and this activity
     * finishes.
     */
    public static void onUploadsFinished(GiveComplainFragment fragment){
        if(fragment.progressDialog.isShowing()){
            // Lanjut ke halaman berikutnya jika tidak ada image yang masih di-upload
            boolean ready = true;
            for(int i=0;i<5;i++){
                if (fragment.uploading[i]) ready = false;
            }
            if(ready){
                fragment.progressDialog.dismiss();
                fragment.startActivity(new Intent(fragment.getContext(), OrderSellSubmittedComplainActivity.class));
                fragment.getActivity().finish();
            }
        }else{
            // Dialog tidak tampil: langsung ke halaman berikutnya
            fragment.progressDialog.dismiss();
            fragment.startActivity(new Intent(fragment.getContext(), OrderSellSubmittedComplainActivity.class));
            fragment.getActivity().finish();
        }
    }
}
