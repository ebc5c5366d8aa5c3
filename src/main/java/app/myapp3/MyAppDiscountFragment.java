/*
 * Screen for turning an app's discount feature on or off and listing its discounts under a filter.
 * onCreateView builds the ViewHolder, reads the app id from the activity's intent and loads the
 * list once per fragment instance. Toggling the switch runs handleDiscountToggle, which checks
 * connectivity and login. Turning discounts off opens a confirmation dialog whose yes button
 * starts disabled; turning them on posts the new flag through updateDiscountFlag.
 * refreshDiscountView shows either the list, with its add button and a queued reload, or the
 * off-state text. The shared fields v, app and session must be set before the methods that
 * dereference them run.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.discount.DiscountAdapter;
import app.discount.FilterAdapter;
import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.DialogUtils;

/**
 * Suppresses warnings for deprecated fragment APIs used here, such as setHasOptionsMenu and
 * onActivityResult.
 */
@SuppressWarnings("deprecation")
public class MyAppDiscountFragment extends Fragment {
    @NonNull
    public static final String TAG = MyAppDiscountFragment.class.getSimpleName();

    /**
     * Holds the latest list load. loadDiscounts and refreshDiscountView each overwrite it, and
     * setupSwitchListener passes its current value to DiscountAdapter.
     */
    @Nullable
    public StringRequest request;
    /**
     * The flag update, kept apart from request so that the list loads sent after it don't replace
     * it; onDestroy cancels it.
     */
    @Nullable
    public StringRequest updateRequest;
    @Nullable
    public ViewHolder v;
    /**
     * Copied from app.discountFlag only when the adapter is built; otherwise it keeps its previous
     * value, which starts at zero.
     */
    public int discountFlag;
    /**
     * Set in onCreateView from the activity intent. If the extra is absent it is null, and
     * String.format then puts the text null into the list URL.
     */
    public String appId;
    /**
     * Reset to true in onCreate and cleared on the first setupSwitchListener call.
     */
    public Boolean checkPending = true;

    /**
     * Gates the first load in onCreateView, so a view rebuilt while this fragment instance lives
     * does not load the list again. onDestroy sets it back to true.
     */
    public Boolean loadPending = true;

    /**
     * Labels handed to FilterAdapter, in display order.
     */
    @NonNull
    public final ArrayList<String> titles = new ArrayList<>(Arrays.asList("Semua", "Pemilik Aplikasi", "Mitra"));
    /**
     * Filter index that refreshDiscountView and the reload after onActivityResult put into the
     * query; it starts at 0, the first entry of titles.
     */
    public int filterPosition = 0;

    /**
     * Registers the options menu so that onCreateOptionsMenu is called to add the check action.
     */
    public MyAppDiscountFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Within this class it is created only in loadDiscounts, and only when the device is online.
     * handleDiscountToggle and updateDiscountFlag dereference it, so they need it set before they
     * run.
     */
    @Nullable
    public AppPrefs session;

    /**
     * Not assigned in this class. refreshDiscountView does nothing while it is null, and
     * setupSwitchListener requires it to be set.
     */
    @Nullable
    public AppConfigModel app;


