/*
 * Screen for sending a broadcast message to a chosen user group, optionally with a cropped image.
 * onCreateView reads the target app and preset flags from the launch intent and fills the user
 * spinner. It then queues two requests, one for the courier icons and one for the city price list.
 * The photo flow runs crop result, then confirmation dialog, then uploadPhoto. sendBroadcast posts
 * the text together with an image URL. The shared request field always points at the most recently
 * queued request.
 */
package app.myapp3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.crop.ImageCropper;
import com.canhub.cropper.CropImageView;
import app.model.Courier;
import app.model.CityOption;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

public class MyAppBroadcastFragment extends Fragment {

    public static final String TAG = MyAppBroadcastFragment.class.getSimpleName();
    /**
     * Labels for the user spinner. Positions 1, 2 and 3 select the driver, customer and partner
     * texts in updateInfoText and onActivityResult, and position 0 uses the general text.
     */
    public static String[] userTypes = {"Semua", "Driver", "Customer", "Mitra"};

    public View rootView;
    public Context context;

    public BroadcastViews views;

    public ArrayList<Courier> driverIcons;
    public ArrayList<CityOption> cityPrices;

    public AppPrefs session;

    public RecyclerView recyclerView;
    public String selectedAppViewId;
    public int selectedIndex;
    public String pendingText;
    public int driverFlag;
    public int partnerFlag;

    public ProgressDialog progressDialog;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    /**
     * Each new request overwrites this field, so it holds only the latest one, and only that one
     * is cancelled in onStop.
     */
    public StringRequest request;
    /**
     * A separate reference to the courier icon request, kept because the city list request
     * overwrites request right after it is queued.
     */
    private StringRequest iconRequest;

