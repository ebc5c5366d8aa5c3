/*
 * Each view creation wires the tiles and sends one ViewBalanceRequest. The static
 * bindBalanceSwitch then applies a loaded selectedApp and installs the real toggle handler. The
 * shared request field always holds the latest request, load or update. onStop cancels it, and
 * onStart re-sends the load only if that cancelled request left no app loaded. A toggle to on
 * posts update_balance.php at once, while a toggle to off first opens the warning dialog whose
 * listeners decide what follows.
 */
package app.myapp3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppBalancePointActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppBalanceReportActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppBalanceSettingActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.DialogUtils;

/**
 * Shows the balance switch for the selected app and opens the balance setting, report and point
 * screens while the balance is on. Turning it off needs a typed confirmation.
 */
public class MyAppBalanceFragment extends Fragment {
    public static final String TAG = MyAppBalanceFragment.class.getSimpleName();
    public BalanceViews views;
    /**
     * Read from the host activity's intent on every view creation and sent as unique_id in
     * updates.
     */
    public String selectedAppId;
    /**
     * Created in loadBalance; onBalanceToggle and getParams read the login state, token and
     * language from it.
     */
    public AppPrefs session;
    /**
     * Null until the balance loads. While it is null the tiles stay disabled, which
     * OpenScreenClickListener relies on to read viewUid.
     */
    public AppConfigModel selectedApp;
    /**
     * Replaced by each new load or update, so onStop cancels only whichever was started last.
     */
    public StringRequest request;
    /**
     * Lets the first onCreateView fetch the balance data; onDestroyView sets it back to true.
     */
    public Boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_balance, container, false);
        views = new BalanceViews(view, getActivity());
        view.setTag(views);

        selectedAppId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        views.toolbarTitle.setText(getString(R.string.my_app_balance_title));
        // Until bindBalanceSwitch replaces it, a change only updates the tiles.
        views.balanceSwitch.setOnCheckedChangeListener(new AdmobWarningCheckListener(this));
        views.guideButton.setOnClickListener(new BalanceGuideClickListener(this));
        views.settingLayout.setOnClickListener(new OpenScreenClickListener(MyAppBalanceSettingActivity.class));
        views.reportLayout.setOnClickListener(new OpenScreenClickListener(MyAppBalanceReportActivity.class));
        views.pointLayout.setOnClickListener(new OpenScreenClickListener(MyAppBalancePointActivity.class));
        // selectedApp is still null at this point, so all three tiles start disabled and dimmed.
        updateActionButtons();

        // onDestroyView resets the flag, so each new view sends one load. onStart covers a restart
        // that keeps the old view.
        if (firstLoad) {
            firstLoad = false;
            loadBalance();
        }

        return view;
    }

    private void loadBalance() {
        // Offline, only a toast is shown. The request field and the session keep their previous
        // values.
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());
            request = new ViewBalanceRequest(this, Request.Method.POST,
                    "https://api.service.example/api/v3/myapp/view_balance.php",
                    new BalanceResponseListener(this),
                    new BalanceErrorListener(this));
            AppController.getInstance().addRequest(request, "view_my_app_balance");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: the user leaves before the reply, onStop cancels the load, and on return this
        // re-sends it. A cancelled update with selectedApp already set triggers no reload.
        if (selectedApp == null && request != null && request.isCanceled())
            loadBalance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        firstLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public void onStop() {
        // Cancels a pending update too, in which case its listener never re-enables the switch.
        if (request != null)
            request.cancel();
        super.onStop();
    }

    /**
     * Applies the loaded app: balanceFlag 1 checks the switch. The toggle listener is attached
     * only afterwards, so the programmatic change sends nothing.
     */
    public static void bindBalanceSwitch(final MyAppBalanceFragment fragment) {
        // Any balanceFlag other than 1 leaves the switch unchecked. This still runs through the
        // listener installed in onCreateView.
        fragment.views.balanceSwitch.setChecked(fragment.selectedApp.balanceFlag == 1);
        fragment.updateActionButtons();
        // From here on, every user flip of the switch goes through onBalanceToggle.
        fragment.views.balanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                fragment.onBalanceToggle();
            }
        });
    }

    /**
     * Turning on is sent at once; turning off asks for the typed warning first.
     */
    public final void onBalanceToggle() {
        // The switch has already flipped when this runs. These early returns leave it in the new
        // position with nothing sent.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!session.isLoggedIn()) {
            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked means the user has just turned it on.
        if (views.balanceSwitch.isChecked()) {
            sendBalanceUpdate();
            return;
        }
        // The switch stays disabled while the dialog is open. Re-enabling is left to the dialog's
        // listeners.
        views.balanceSwitch.setEnabled(false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        View back = LayoutInflater.from(getContext()).inflate(R.layout.dialog_features_nonactive, null);
        TextView title = back.findViewById(R.id.dialog_features_nonactive_title);
        TextView content = back.findViewById(R.id.dialog_features_nonactive_message_content);
        TextView warning = back.findViewById(R.id.dialog_features_nonactive_warning_nonactive);
        EditText input = back.findViewById(R.id.dialog_features_nonactive_input_warning_nonactive);

        title.setText(getString(R.string.my_app_setting_disable_confirmation_title));
        content.setText(getString(R.string.my_app_balance_setting_disable_confirmation_message));
        String message = getString(R.string.my_app_balance_setting_disable_warning_message);
        String phrase = getString(R.string.my_app_balance_setting_disable_warning);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        // The warning message must contain the phrase. Otherwise indexOf returns -1 and setSpan
        // throws. Example: message "Type OFF to confirm" with phrase "OFF" bolds characters 5 to
        // 8.
        builder.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(phrase), message.indexOf(phrase) + phrase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        warning.setText(builder);

        dialogBuilder.setPositiveButton(getString(R.string.yes), new DisableBalanceConfirmListener(this));
        dialogBuilder.setNegativeButton(getString(R.string.no), new DialogOkListener(this));
        dialogBuilder.setView(back);
        // A cancelled dialog is treated like the negative button.
        dialogBuilder.setOnCancelListener(DialogUtils.cancelAsNegative(new DialogOkListener(MyAppBalanceFragment.this)));
        AlertDialog alertDialog = dialogBuilder.create();
        // getButton returns a button only after show, so the yes button can be disabled only from
        // here on.
        alertDialog.show();
        // The yes button stays disabled until the warning phrase is typed.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        // The watcher gets the input field and the dialog so it can enable the yes button.
        input.addTextChangedListener(new DisableWarningWatcher(this, input, alertDialog));
    }

    /**
     * The setting, report and point tiles open only while the switch is on and the app is loaded.
     */
    public final void updateActionButtons() {
        // Example: switch on but the load not yet answered gives false, so the tiles stay
        // disabled.
        boolean active = views.balanceSwitch.isChecked() && selectedApp != null;
        views.settingLayout.setEnabled(active);
        views.reportLayout.setEnabled(active);
        views.pointLayout.setEnabled(active);
        // Disabled tiles are shown at half opacity so they look inactive.
        views.settingLayout.setAlpha(active ? 1f : 0.5f);
        views.reportLayout.setAlpha(active ? 1f : 0.5f);
        views.pointLayout.setAlpha(active ? 1f : 0.5f);
    }

    /**
     * Posts the current switch state and lets the tiles follow it; the switch stays disabled
     * until the reply.
     */
    public final void sendBalanceUpdate() {
        // The tiles follow the new switch state before the server answers.
        updateActionButtons();
        views.balanceSwitch.setEnabled(false);
        // Stored in the shared field so onStop cancels this update instead of the load.
        request = new StringRequest(Request.Method.POST,
                "https://api.service.example/api/v3/myapp/update_balance.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String.format("[%s][%s] %s", "update_my_app_balance", "RESPONSE", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // A reply with "error" false and a non-null "app" shows the success
                            // toast. "error" true shows error_msg, and a missing "error" key
                            // throws into the catch.
                            if (!jObj.getBoolean("error")) {
                                if (!jObj.isNull("app")) {
                                    Toast.makeText(getContext(), R.string.toast_successfully_applied, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), jObj.getString("error_msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after a parse failure as well, so the switch always comes back
                        // once a response arrives.
                        views.balanceSwitch.setEnabled(true);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only re-enables the switch. Its checked state is not rolled back to the
                        // server's value.
                        views.balanceSwitch.setEnabled(true);
                        String.format("[%s][%s] %s", "update_my_app_balance", "ERROR", error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", session.getUserToken());
                params.put("hl", session.getLanguage());
                params.put("unique_id", selectedAppId);
                params.put("balance_flag", views.balanceSwitch.isChecked() ? "1" : "0");
                return params;
            }
        };
        AppController.getInstance().addRequest(request, "update_my_app_balance");
    }

    /**
     * Opens one balance screen for the selected app.
     */
    public class OpenScreenClickListener implements View.OnClickListener {
        /**
         * The activity class opened for the selected app, one per tile.
         */
        public final Class<? extends Activity> screen;

        public OpenScreenClickListener(Class<? extends Activity> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            // Both extras are read at click time. selectedApp is non-null here only because
            // updateActionButtons disables the tiles while it is null.
            Intent intent = new Intent(getContext(), screen);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", selectedAppId);
            // The balance report's admin adjustment names the app by its view id.
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", selectedApp.viewUid);
            startActivity(intent);
        }
    }

    public static class BalanceViews {
        public final TextView toolbarTitle;
        public final CustomFontSwitch balanceSwitch;
        public final LinearLayout settingLayout;
        public final LinearLayout reportLayout;
        public final LinearLayout pointLayout;
        public final Button guideButton;

        public BalanceViews(View view, Activity activity) {
            // The toolbar title is looked up in the activity's layout, so the fragment must be
            // attached when the holder is built.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            balanceSwitch = view.findViewById(R.id.my_app_balance_flag);
            settingLayout = view.findViewById(R.id.my_app_balance_setting_layout);
            reportLayout = view.findViewById(R.id.my_app_balance_report_layout);
            pointLayout = view.findViewById(R.id.my_app_balance_point_layout);
            guideButton = view.findViewById(R.id.my_app_balance_guide_main);
        }
    }
}