    /**
     * Called from the switch listener after each change, when the switch already shows its new
     * state. It disables the switch first so the user cannot toggle again mid-flow. The offline
     * and logged-out paths enable it again at once. The turn-on path leaves that to
     * updateDiscountFlag's callbacks, and the turn-off path hands control to the dialog's
     * listeners.
     */
    public static void handleDiscountToggle(MyAppDiscountFragment myAppDiscountFragment) {
        myAppDiscountFragment.v.discountSwitch.setEnabled(false);
        if (AppUtils.isNetworkConnected(myAppDiscountFragment.getActivity())) {
            if (myAppDiscountFragment.session.isLoggedIn()) {
                // Unchecked means the user is turning discounts off, which needs confirmation;
                // turning them on posts the flag at once.
                if (!myAppDiscountFragment.v.discountSwitch.isChecked()) {
                    final androidx.appcompat.app.AlertDialog.Builder popDialog = new androidx.appcompat.app.AlertDialog.Builder(myAppDiscountFragment.getContext());
                    final View pinView = LayoutInflater.from(myAppDiscountFragment.getContext()).inflate(R.layout.dialog_features_nonactive, null);
                    TextView title = pinView.findViewById(R.id.dialog_features_nonactive_title);
                    TextView message = pinView.findViewById(R.id.dialog_features_nonactive_message_content);
                    TextView warningText = pinView.findViewById(R.id.dialog_features_nonactive_warning_nonactive);
                    EditText warningInput = pinView.findViewById(R.id.dialog_features_nonactive_input_warning_nonactive);
                    title.setText(myAppDiscountFragment.getString(R.string.my_app_setting_disable_confirmation_title));
                    message.setText(myAppDiscountFragment.getString(R.string.my_app_discount_setting_disable_confirmation_message));
                    // The warning phrase resource must occur inside the warning message. The bold
                    // span starts at the phrase's first indexOf and ends at that index plus its
                    // length; for example, a phrase at index 10 with length 6 spans 10 to 16,
                    // exclusive at both ends.
                    SpannableStringBuilder builder = new SpannableStringBuilder(myAppDiscountFragment.getString(R.string.my_app_discount_setting_disable_warning_message));
                    StyleSpan b = new StyleSpan(Typeface.BOLD);
                    builder.setSpan(b, myAppDiscountFragment.getString(R.string.my_app_discount_setting_disable_warning_message).indexOf(myAppDiscountFragment.getString(R.string.my_app_discount_setting_disable_warning)), myAppDiscountFragment.getString(R.string.my_app_discount_setting_disable_warning_message).indexOf(myAppDiscountFragment.getString(R.string.my_app_discount_setting_disable_warning)) + myAppDiscountFragment.getString(R.string.my_app_discount_setting_disable_warning).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    warningText.setText(builder);
                    popDialog.setPositiveButton(myAppDiscountFragment.getContext().getString(R.string.yes), new DisableDiscountConfirmListener(myAppDiscountFragment));
                    popDialog.setNegativeButton(myAppDiscountFragment.getContext().getString(R.string.no), new EnableDialogClickListener(myAppDiscountFragment));
                    popDialog.setView(pinView);
                    // A cancelled dialog is treated like the negative button.
                    popDialog.setOnCancelListener(DialogUtils.cancelAsNegative(new EnableDialogClickListener(myAppDiscountFragment)));
                    final androidx.appcompat.app.AlertDialog customDialog = popDialog.create();
                    customDialog.show();
                    // getButton returns the button only once the dialog is shown, so disabling
                    // must follow show(). The text watcher added next is what can enable the
                    // button again.
                    customDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    warningInput.addTextChangedListener(new DiscountDisableTextWatcher(myAppDiscountFragment, warningInput, customDialog));

                } else {
                    // The switch is already checked here, so the posted flag is 1.
                    // refreshDiscountView then shows the list state and queues a reload.
                    myAppDiscountFragment.updateDiscountFlag();
                    myAppDiscountFragment.refreshDiscountView();
                }
            } else {
                Toast.makeText(myAppDiscountFragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                myAppDiscountFragment.v.discountSwitch.setEnabled(true);
            }
        } else {
            Toast.makeText(myAppDiscountFragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            myAppDiscountFragment.v.discountSwitch.setEnabled(true);
        }
    }

    /**
     * Requires v and app to be set. The adapter is built only when app has discounts and the
     * fragment is attached. The listener set at the end replaces the DiscountSwitchCheckedListener
     * attached in onCreateView.
     */
    public final void setupSwitchListener() {
        // setChecked here still fires the listener installed earlier, after onCreateView the
        // DiscountSwitchCheckedListener, because the new listener is set only at the end of this
        // method.
        v.discountSwitch.setChecked(app.discountFlag == 1);
        refreshDiscountView();
        if (!app.discounts.isEmpty() && getActivity() != null) {
            discountFlag = app.discountFlag;
            // The adapter receives the request and session references as they are now; reassigning
            // those fields later does not reach it.
            final DiscountAdapter adapter = new DiscountAdapter(getActivity(), app, this, request, session);
            v.discountList.setAdapter(adapter);
        }

        if (checkPending) {
            checkPending = false;
        }

        // Both branches run handleDiscountToggle. Turning off also refreshes the view at once,
        // which hides the list before the confirmation dialog is answered.
        v.discountSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                     handleDiscountToggle(MyAppDiscountFragment.this);
                     refreshDiscountView();
                } else {
                    handleDiscountToggle(MyAppDiscountFragment.this);
                }
            }
        });
    }

    /**
     * Posts the switch's current state as discount_flag, with the session token, language and
     * appId. The request is kept in updateRequest so that onDestroy can cancel it. Every outcome
     * enables the switch again: success, an error flag, unparsable JSON and a network error.
     */
    public final void updateDiscountFlag() {
        updateRequest = new StringRequest(Request.Method.POST, "https://www.appmaker.example/api/v3/myapp/update_discount.php", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseBody = (String) response;
                String.format("[%s][%s] %s", "update_my_app_discount", "RESPONSE", responseBody);
                try {
                    JSONObject data = new JSONObject(responseBody);
                    // This reply uses an error flag and error_msg. A missing error key makes
                    // getBoolean throw, and the catch below enables the switch again.
                    boolean error = data.getBoolean("error");
                    if (!error) {
                        // The success toast appears only when the reply carries a non-null app
                        // object; a reply without one still enables the switch again below, with
                        // no message.
                        if (!data.isNull("app")) {
                            Toast.makeText(getContext(), R.string.toast_successfully_applied, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String errorMessage = data.getString("error_msg");
                        String.format("[%s][%s] %s", "update_my_app_discount", "ERROR", errorMessage);
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        v.discountSwitch.setEnabled(true);
                    }
                    v.discountSwitch.setEnabled(true);

                } catch (JSONException e) {
                    v.discountSwitch.setEnabled(true);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                v.discountSwitch.setEnabled(true);
                String.format("[%s][%s] %s", "update_my_app_discount", "ERROR", error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", MyAppDiscountFragment.this.session.getUserToken());
                params.put("hl", MyAppDiscountFragment.this.session.getLanguage());
                params.put("unique_id", MyAppDiscountFragment.this.appId);
                // Read when Volley builds the body, not when the request is created; 1 means
                // checked and 0 means unchecked.
                params.put("discount_flag", MyAppDiscountFragment.this.v.discountSwitch.isChecked() ? "1" : "0");
                return params;
            }
        };
        AppController.getInstance().addRequest(updateRequest, "update_my_app_discount");
    }

    /**
     * Does nothing until app is set. Once app is set it also needs v, so it can only run after
     * onCreateView has built the holder.
     */
    public final void refreshDiscountView() {
        if (app != null) {
            if (app.premiumFlag && v.discountSwitch.isChecked()) {
                v.discountList.setVisibility(View.VISIBLE);
                v.addButton.show();
                v.offContent.setVisibility(View.INVISIBLE);
                // Overwrites request, so onStop then cancels this reload rather than an earlier
                // one. For example, filterPosition 2 and appId abc give the query
                // filter=2&unique_id=abc.
                request = new RefreshDiscountsRequest(MyAppDiscountFragment.this, Request.Method.GET,
                        String.format("%s?%s=%s&%s=%s",
                                "https://app.appmaker.example/api/mydiscount",
                                "filter",
                                filterPosition,
                                "unique_id",
                                appId
                        ), new RefreshDiscountsResponseListener(this), new RefreshDiscountsErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_discount");
                // This checks the discounts already held in app, before the reload answers, so an
                // empty list shows the not-available text in place of the list.
                if (app.discounts.isEmpty()) {
                    v.contentText.setText(getString(R.string.my_app_discount_content_notavailable));
                    v.offContent.setVisibility(View.VISIBLE);
                    v.discountList.setVisibility(View.INVISIBLE);
                }
            } else {
                // Covers both a non-premium app and an unchecked switch. The add button is hidden,
                // and request is left as it is.
                v.discountList.setVisibility(View.INVISIBLE);
                v.addButton.hide();
                v.contentText.setText(getString(R.string.my_app_discount_content_available));
                v.offContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the list for the given filter index without touching visibility or filterPosition. It
     * creates a fresh AppPrefs for session on each online call. Offline, it only shows a toast,
     * leaving request and session as they were.
     */
    public void loadDiscounts(int position) {
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());
            request = new LoadDiscountsRequest(MyAppDiscountFragment.this, Request.Method.GET,
                    String.format("%s?%s=%s&%s=%s",
                            "https://app.appmaker.example/api/mydiscount",
                            "filter",
                            position,
                            "unique_id",
                            appId
                    ), new DiscountResponseListener(this), new DiscountErrorListener(this));
            AppController.getInstance().addRequest(request, "view_my_app_discount");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A RESULT_OK for either request code checked here reloads the list with the current filter;
     * any other code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 260 || requestCode == 261) {
            if (resultCode == Activity.RESULT_OK) {
                loadDiscounts(filterPosition);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs once per fragment instance, not once per view, so checkPending is re-armed only for
        // a new instance.
        checkPending  = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // R.menu.check supplies the item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.check, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_my_app_discount, container, false);
        // The holder is kept both in v and as the root view's tag.
        view.setTag(v = new ViewHolder(view, getActivity()));

        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        v.title.setText(getString(R.string.my_app_discount));
        // This listener is installed before setChecked(false) and refreshDiscountView, so it sees
        // the unchecking if the inflated switch started checked. setupSwitchListener replaces it
        // later.
        v.discountSwitch.setOnCheckedChangeListener(new DiscountSwitchCheckedListener(this));
        v.addButton.setOnClickListener(new DiscountCreateClickListener(this));
        v.discountSwitch.setChecked(false);
        // On a new instance app is still null, so this does nothing; it has an effect only when
        // app is already set from an earlier view.
        refreshDiscountView();
        if(getActivity() != null){
            final FilterAdapter filterAdapter = new FilterAdapter(getActivity(), titles, this);
            v.filterList.setAdapter(filterAdapter);
            final FlexboxLayoutManager f = new FlexboxLayoutManager(getContext());
            f.setFlexDirection(0);
            f.setJustifyContent(0);
            v.filterList.setLayoutManager(f);
        }

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        v.discountList.setLayoutManager(linearLayoutManager);

        // Runs once per fragment lifetime, using filterPosition, which starts at 0.
        if (loadPending) {
           loadPending = false;
           loadDiscounts(filterPosition);
        }

        return view;
    }

    /**
     * Cancels the flag update that onStop leaves running, and re-arms loadPending so that a new
     * view of this instance loads the list again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateRequest != null) {
            updateRequest.cancel();
        }
        loadPending = true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The check action only finishes the activity. The discount flag is posted when the switch
        // changes, not here.
        if (item.getItemId() == R.id.check) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStop() {
        // Cancels only the request last stored in the field; earlier ones it replaced are not
        // cancelled here. The flag update is left to finish and is cancelled in onDestroy.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Looks up each view once, when the holder is created. title comes from the activity rather
     * than the inflated layout, so it is found only when the activity's own layout holds that id.
     * The other fields come from the fragment layout.
     */
    public static class ViewHolder {
        public final TextView title;

        @NonNull
        public final CustomFontSwitch discountSwitch;
        @NonNull
        public final FloatingActionButton addButton;
        @NonNull
        public final RecyclerView discountList;
        @NonNull
        public final RelativeLayout offContent;
        @NonNull
        public final TextView contentText;
        public final RecyclerView filterList;

        public ViewHolder(View view, final Activity a) {
            title = a.findViewById(R.id.toolbar_title);
            discountSwitch = view.findViewById(R.id.app_discount_flag);
            addButton = view.findViewById(R.id.add_discount_fab);
            discountList = view.findViewById(R.id.discount_list);
            offContent = view.findViewById(R.id.my_app_discount_off_content);
            contentText = view.findViewById(R.id.my_app_discount_text_content);
            final ImageView imageContent = view.findViewById(R.id.my_app_discount_image_content);
            filterList = view.findViewById(R.id.my_app_discount_filter);
        }
    }
}
