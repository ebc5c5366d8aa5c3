/*
 * Shows one plugin of a user's app, lets the owner turn it on and fill in its login settings, and
 * sends the changes back to the builder API. onCreateView reads the app view id and plugin name
 * from the host activity's intent, wires text watchers and, when online and logged in, queues a
 * GET whose listener classes receive the result. bindPluginData is a static step that fills the
 * screen from form.plugin and picks which sections to show by comparing the plugin's unique name
 * with string resources. The check menu item validates the fields for that plugin and calls
 * updatePlugin, which PUTs the switch state and fields and, on success, finishes the activity with
 * RESULT_OK. The request field holds the most recently queued request so onStop can cancel it.
 */
package app.myapp3;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.session.AppPrefs;
import app.model.Product;
import app.product.ui.CtaHelper;
import app.myapp.ui.BlogAdapter;
import app.billing.DateUtils;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginDetailFragment extends Fragment {

    /**
     * Set in onAttach and used for the string lookups in bindPluginData, onOptionsItemSelected,
     * onCreateOptionsMenu and getParams, so those must run while the fragment is attached.
     */
    public Context context;
    /**
     * Created in onCreateView; every other method reaches the screen's widgets only through this
     * holder.
     */
    public PluginDetailViews views;

    /**
     * Stays null until the plugin has been loaded; onOptionsItemSelected checks for that, but
     * bindPluginData and getParams dereference it without a check.
     */
    public Product plugin;
    public AppPrefs session;

    /**
     * Both come from the intent extras and form the URL path for the GET and the PUT; uniqueName
     * also decides whether the apply menu is inflated.
     */
    public String uniqueName, appViewId;
    /**
     * Rebuilt from scratch on each bind of the benefits list, then shown as the benefits text.
     */
    public String bulletList = "";
    /**
     * Reassigned by each new request, so onStop cancels only the one stored last.
     */
    public StringRequest request;

    public PluginDetailFragment() {
        // Without this call the fragment would get no onCreateOptionsMenu or onOptionsItemSelected
        // callbacks, and the check item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_my_app_plugin_detail, container, false);

        // The holder is kept both in the field and as the root view's tag, so code holding only
        // the view can get the widgets back.
        rootView.setTag(views = new PluginDetailViews(rootView, getActivity()));

        // The extras are read from the host activity's intent, not from fragment arguments. A
        // missing extra leaves the field null, and String.format then writes "null" into the URL
        // path.
        final Intent intent = getActivity().getIntent();

        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        uniqueName = intent.getStringExtra("com.welvevex.buataplikasiandroid.unique_name");

        session = new AppPrefs(getContext());

        // These watchers get the fragment itself. Android also notifies TextWatchers when setText
        // changes a field, so the setText calls in bindPluginData trigger them as well.
        views.fbAppId.addTextChangedListener(new FbAppIdWatcher(PluginDetailFragment.this));
        views.loginProtocol.addTextChangedListener(new LoginProtocolWatcher(PluginDetailFragment.this));
        views.clientToken.addTextChangedListener(new ClientTokenWatcher(PluginDetailFragment.this));
        views.secretKey.addTextChangedListener(new SecretKeyWatcher(PluginDetailFragment.this));
        views.webClientId.addTextChangedListener(new WebClientIdWatcher(PluginDetailFragment.this));

        // Offline or logged out, the user only sees a toast and the inflated layout stays
        // unfilled, because no request is queued.
        if(AppUtils.isNetworkConnected(getActivity())) {
            if(session.isLoggedIn()) {
                // For example, appViewId "42" and uniqueName "invoice" give
                // .../owner/myapp/42/plugin/invoice; updatePlugin PUTs to the same address.
                final String url = String.format("%s/%s/%s/%s", "https://app.builder.example/api/v2/owner/myapp", appViewId, "plugin", uniqueName);
                request = new PluginDetailRequest(PluginDetailFragment.this, Request.Method.GET, url, new PluginDetailResponseListener(PluginDetailFragment.this), new PluginDetailErrorListener(PluginDetailFragment.this));
                // The tag "view_plugin_detail" is passed to AppController.addRequest together with
                // the request.
                AppController.getInstance().addRequest(request, "view_plugin_detail");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    /**
     * Preconditions: form.plugin, form.context and form.views are all set. The name checks run in
     * order and at most one branch matches. A plugin whose name matches none of them skips the
     * branch-specific setup and gets only the shared binding below.
     */
    public static void bindPluginData(final PluginDetailFragment form) {
        if(form.plugin.uniqueName.equals(form.context.getString(R.string.my_app_plugin_login_google))) {
            form.views.pluginIcon.setImageResource(R.drawable.ic_google_new);
            form.views.pluginFlag.setText(R.string.my_app_plugin_google_activate);
            form.views.toolbarTitle.setText(R.string.my_app_plugin_google_toolbar);

            form.views.pluginNoteLayout.setVisibility(View.VISIBLE);
            form.views.pluginNote.setText(R.string.my_app_plugin_google_note);

            form.views.packageNameLayout.setVisibility(View.VISIBLE);

            form.views.googleLayout.setVisibility(View.VISIBLE);
            form.views.sha1Layout.setVisibility(View.VISIBLE);

            form.views.pluginFlagLayout.setVisibility(View.VISIBLE);
            // The switch is enabled only when pluginFlag is 1. Its checked state is set later from
            // activeFlag, so a disabled switch can still show as on.
            form.views.pluginFlag.setEnabled(form.plugin.pluginFlag == 1);
        }

        else if(form.plugin.uniqueName.equals(form.context.getString(R.string.my_app_plugin_login_facebook))) {
            form.views.pluginIcon.setImageResource(R.drawable.ic_facebook_new);
            form.views.pluginFlag.setText(R.string.my_app_plugin_facebook_activate);
            form.views.facebookLayout.setVisibility(View.VISIBLE);
            form.views.toolbarTitle.setText(R.string.my_app_plugin_facebook_toolbar);

            form.views.pluginNoteLayout.setVisibility(View.VISIBLE);
            form.views.pluginNote.setText(R.string.my_app_plugin_facebook_note);

            form.views.activityClassNameLayout.setVisibility(View.VISIBLE);
            form.views.hashkeyLayout.setVisibility(View.VISIBLE);
            form.views.packageNameLayout.setVisibility(View.VISIBLE);

            form.views.pluginFlagLayout.setVisibility(View.VISIBLE);
            form.views.pluginFlag.setEnabled(form.plugin.pluginFlag == 1);
        }

        else if(form.plugin.uniqueName.equals(form.context.getString(R.string.my_app_plugin_custom_display))) {
            // Custom display has no switch to save, which matches onCreateOptionsMenu leaving out
            // the apply menu for this name.
            form.views.pluginFlagLayout.setVisibility(View.GONE);
            form.views.pluginNoteLayout.setVisibility(View.GONE);
            form.views.packageNameLayout.setVisibility(View.GONE);

            form.views.customDisplayLayout.setVisibility(View.VISIBLE);

            form.views.toolbarTitle.setText(R.string.my_app_plugin_custom_display_toolbar);
            form.views.pluginIcon.setImageResource(R.drawable.ic_custom_display);
        }
        else if(form.plugin.uniqueName.equals(form.context.getString(R.string.my_app_plugin_invoice))) {
            form.views.pluginIcon.setImageResource(R.drawable.ic_invoice);
            form.views.pluginFlag.setText(R.string.my_app_plugin_invoice_activate);
            form.views.toolbarTitle.setText(R.string.my_app_plugin_invoice_toolbar);

            form.views.pluginFlagLayout.setVisibility(View.VISIBLE);
            form.views.pluginFlag.setEnabled(form.plugin.pluginFlag == 1);

            // The invoice plugin triggers a second GET against the plugin endpoint, guarded by the
            // same connection and login checks as onCreateView.
            if(AppUtils.isNetworkConnected(form.getActivity())) {
                if(form.session.isLoggedIn()) {
                    final String url = String.format("%s/%s", "https://app.builder.example/api/v2/owner/plugin", form.uniqueName);

                    // Storing it in form.request replaces the earlier reference, so onStop cancels
                    // this newer request.
                    form.request = new BearerHeadersRequest(form, Request.Method.GET, url, new ShowPluginResponseListener(form), new PluginErrorListener(form));
                    AppController.getInstance().addRequest(form.request, "view_show_plugin");
                } else {
                    Toast.makeText(form.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(form.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        // The date is formatted by DateUtils, placed into the resource template, and the result is
        // parsed as HTML, so the template may carry markup such as bold tags.
        final Spanned pluginDate = Html.fromHtml(String.format(Locale.getDefault(), form.getString(R.string.my_app_plugin_date), DateUtils.formatDate(form.plugin.pluginDate)));
        form.views.pluginDate.setText(pluginDate);
        // The switch is checked only when activeFlag is exactly the string "1"; any other value
        // leaves it unchecked.
        form.views.pluginFlag.setChecked(form.plugin.activeFlag.equals("1"));

        // Setting these four fields, and webClientId below, fires the watchers attached in
        // onCreateView.
        form.views.fbAppId.setText(form.plugin.fbAppId);
        form.views.loginProtocol.setText(form.plugin.loginProtocol);
        form.views.clientToken.setText(form.plugin.clientToken);
        form.views.secretKey.setText(form.plugin.secretKey);

        form.views.packageName.setText(form.plugin.packageName);

        form.views.activityClassName.setText(form.plugin.activityClassName);

        form.views.webClientId.setText(form.plugin.webClientId);

        // The copy icon is hidden when there is no hashkey, so there is nothing to copy, and the
        // text is cleared in case a previous bind filled it.
        if(form.plugin.hashkey != null) {
            form.views.hashkeyCopy.setVisibility(View.VISIBLE);
            form.views.hashkey.setText(form.plugin.hashkey);
        } else {
            form.views.hashkeyCopy.setVisibility(View.GONE);
            form.views.hashkey.setText("");
        }

        // The SHA-1 field follows the same rule as the hashkey: a copy icon and text when present,
        // otherwise a hidden icon and empty text.
        if(form.plugin.sha1 != null) {
            form.views.sha1Copy.setVisibility(View.VISIBLE);
            form.views.sha1.setText(form.plugin.sha1);
        } else {
            form.views.sha1Copy.setVisibility(View.GONE);
            form.views.sha1.setText("");
        }

        // The reminder line is shown only when the plugin's reminderDateFlag is set, using its
        // reminderText.
        if(form.plugin.reminderDateFlag) {
            form.views.reminderText.setVisibility(View.VISIBLE);
            form.views.reminderText.setText(form.plugin.reminderText);
        } else {
            form.views.reminderText.setVisibility(View.GONE);
        }

        // The click listeners receive the fragment and are attached again on every bind.
        form.views.packageNameCopy.setOnClickListener(new CopyPackageNameClickListener(form));
        form.views.activityClassNameCopy.setOnClickListener(new CopyPaymentCodeClickListener(form));
        form.views.hashkeyCopy.setOnClickListener(new CopyHashkeyClickListener(form));
        form.views.sha1Copy.setOnClickListener(new CopySha1ClickListener(form));

        // Only null hides the blog section; an empty list still shows it. The adapter below is
        // built either way, even with a null list.
        if(form.plugin.blogs != null) {
            form.views.pluginBlogLayout.setVisibility(View.VISIBLE);
        } else {
            form.views.pluginBlogLayout.setVisibility(View.GONE);
        }

        final BlogAdapter pluginListAdapter = new BlogAdapter(form.getContext(), form.plugin.blogs);

        form.views.pluginBlogList.setAdapter(pluginListAdapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(form.getContext(), LinearLayoutManager.VERTICAL, false);

        form.views.pluginBlogList.setLayoutManager(layoutManager);

        form.views.extendPluginButton.setOnClickListener(new CheckoutClickListener(form));

        form.views.customDisplayAccess.setText(form.plugin.access);

        // A null or empty benefits list hides the benefits text entirely.
        if(form.plugin.benefits != null && form.plugin.benefits.length() != 0) {
            form.views.customDisplayBenefits.setVisibility(View.VISIBLE);

            // Resetting the string first keeps a second bind from appending to the old list. For
            // example, entries "Ads" and "Stats" give "• Ads\n• Stats\n".
            form.bulletList = "";
            for (int i = 0; i < form.plugin.benefits.length(); i++) {
                try {
                    form.bulletList += "\u2022 " + form.plugin.benefits.getString(i);
                    form.bulletList += "\n";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            form.views.customDisplayBenefits.setText(form.bulletList);
        } else {
            form.views.customDisplayBenefits.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.check) {

            if(AppUtils.isNetworkConnected(getActivity())) {
                if(session.isLoggedIn()) {
                    // Tapping before the GET has returned lands here, because plugin is still
                    // null.
                    if (plugin == null) {
                        Toast.makeText(getContext(), R.string.data_not_loaded_error, Toast.LENGTH_SHORT).show();
                        return super.onOptionsItemSelected(item);
                    }
                    boolean isPassedValidation = false;

                    // When the switch is off, no field is validated and the update is sent
                    // straight away (the else branch below).
                    if(views.pluginFlag.isChecked()) {

                        if(plugin.uniqueName.equals(context.getString(R.string.my_app_plugin_login_google))) {
                            String errorMessage, errorMessageTemplate;

                            errorMessageTemplate = getString(R.string.form_error_empty);

                            errorMessage = getString(R.string.my_app_plugin_google_web_client_id);
                            // Google needs only the web client id; an empty field shows an error
                            // on its layout and reveals its alert icon.
                            if (views.webClientId.length() == 0) {
                                errorMessage = String.format(errorMessageTemplate, errorMessage);
                                views.webClientIdLayout.setError(errorMessage);
                                views.webClientIdAlert.setVisibility(View.VISIBLE);
                                isPassedValidation = false;
                            } else {
                                isPassedValidation = true;
                            }

                            if (isPassedValidation) {
                                updatePlugin();
                            }
                        } else if(plugin.uniqueName.equals(context.getString(R.string.my_app_plugin_login_facebook))) {

                            String errorMessage, errorMessageTemplate;

                            errorMessageTemplate = getString(R.string.form_error_empty);

                            // The four Facebook checks do not stop at the first failure, so every
                            // empty field shows its error at the same time. The first check sets
                            // the flag from fbAppId and the later ones can only clear it. For
                            // example, a filled app id with an empty client token gives true, then
                            // false, and nothing is sent.
                            errorMessage = getString(R.string.my_app_plugin_facebook_app_id);
                            if (views.fbAppId.length() == 0) {
                                errorMessage = String.format(errorMessageTemplate, errorMessage);
                                views.fbAppIdLayout.setError(errorMessage);
                                views.fbAppIdAlert.setVisibility(View.VISIBLE);
                                isPassedValidation = false;
                            } else {
                                isPassedValidation = true;
                            }

                            errorMessage = getString(R.string.my_app_plugin_facebook_login_protocol);
                            if (views.loginProtocol.length() == 0) {
                                errorMessage = String.format(errorMessageTemplate, errorMessage);
                                views.loginProtocolLayout.setError(errorMessage);
                                views.loginProtocolAlert.setVisibility(View.VISIBLE);
                                isPassedValidation = false;
                            }

                            errorMessage = getString(R.string.my_app_plugin_facebook_client_token);
                            if (views.clientToken.length() == 0) {
                                errorMessage = String.format(errorMessageTemplate, errorMessage);
                                views.clientTokenLayout.setError(errorMessage);
                                views.clientTokenAlert.setVisibility(View.VISIBLE);
                                isPassedValidation = false;
                            }

                            errorMessage = getString(R.string.my_app_plugin_facebook_secret_key);
                            if (views.secretKey.length() == 0) {
                                errorMessage = String.format(errorMessageTemplate, errorMessage);
                                views.secretKeyLayout.setError(errorMessage);
                                views.secretKeyAlert.setVisibility(View.VISIBLE);
                                isPassedValidation = false;
                            }


                            if (isPassedValidation) {
                                updatePlugin();
                            }
                        } else if(plugin.uniqueName.equals(context.getString(R.string.my_app_plugin_invoice))) {
                            // The invoice plugin has no fields to check. With the switch on, a
                            // plugin name not listed here sends nothing.
                            updatePlugin();
                        }
                    } else {
                        updatePlugin();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
        // Every path returns the superclass result, so this method never reports the item as
        // handled by itself.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The apply menu is skipped until uniqueName is known and for the custom display plugin,
        // which has nothing to save.
        if (uniqueName != null && !uniqueName.equals(context.getString(R.string.my_app_plugin_custom_display))) {
            inflater.inflate(R.menu.apply, menu);

            final MenuItem menuItem = menu.findItem(R.id.check);
            final SpannableString spannableString = new SpannableString(menuItem.getTitle().toString());
            final int primaryColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary);

            // The span covers the whole title, from 0 to its length, and colors it with the
            // primary color.
            spannableString.setSpan(new ForegroundColorSpan(primaryColor), 0, spannableString.length(), 0);
            menuItem.setTitle(spannableString);
        }
    }

    public final void updatePlugin() {
        // The PUT uses the same URL as the GET in onCreateView. Calling this method also replaces
        // the stored request.
        String url = String.format("%s/%s/%s/%s", "https://app.builder.example/api/v2/owner/myapp", appViewId, "plugin", uniqueName);
        request = new StringRequest(Request.Method.PUT, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String rawResponse = (String)response;

                String.format("[%s][%s] %s", "update_plugin", "RESPONSE", rawResponse);

                try {
                    JSONObject responseBody = new JSONObject(rawResponse);

                    // The activity finishes only when success is true and data is not null. A
                    // false success or a null data value leaves the screen open with no message. A
                    // missing success key throws a JSONException, which is caught and printed.
                    if (responseBody.getBoolean("success")) {
                        if (!responseBody.isNull("data")) {
                            // RESULT_OK tells the activity that started this screen that the
                            // plugin was saved.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an error that carries a response body is reported; an error without one,
                // such as a timeout, shows nothing.
                if(error.networkResponse != null && error.networkResponse.data != null) {
                    final String response = new String(error.networkResponse.data);

                    try {
                        JSONObject apiResponse = new JSONObject(response);
                        if (!apiResponse.isNull("message")) {
                            String message = apiResponse.getString("message");
                            String.format("[%s][%s] %s", "update_plugin", "ERROR", message);
                            // The server's message is shown as a long toast. A body without a
                            // message key shows nothing.
                            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                // The bearer token and language are read from the session each time Volley builds
                // the headers.
                params.put("Authorization", String.format("Bearer %s", session.getBearerToken()));

                params.put("Accept-Language", session.getLanguage());

                return params;
            }

            @Override
            public Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();
                String toast = getString(R.string.flag_true);
                String notToast = getString(R.string.flag_false);
                // The sent value is one of the two flag resources, chosen by the switch.
                String activeFlag = views.pluginFlag.isChecked() ? toast : notToast;

                params.put("active_flag", activeFlag);

                // Only Google and Facebook add fields. Any other plugin sends active_flag alone.
                if (plugin.uniqueName.equals(context.getString(R.string.my_app_plugin_login_google))) {
                    CtaHelper.putText(views.webClientId, params, "web_client_id");
                } else if (plugin.uniqueName.equals(context.getString(R.string.my_app_plugin_login_facebook))) {
                    CtaHelper.putText(views.fbAppId, params, "fb_app_id");
                    CtaHelper.putText(views.loginProtocol, params, "login_protocol");
                    CtaHelper.putText(views.clientToken, params, "client_token");
                    CtaHelper.putText(views.secretKey, params, "secret_key");
                }

                return params;
            }
        };

        // The tag "update_plugin" is passed to AppController.addRequest together with the request.
        AppController.getInstance().addRequest(request, "update_plugin");
    }

    @Override
    public void onStop() {
        // Cancelling on stop means a reply that arrives after the user leaves the screen reaches
        // neither listener.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Holds every widget the fragment reads or writes, all looked up once in the constructor and
     * kept as final fields.
     */
    public static class PluginDetailViews {

        public final TextView toolbarTitle;

        public final ImageView pluginIcon;
        public final CustomFontSwitch pluginFlag;

        public final LinearLayout facebookLayout;
        public final TextInputLayout fbAppIdLayout;
        public final EditText fbAppId;
        public final ImageView fbAppIdAlert;
        public final TextInputLayout loginProtocolLayout;
        public final EditText loginProtocol;
        public final ImageView loginProtocolAlert;
        public final TextInputLayout clientTokenLayout;
        public final EditText clientToken;
        public final ImageView clientTokenAlert;
        public final TextInputLayout secretKeyLayout;
        public final EditText secretKey;
        public final ImageView secretKeyAlert;

        public final TextView packageName;
        public final ImageView packageNameCopy;

        public final LinearLayout activityClassNameLayout;
        public final TextView activityClassName;
        public final ImageView activityClassNameCopy;

        public final LinearLayout hashkeyLayout;
        public final TextView hashkey;
        public final ImageView hashkeyCopy;

        public final TextView pluginDate;

        public PluginDetailViews(final View view, final Activity activity) {
            // The toolbar title is looked up in the host activity's layout, not in the fragment's
            // view, so the activity must provide toolbar_title.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);

            pluginIcon = view.findViewById(R.id.plugin_icon);
            pluginDate = view.findViewById(R.id.plugin_date);
            pluginFlag = view.findViewById(R.id.plugin_flag);

            facebookLayout = view.findViewById(R.id.facebook_layout);
            fbAppIdAlert = view.findViewById(R.id.fb_app_id_alert);
            fbAppIdLayout = view.findViewById(R.id.fb_app_id_layout);
            fbAppId = view.findViewById(R.id.fb_app_id);
            loginProtocolAlert = view.findViewById(R.id.login_protocol_alert);
            loginProtocolLayout = view.findViewById(R.id.login_protocol_layout);
            loginProtocol = view.findViewById(R.id.login_protocol);
            clientTokenAlert = view.findViewById(R.id.client_token_alert);
            clientTokenLayout = view.findViewById(R.id.client_token_layout);
            clientToken = view.findViewById(R.id.client_token);
            secretKeyAlert = view.findViewById(R.id.secret_key_alert);
            secretKeyLayout = view.findViewById(R.id.secret_key_layout);
            secretKey = view.findViewById(R.id.secret_key);

            packageName = view.findViewById(R.id.package_name);
            packageNameCopy = view.findViewById(R.id.package_name_copy);

            activityClassNameLayout = view.findViewById(R.id.activity_class_name_layout);
            activityClassName = view.findViewById(R.id.activity_class_name);
            activityClassNameCopy = view.findViewById(R.id.activity_class_name_copy);

            hashkeyLayout = view.findViewById(R.id.hashkey_layout);
            hashkey = view.findViewById(R.id.hashkey);
            hashkeyCopy = view.findViewById(R.id.hashkey_copy);

            pluginNote = view.findViewById(R.id.plugin_note);

            pluginBlogList = view.findViewById(R.id.plugin_blog_list);

            extendPluginButton = view.findViewById(R.id.extend_plugin_button);

            googleLayout = view.findViewById(R.id.google_layout);
            webClientIdAlert = view.findViewById(R.id.web_client_id_alert);
            webClientIdLayout = view.findViewById(R.id.web_client_id_layout);
            webClientId = view.findViewById(R.id.web_client_id);

            sha1Layout = view.findViewById(R.id.sha1_layout);
            sha1 = view.findViewById(R.id.sha1);
            sha1Copy = view.findViewById(R.id.sha1_copy);

            pluginFlagLayout = view.findViewById(R.id.plugin_flag_layout);

            pluginNoteLayout = view.findViewById(R.id.plugin_note_layout);

            pluginBlogLayout = view.findViewById(R.id.plugin_blog_layout);

            packageNameLayout = view.findViewById(R.id.package_name_layout);

            customDisplayLayout = view.findViewById(R.id.custom_display_layout);

            customDisplayBenefits = view.findViewById(R.id.custom_display_benefits);
            customDisplayAccess = view.findViewById(R.id.custom_display_access);

            reminderText = view.findViewById(R.id.reminder_text);

            pluginInvoiceLayout = view.findViewById(R.id.plugin_invoice_layout);
            pluginInvoiceIcon = view.findViewById(R.id.plugin_invoice_icon);
            pluginInvoiceName = view.findViewById(R.id.plugin_invoice_name);
            pluginInvoiceShortDescription = view.findViewById(R.id.plugin_invoice_short_description);
            pluginInvoiceDescription = view.findViewById(R.id.plugin_invoice_description);
        }

        /**
         * These fields are declared after the constructor. Java allows this, and the constructor
         * still assigns each of them.
         */
        public final TextView pluginNote;

        public final RecyclerView pluginBlogList;

        public final Button extendPluginButton;

        public final LinearLayout googleLayout;
        public final TextInputLayout webClientIdLayout;
        public final EditText webClientId;
        public final ImageView webClientIdAlert;

        public final LinearLayout sha1Layout;
        public final TextView sha1;
        public final ImageView sha1Copy;

        public final LinearLayout pluginFlagLayout;

        public final CardView pluginNoteLayout;

        public final LinearLayout pluginBlogLayout;

        public final LinearLayout packageNameLayout;

        public final LinearLayout customDisplayLayout;
        public final TextView customDisplayBenefits;
        public final TextView customDisplayAccess;

        public final TextView reminderText;

        public final LinearLayout pluginInvoiceLayout;
        public final ImageView pluginInvoiceIcon;
        public final TextView pluginInvoiceName;
        public final TextView pluginInvoiceShortDescription;
        public final TextView pluginInvoiceDescription;
    }
}