    /**
     * Posts the broadcast comment and image URL, but only when the device is online and the
     * session is logged in. Otherwise it shows a toast naming the check that failed. The send
     * button is disabled before queueing, which blocks a second tap while the request is in
     * flight. The response and error listeners receive the fragment so they can act on the result.
     */
    public static void sendBroadcast(MyAppBroadcastFragment fragment, final String comment, final String imageUrl) {
        if(AppUtils.isNetworkConnected(fragment.getActivity())) {
            if(fragment.session.isLoggedIn()) {
                fragment.views.sendButton.setEnabled(false);

                fragment.request = new BroadcastSendRequest(
                        fragment,
                        Request.Method.POST,
                        "https://app.appstudio.example/api/broadcast",
                        new BroadcastSendResponseListener(fragment),
                        new ErrorResponseListener(fragment),
                        comment,
                        imageUrl
                );
                // Queued through the controller's addRequestWithHourlyRetry under the tag
                // update_my_app_broadcast, while the other requests here use plain addRequest.
                AppController.getInstance().addRequestWithHourlyRetry(fragment.request, "update_my_app_broadcast");
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_app_broadcast, container, false);

        views = new BroadcastViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        // A missing view id extra gives null, and string concatenation then puts the text null
        // into the icon URL below.
        selectedAppViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        // Missing flags default to 0, which leaves the spinner at its first position.
        driverFlag = intent.getIntExtra("com.welvevex.buataplikasiandroid.driver_flag", 0);
        partnerFlag = intent.getIntExtra("com.welvevex.buataplikasiandroid.partner_flag", 0);

        if(getContext() != null) {
            ArrayAdapter userAdapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_item, userTypes);
            userAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            views.userSpinner.setAdapter(userAdapter);
            if(driverFlag == 1) {
                views.userSpinner.setSelection(1);
            }
            // This check runs after the driver check, so when both flags are 1 the partner
            // position 3 wins.
            if(partnerFlag == 1) {
                views.userSpinner.setSelection(3);
            }
            views.userSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

            // Called directly so the info text and the driver spinner visibility match the preset
            // position at once.
            updateInfoText();
        }

        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss the progress dialog with back while an upload
        // is running.
        progressDialog.setCancelable(false);

        // The session must exist before the city list check below and before sendBroadcast, since
        // both call session.isLoggedIn().
        session = new AppPrefs(getActivity());

        views.toolbarTitle.setText(getString(R.string.my_app_broadcast));
        views.sendButton.setOnClickListener(new BroadcastConfirmClickListener(this));
        views.photoButton.setOnClickListener(new ForwardClickListener(MyAppBroadcastFragment.this));

        // selectedIndex starts at -1 each time the view is created.
        selectedIndex = -1;

        // The icon request checks only connectivity and not login, unlike the city list request
        // below.
        if(AppUtils.isNetworkConnected(getActivity())) {
            String url = "https://app.appstudio.example/api/app/courierIcon/all?view_uid=" + selectedAppViewId;
            request = new BearerAuthRequest(
                    MyAppBroadcastFragment.this,
                    Request.Method.GET, url,
                    new CourierIconResponseListener(MyAppBroadcastFragment.this),
                    new DefaultErrorListener(MyAppBroadcastFragment.this)
            );
            AppController.getInstance().addRequest(request, "view_app_driver_icon");
            // Saved here because request is replaced a few lines below, and onDestroyView needs
            // this reference to cancel the icon request.
            iconRequest = request;
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        //city list
        if (AppUtils.isNetworkConnected(getActivity())) {
            if(session.isLoggedIn()) {
                // Replaces request, so onStop cancels the city list request but not the icon
                // request.
                request = new CityPriceRegionRequest(
                        MyAppBroadcastFragment.this,
                        Request.Method.GET, "https://app.appstudio.example/api/city-price-region",
                        new CityListResponseListener(MyAppBroadcastFragment.this),
                        new CityListErrorListener(MyAppBroadcastFragment.this)
                );
                AppController.getInstance().addRequest(request, "list_city");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    /**
     * Only the last request stored in request is cancelled. Requests it replaced stay queued; the
     * icon request is cancelled in onDestroyView.
     */
    @Override
    public void onStop() {
        if(request != null) {
            request.cancel();
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if(iconRequest != null) {
            iconRequest.cancel();
        }

        super.onDestroyView();
    }

    /**
     * Sets the info text from the user spinner position. Position 1 shows the driver text and
     * reveals the driver spinner and its label. Position 2 shows the customer text, position 3 the
     * partner text, and any other position the general text. Both driver views are hidden first,
     * so moving away from position 1 hides them again.
     */
    public final void updateInfoText() {
        int selectedUser = views.userSpinner.getSelectedItemPosition();
        views.driverSpinner.setVisibility(View.GONE);
        views.driverSpinnerLabel.setVisibility(View.GONE);
        if(selectedUser == 2) {
            views.info.setText(getString(R.string.my_app_broadcast_info_customer));
        } else if(selectedUser == 1) {
            views.info.setText(getString(R.string.my_app_broadcast_info_driver));
            views.driverSpinner.setVisibility(View.VISIBLE);
            views.driverSpinnerLabel.setVisibility(View.VISIBLE);
        } else if(selectedUser == 3) {
            views.info.setText(getString(R.string.my_app_broadcast_info_partner));
        } else {
            views.info.setText(getString(R.string.my_app_broadcast_info));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 203 is handled here; results with any other code get just the super
        // call.
        if(requestCode == 203) {
            // The crop result is read before resultCode is checked, because both the success
            // branch and the failure branch use it.
            final CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The confirmation message uses the same spinner positions as updateInfoText, for
                // example position 3 gives the partner confirmation text.
                int selectedUser = views.userSpinner.getSelectedItemPosition();
                String message;
                if(selectedUser == 2) {
                    message = getString(R.string.my_app_broadcast_confirmation_message_customer);
                } else if(selectedUser == 1) {
                    message = getString(R.string.my_app_broadcast_confirmation_message_driver);
                } else if(selectedUser == 3) {
                    message = getString(R.string.my_app_broadcast_confirmation_message_partner);
                } else {
                    message = getString(R.string.my_app_broadcast_confirmation_message);
                }

                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                String title = getString(R.string.my_app_broadcast_confirmation_title);
                dialogBuilder.setTitle(title);
                dialogBuilder.setMessage(message);
                dialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The upload starts only after the user confirms; pressing cancel does
                        // nothing further with the cropped image.
                        uploadPhoto(MyAppBroadcastFragment.this, result.getUriContent());
                    }
                });
                dialogBuilder.setNegativeButton(getString(R.string.cancel), null);

                androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
                dialog.setOnShowListener(new DialogButtonColorListener(dialog, getContext()));
                dialog.show();
            } else if (resultCode == 204) {
                // Result code 204 carries the crop error, which is logged and shown in a toast.
                // String.valueOf turns a null message into the text null instead of failing. Any
                // other result code, such as a cancelled crop, does nothing.
                final Throwable err = result.getError();
                Log.e(TAG, "Image crop failed", err);
                Toast.makeText(getContext(), String.valueOf(err.getMessage()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads the cropped image as a POST. It shows the progress dialog, disables both the send
     * and photo buttons, and stores the request in request so that onStop can cancel it. When
     * offline, only a toast appears and the buttons keep their state.
     */
    private static void uploadPhoto(MyAppBroadcastFragment fragment, Uri photoUri) {
        if(AppUtils.isNetworkConnected(fragment.getActivity())) {
            fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
            // The isShowing check keeps an already visible progress dialog from being shown a
            // second time, while its message is still updated.
            if(!fragment.progressDialog.isShowing()) {
                fragment.progressDialog.show();
            }

            fragment.views.sendButton.setEnabled(false);
            fragment.views.photoButton.setEnabled(false);

            fragment.request = new PhotoUploadRequest(
                    fragment,
                    Request.Method.POST,
                    "https://www.appstudio.example/api/v3/message/upload_broadcast_image.php",
                    new UploadImageBroadcastListener(fragment),
                    new UploadImageErrorListener(fragment),
                    photoUri
            );

            AppController.getInstance().addRequest(fragment.request, "upload_image_broadcast");
        } else {
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the fragment's views once when it is constructed. toolbarTitle is looked up in the
     * activity, because the toolbar lives outside the inflated fragment layout. All other views
     * are found in the fragment's root view.
     */
    public static class BroadcastViews {

        public final TextView toolbarTitle;
        public final TextView info;
        public final EditText comment;
        public final Button sendButton;
        public final Spinner userSpinner;
        public final Spinner driverSpinner;
        public final ImageButton photoButton;
        public final TextView driverSpinnerLabel;
        public final RelativeLayout cityNameLayout;
        public final TextView cityName;

        public BroadcastViews(View v, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            info = v.findViewById(R.id.my_app_broadcast_info);
            comment = v.findViewById(R.id.comment);
            sendButton = v.findViewById(R.id.send_broadcast);
            userSpinner = v.findViewById(R.id.my_app_user_spinner);
            driverSpinner = v.findViewById(R.id.my_app_driver_spinner);
            photoButton = v.findViewById(R.id.btn_photo);
            driverSpinnerLabel = v.findViewById(R.id.my_app_driver_spinner_label);
            cityNameLayout = v.findViewById(R.id.city_name_layout);
            cityName = v.findViewById(R.id.city_name);
        }
    }

}
