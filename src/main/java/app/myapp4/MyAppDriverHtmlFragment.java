/*
 * Shows and saves the HTML switch and HTML code of the app whose id comes from the hosting
 * activity's intent. onCreateView inflates the form and wraps its views in HtmlViews. When the
 * device is online and the user is logged in, it sends a GET whose reply becomes appData and is
 * shown by bindForm, which a subclass overrides to read other fields. The check menu item sends a
 * PUT to the same URL, and on success the activity finishes with RESULT_OK. The request field
 * holds only the latest request, which onStop cancels before it re-enables the check item.
 */
package app.myapp4;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontEditText;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util2.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTML page of the driver app of the app in the intent: a switch and the HTML code, loaded when
 * the view is created and saved from the check menu item. MyAppPartnerHtmlFragment does the same
 * for the partner app.
 */
public class MyAppDriverHtmlFragment extends Fragment {
    public static final String TAG = MyAppDriverHtmlFragment.class.getSimpleName();
    public AppPrefs session;
    public String appId;
    public HtmlViews views;
    /**
     * Reassigned by each GET and each PUT, so onStop can cancel only the request sent last.
     */
    public StringRequest request;
    /**
     * Null until a GET reply has success true and non-null data; while it is null, the check item
     * refuses to save.
     */
    public AppConfigModel appData;
    /** Key prefix of the app's settings, "driver" or "partner". */
    public String keyPrefix = "driver";
    /**
     * Read in onCreateView, so a subclass has to set it in its constructor, as the partner page
     * does.
     */
    public int toolbarTitleRes = R.string.my_app_driver_html_toolbar;
    /**
     * Kept so that onStop can re-enable the item when a cancelled PUT never reaches the listeners
     * that would do so.
     */
    private MenuItem checkItem;

    public MyAppDriverHtmlFragment() {
        // Without this call, the fragment's onCreateOptionsMenu is never called and the check item
        // does not appear.
        this.setHasOptionsMenu(true);
    }

    /**
     * The flag is on only for 1. A null code leaves the field empty.
     */
    public void bindForm() {
        views.flagSwitch.setChecked(appData.driverAppHtmlFlag == 1);
        views.codeEditText.setText(appData.driverAppHtmlCode == null ? "" : appData.driverAppHtmlCode);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_app_html, container, false);

        views = new HtmlViews(view, getActivity());
        view.setTag(views);

        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getContext());

        // The toolbar title is in the activity's layout, not the fragment's, so it is null when
        // the host has no such view.
        if (views.toolbarTitle != null) {
            views.toolbarTitle.setText(getString(toolbarTitleRes));
        }

        // Offline or logged out, nothing is requested: the form stays empty, appData stays null
        // and saving is refused.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String url = String.format("%s/%s", "https://backend.example/api/myapp", appId);
                request = new AppHtmlRequest(this, Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A refusal or null data leaves appData unchanged, which on the first
                            // load means it stays null.
                            if (jsonObject.getBoolean("success") && !jsonObject.isNull("data")) {
                                appData = new AppConfigModel(jsonObject.getJSONObject("data"), 33);
                                bindForm();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only printed, and the form stays unfilled.
                            e.printStackTrace();
                        }
                    }
                }, new LogErrorListener("view_app"));
                AppController.getInstance().addRequest(request, "view_app");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.check && appData == null) {
            Toast.makeText(getContext(), R.string.data_not_loaded_error, Toast.LENGTH_SHORT).show();
        } else if (item.getItemId() == R.id.check) {
            // Disabled until the reply, so a second tap cannot send the update twice.
            item.setEnabled(false);
            checkItem = item;
            // Each branch that sends nothing re-enables the item at once, since no reply listener
            // will run to do it.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    String url = String.format("%s/%s", "https://backend.example/api/myapp", appId);
                    request = new AppHtmlRequest(this, Request.Method.PUT, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getBoolean("success")) {
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                } else {
                                    // If error_msg is missing, getString throws, and the catch
                                    // below still re-enables the item.
                                    Toast.makeText(getContext(), jsonObject.getString("error_msg"), Toast.LENGTH_SHORT).show();
                                    item.setEnabled(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                item.setEnabled(true);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            item.setEnabled(true);
                        }
                    });
                    AppController.getInstance().addRequest(request, "update_app");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        // The base Fragment implementation returns false, so the selection is not reported as
        // handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if (request != null) {
            request.cancel();
        }
        if (checkItem != null) {
            checkItem.setEnabled(true);
        }
        super.onStop();
    }

    /**
     * Logs the body of a failed request under its tag.
     */
    public static class LogErrorListener implements Response.ErrorListener {
        public final String tag;

        public LogErrorListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // networkResponse is null when no HTTP reply arrived, for example on a timeout, so
            // only a body the server sent is read.
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null && networkResponse.data != null) {
                String.format("[%s][%s] %s", tag, "ERROR", new String(networkResponse.data));
            }
        }
    }

    public static class HtmlViews {
        public final TextView toolbarTitle;
        public final CustomFontSwitch flagSwitch;
        public final CustomFontEditText codeEditText;

        public HtmlViews(View view, Activity activity) {
            // Looked up in the activity because the toolbar sits outside the fragment's own view.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.flagSwitch = view.findViewById(R.id.app_html_flag);
            this.codeEditText = view.findViewById(R.id.app_html_code);
        }
    }
}
