/*
 * A bottom sheet for choosing a call-to-action component's theme. It preselects the radio that
 * matches the component's current theme code, 0 through 3. requestThemeUpdate sends the theme
 * field as a PUT to the component's theme endpoint. On success it reloads the call-to-action in
 * the parent fragment, and also in MyComponentUpdateActivity when that activity hosts it, then
 * dismisses. Server error messages are toasted. component and parentFragment must be set before
 * the view is created, and a pending request is cancelled when the sheet stops.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;
import app.mycomponent.CtaFormFragment;
import app.session.AppPrefs;

public class ThemeCtaBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = ThemeCtaBottomSheet.class.getSimpleName();

    /**
     * Kept so onStop can cancel an update in flight; each call to requestThemeUpdate overwrites
     * it.
     */
    public StringRequest themeRequest;
    public ThemeCtaViews views;

    public Context context;
    public AppPrefs session;

    public CtaFormFragment parentFragment;
    public ScreenComponent component;

    /**
     * The theme code sent by requestThemeUpdate; it is not copied from component.theme here and
     * stays 0 until assigned.
     */
    public int theme;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_theme_cta, container, false);
        view.setTag(this.views = new ThemeCtaViews(view));

        // These preferences supply the bearer token and language for the request headers, so they
        // must exist before any update is sent.
        session = new AppPrefs(getContext());

        // A theme outside 0 to 3 leaves every radio unchecked.
        if (this.component.theme == 0) {
            this.views.defaultRadio.setChecked(true);
        } else if (this.component.theme == 1) {
            this.views.simpleRadio.setChecked(true);
        } else if (this.component.theme == 2) {
            this.views.lineRadio.setChecked(true);
        } else if (this.component.theme == 3) {
            this.views.borderRadio.setChecked(true);
        }

        this.views.closeIcon.setOnClickListener(new CloseSheetOnClickB(this));
        this.views.saveButton.setOnClickListener(new ThemeOptionClickListener(this));
        return view;
    }

    @Override
    public void onStop() {
        // Cancelling on stop stops Volley from delivering a late reply to listeners that touch
        // this sheet and its parent after it leaves the screen.
        if (themeRequest != null) {
            themeRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Builds and queues the theme update; the listeners below read parentFragment and this sheet,
     * so both must still be valid when the reply arrives.
     */
    public final void requestThemeUpdate() {
        themeRequest = new StringRequest(Request.Method.PUT,
                String.format("%s/%s/%s", "https://api.example/api/v2/owner/mycomponent", this.component.viewUid, "theme"),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String responseString = (String) response;
                        String logFormat = "[%s][%s] %s";
                        String.format(logFormat, "change_theme_cta", "RESPONSE", responseString);
                        try {
                            JSONObject json = new JSONObject(responseString);
                            // Success alone is not enough: null or missing data also skips the
                            // reload and keeps the sheet open.
                            if (json.getBoolean("success") && !json.isNull("data")) {
                                // The activity's helper reloads only when the parent sits in
                                // MyComponentUpdateActivity, while the parent fragment refreshes
                                // on every accepted success.
                                if (parentFragment.getActivity() instanceof MyComponentUpdateActivity) {
                                    ((MyComponentUpdateActivity) parentFragment.getActivity()).helper.loadCta(0);
                                }
                                parentFragment.fetchCtaView(0);
                                ThemeCtaBottomSheet.this.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // Only errors with a body are examined; a missing message or a non-JSON body shows
                // nothing.
                if (response != null && response.data != null) {
                    String responseString = new String(response.data);
                    String logFormat = "[%s][%s] %s";
                    try {
                        JSONObject json = new JSONObject(responseString);
                        if (!json.isNull("message")) {
                            String errorMessage = json.getString("message");
                            String.format(logFormat, "change_theme_cta", "ERROR", errorMessage);
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            public java.util.Map<String, String> getHeaders() {
                java.util.Map<String, String> params = new java.util.HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", String.format("Bearer %s", session.getBearerToken()));
                params.put("Accept-Language", session.getLanguage());
                return params;
            }

            @Override
            public java.util.Map<String, String> getParams() {
                java.util.Map<String, String> params = new java.util.HashMap<>();
                params.put("theme", String.valueOf(theme));
                return params;
            }
        };

        // Queued under the tag "change_theme_cta".
        AppController.getInstance().addRequest(this.themeRequest, "change_theme_cta");
    }

    /**
     * Holds the sheet's views, found once per created view and stored as its tag.
     */
    public static class ThemeCtaViews {

        public final ImageView closeIcon;
        public final Button saveButton;
        public final RadioButton defaultRadio;
        public final RadioButton simpleRadio;
        public final RadioButton lineRadio;
        public final RadioButton borderRadio;

        public ThemeCtaViews(View view) {
            this.closeIcon = view.findViewById(R.id.theme_cta_close);
            this.saveButton = view.findViewById(R.id.theme_cta_save);

            this.defaultRadio = view.findViewById(R.id.theme_cta_default);
            this.simpleRadio = view.findViewById(R.id.theme_cta_simple);
            this.lineRadio = view.findViewById(R.id.theme_cta_line);
            this.borderRadio = view.findViewById(R.id.theme_cta_border);
        }
    }
}
