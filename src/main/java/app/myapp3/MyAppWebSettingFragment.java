/*
 * Screen for setting up a website for a selected app. It reads the app id, codename and demo web
 * address from the hosting activity's intent, then wires a demo link, a domain check and a domain
 * order to one domain text field. A check posts the domain and hands the price view and both
 * buttons to the check listeners. An order goes through a confirmation dialog handled by the
 * build-domain listeners. The session, latest request and progress dialog are public because those
 * listener classes read or replace them.
 */
package app.myapp3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class MyAppWebSettingFragment extends Fragment {
    public static final String TAG = MyAppWebSettingFragment.class.getSimpleName();
    /**
     * Assigned in onCreateView, so it stays null until the view has been created.
     */
    public AppPrefs session;
    public String appId, appCodename, demoWeb;
    public StringRequest request;
    public ProgressDialog progressDialog;

    public MyAppWebSettingFragment(){}

    public static class ToolbarHolder {

        public ToolbarHolder(Activity activity) {
            final TextView toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_my_app_setting_website, container, false);
        view.setTag(new ToolbarHolder(getActivity()));
        session = new AppPrefs(getActivity());

        // The extras come from the activity's intent, not from fragment arguments, so the hosting
        // activity must be started with them; a missing extra is read as null.
        Intent extraIntent = getActivity().getIntent();
        appId = extraIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appCodename = extraIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_codename");
        demoWeb = extraIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_demo_web");

        final EditText domainName = (EditText) view.findViewById(R.id.dialog_domain_name);
        final Button checkButton = (Button) view.findViewById(R.id.dialog_check_domain);
        final Button orderButton = (Button) view.findViewById(R.id.dialog_web_make);
        final TextView priceView = (TextView) view.findViewById(R.id.dialog_domain_price);
        final Button demoWebButton = (Button) view.findViewById(R.id.dialog_demo_web);
        // A single non-cancelable progress dialog is created per view and reused by every domain
        // check; the back key cannot close it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);

        demoWebButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The demo address is inserted into a format string resource, and the result is
                // opened as a URI with a generic VIEW intent.
                final Intent browse = new Intent("android.intent.action.VIEW", Uri.parse(String.format(getString(R.string.my_app_list_view_demo_web), demoWeb)));
                startActivity(browse);
            }
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is ignored without a message, just as the order button does.
                if (domainName.getText().length() > 0) {
                    final String domain = domainName.getText().toString();
                    if (AppUtils.isNetworkConnected(getActivity())) {
                        if (session.isLoggedIn()) {
                            // Both buttons are disabled and dimmed before sending, so no second
                            // check or order can start from them while this check is pending.
                            orderButton.setEnabled(false);
                            orderButton.setAlpha(0.3F);
                            checkButton.setEnabled(false);
                            checkButton.setAlpha(0.3F);
                            progressDialog.setMessage(getResources().getString(R.string.my_app_web_check_domain_loading));
                            // The guard avoids calling show() again on a dialog that is already on
                            // screen.
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                            // The new request replaces the stored one; the check listeners are
                            // handed the price view and both buttons.
                            request = new DomainParamsRequest(MyAppWebSettingFragment.this, Request.Method.POST,
                                    "https://www.service.example/api/v3/myapp/check_domain.php",
                                    new CheckDomainResponseListener(MyAppWebSettingFragment.this, priceView, orderButton, checkButton),
                                    new CheckDomainErrorListener(MyAppWebSettingFragment.this, priceView, orderButton, checkButton),
                                    domain);
                            AppController.getInstance().addToRequestQueue(request, "check_domain");
                        } else {
                            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Prefills the field with the codename only when it is empty. This runs before the text
        // watcher is added, so the prefill does not trigger it.
        if (domainName.getText().length() == 0) {
            domainName.setText(appCodename);
        }

        // Inital state of order button, make it disabled by default.
        orderButton.setEnabled(false);
        orderButton.setAlpha(0.3F);

        domainName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every domain edit text change causes the order button to disable.
                orderButton.setEnabled(false);
                orderButton.setAlpha(0.3F);
                // Clearing the price stops a price from an earlier check from sitting next to a
                // domain that was never checked.
                priceView.setText("");

                // Enable check button if there is a change in domain text
                checkButton.setEnabled(true);
                // Here 0.9 alpha is the enabled look and 0.3 the disabled one.
                checkButton.setAlpha(0.9F);
            }
            @Override public void afterTextChanged(Editable editable) {}
        });

        // The order listener receives the same field and buttons, so the confirm step reads the
        // text current at that moment and can disable both buttons.
        orderButton.setOnClickListener(new BuildDomainClickListener(this, domainName, orderButton, checkButton));
        return view;
    }
}
