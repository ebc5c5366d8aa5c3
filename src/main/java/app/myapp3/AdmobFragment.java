/*
 * Screen for editing an app's AdMob settings. On the first view creation it reads the selected app
 * id from the activity intent. If a connection is available it posts a load; it then always shows
 * a warning dialog that can't be cancelled. The check menu item posts an update with the typed app
 * id and ad unit id, passing the item to the update listeners. Checkbox listeners and
 * refreshEnabledStates enable each input layout only when its flags allow. onStop cancels
 * whichever request is current, and onStart resends a load that was cancelled before its reply
 * arrived.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class AdmobFragment extends Fragment {
    public static final String TAG = AdmobFragment.class.getSimpleName();
    public Context context;
    /**
     * populateForm reads every admob field from this model, so it must be set before populateForm
     * runs.
     */
    public AppConfigModel settings;
    public AppPrefs session;

    /**
     * Read from the intent extra on each view creation; it is null when the extra is absent.
     */
    public String appId;
    public StringRequest request;
    public AdmobViews views;
    /**
     * True until the first onCreateView; onDestroy sets it back, so a recreated view alone does
     * not load again or show the warning again.
     */
    public Boolean firstLoad = true;
    /**
     * Kept so onDestroy can dismiss a dialog that is still showing.
     */
    private AlertDialog warningDialog;

    public AdmobFragment() {
        // Set in the constructor so the host calls onCreateOptionsMenu and the check item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_admob, container, false);
        // The views are looked up once and stored as the root view's tag; the toolbar title lives
        // in the activity's layout, not in this fragment's view.
        views = new AdmobViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        views.toolbarTitle.setText(getString(R.string.my_app_admob));
        views.mapGuide.setOnClickListener(new AdmobGuideClickListener(this));

        views.adFlag.setOnCheckedChangeListener(new AdFlagCheckedListener(this));
        views.bannerFlag.setOnCheckedChangeListener(new CheckedChangeRefresher(this));
        views.interstitialFlag.setOnCheckedChangeListener(new InterstitialFlagCheckedListener(this));
        views.warningIcon.setOnClickListener(new ClickDelegateListener(this));

        if (firstLoad) {
            firstLoad = false;

            // The session is created here only when online; onOptionsItemSelected creates it later
            // if this branch was skipped.
            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getActivity());

                loadAdmob();
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }

            // The warning appears on the first load whether or not the load was sent.
            showAdmobIdWarning();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
        // Dismissing here stops the dialog outliving the fragment; clearing the field lets a new
        // load create a fresh one.
        if (warningDialog != null) {
            warningDialog.dismiss();
            warningDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load cancelled by onStop before its response arrived is sent again.
        if (request instanceof ViewAdmobRequest && request.isCanceled() && !request.hasHadResponseDelivered()) {
            loadAdmob();
        }
    }

    /** Sends the load of the app's AdMob settings. */
    void loadAdmob() {
        // Replacing the request field lets onStop cancel this load and lets onStart recognise it
        // as a ViewAdmobRequest; the tag names the request in AppController's queue.
        request = new ViewAdmobRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/myapp/view_admob.php", new AdMobResponseListener(this), new ViewAdmobErrorListener(this));
        AppController.getInstance().addRequest(request, "view_my_app_admob");
    }

    @Override
    public void onStop() {
        // Only the latest request is tracked, so an earlier load or update that was replaced is
        // not cancelled here.
        if (request != null) {
            // A cancelled update gets no callback, so the menu is rebuilt with the check item enabled.
            if (request instanceof AdmobParamsRequest && !request.hasHadResponseDelivered() && getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
            request.cancel();
        }
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for showAdmobIdWarning, which onCreateView calls after attachment.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.check) {
            // The item is disabled at once so a second tap can't queue a duplicate update; each
            // branch that sends nothing enables it again.
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                // The session is only created on first load when a connection was available
                if (session == null) {
                    session = new AppPrefs(getActivity());
                }
                if (session.isLoggedIn() && views.appIdInput.getText() != null && views.adUnitIdInput.getText() != null) {
                    String appId = views.appIdInput.getText().toString();
                    String adUnitId = views.adUnitIdInput.getText().toString();

                    // The ids are required only while ads are on. Example: adFlag checked with an
                    // empty ad unit id gives a toast and sends nothing; with adFlag unchecked, the
                    // same empty values are sent.
                    if (views.adFlag.isChecked() && (appId.length() == 0 || adUnitId.length() == 0)) {
                        Toast.makeText(getContext(), R.string.membership_admob_error_input, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    } else {
                        request = new AdmobParamsRequest(this, Request.Method.POST, "https://www.appbuilder.example/api/v3/myapp/update_admob.php", new UpdateAdmobResponseListener(this, item), new UpdateAdmobErrorListener(this, item), appId, adUnitId);
                        AppController.getInstance().addRequest(request, "update_my_app_admob");
                    }
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }

        // The superclass result is returned even after the check item was handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires views and settings to be set. A flag checks its box only when it equals 1, so 0 or
     * 2 both leave it unchecked. A null id keeps the input's current text. The delay is always
     * written, so 0 shows "0".
     */
    public static void populateForm(AdmobFragment fragment) {
        // Kelompok iklan utama
        fragment.views.adFlag.setChecked(fragment.settings.admobFlag == 1);
        if (fragment.settings.admobAppId != null) {
            fragment.views.appIdInput.setText(fragment.settings.admobAppId);
        }

        // Kelompok iklan banner
        fragment.views.bannerFlag.setChecked(fragment.settings.admobBannerFlag == 1);
        if (fragment.settings.admobAdUnitId != null) {
            fragment.views.adUnitIdInput.setText(fragment.settings.admobAdUnitId);
        }

        // Kelompok iklan interstitial
        fragment.views.interstitialFlag.setChecked(fragment.settings.admobInterstitialFlag == 1);
        if (fragment.settings.admobInterstitialAdUnitId != null) {
            fragment.views.interstitialAdUnitIdInput.setText(fragment.settings.admobInterstitialAdUnitId);
        }
        fragment.views.interstitialDelayInput.setText(String.valueOf(fragment.settings.admobInterstitialDelay));

        // Runs after all boxes are set, so the layouts match the final combination of flags.
        fragment.refreshEnabledStates();
    }

    /**
     * adFlag gates every group, and each sub-flag gates its own inputs. Example: adFlag on and
     * bannerFlag off enables appIdLayout and bannerFlag but disables adUnitIdLayout. Turning
     * adFlag off disables everything but keeps the sub-boxes' checked states.
     */
    public final void refreshEnabledStates() {
        // Kelompok iklan utama
        views.appIdLayout.setEnabled(views.adFlag.isChecked());

        // Kelompok iklan banner
        views.bannerFlag.setEnabled(views.adFlag.isChecked());
        views.adUnitIdLayout.setEnabled(views.adFlag.isChecked() && views.bannerFlag.isChecked());

        // Kelompok iklan interstitial
        views.interstitialFlag.setEnabled(views.adFlag.isChecked());
        views.interstitialAdUnitIdLayout.setEnabled(views.adFlag.isChecked() && views.interstitialFlag.isChecked());
        views.interstitialDelayLayout.setEnabled(views.adFlag.isChecked() && views.interstitialFlag.isChecked());
    }

    /**
     * Uses the context saved in onAttach. The dialog can't be cancelled, so only its OK button
     * closes it.
     */
    public final void showAdmobIdWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.my_app_admob_id_warning_title));
        builder.setMessage(context.getString(R.string.my_app_admob_id_warning_message));
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        warningDialog = dialog;
        // Registered before show() so the button colouring runs when the dialog appears.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, getContext()));
        dialog.show();
    }

    public static class AdmobViews {
        public final TextView toolbarTitle;
        public final TextView mapGuide;

        // Kelompok iklan utama
        public final CheckBox adFlag;
        public final AppCompatEditText appIdInput;
        public final TextInputLayout appIdLayout;

        // Kelompok iklan banner
        public final CheckBox bannerFlag;
        public final AppCompatEditText adUnitIdInput;
        public final TextInputLayout adUnitIdLayout;

        // Kelompok iklan interstitial
        public final CheckBox interstitialFlag;
        public final AppCompatEditText interstitialAdUnitIdInput;
        public final TextInputLayout interstitialAdUnitIdLayout;
        public final AppCompatEditText interstitialDelayInput;
        public final TextInputLayout interstitialDelayLayout;

        public final ImageView warningIcon;

        public AdmobViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.adFlag = view.findViewById(R.id.app_admob_flag);
            this.bannerFlag = view.findViewById(R.id.app_admob_banner_flag);
            this.interstitialFlag = view.findViewById(R.id.app_admob_interstitial_flag);
            this.appIdInput = view.findViewById(R.id.app_admob_app_id);
            this.appIdLayout = view.findViewById(R.id.app_admob_app_id_layout);
            this.adUnitIdInput = view.findViewById(R.id.app_admob_ad_unit_id);
            this.adUnitIdLayout = view.findViewById(R.id.app_admob_ad_unit_id_layout);
            this.interstitialAdUnitIdInput = view.findViewById(R.id.app_admob_interstitial_ad_unit_id);
            this.interstitialAdUnitIdLayout = view.findViewById(R.id.app_admob_interstitial_ad_unit_id_layout);
            this.interstitialDelayInput = view.findViewById(R.id.app_admob_interstitial_delay);
            this.interstitialDelayLayout = view.findViewById(R.id.app_admob_interstitial_delay_layout);
            this.mapGuide = view.findViewById(R.id.my_app_admob_map_guide);
            this.warningIcon = view.findViewById(R.id.app_admob_warning);
        }
    }
}
