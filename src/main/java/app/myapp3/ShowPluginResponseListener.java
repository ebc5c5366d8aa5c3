/*
 * Fills the plugin detail views from a JSON reply. When the reply reports success and has a
 * non-null data object, it shows the invoice layout, sets the name and both descriptions, and
 * loads the icon with Glide using the app's placeholder options. A failed reply, or one with no
 * data, changes nothing.
 */
package app.myapp3;

import android.view.View;

import app.util2.AppUtils;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowPluginResponseListener implements Response.Listener<String> {

    public final PluginDetailFragment fragment;

    public ShowPluginResponseListener(PluginDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final String response) {
        String.format("[%s][%s] %s", "view_show_plugin", "RESPONSE", response);
        try {
            final JSONObject jObj = new JSONObject(response);
            // getBoolean throws when "success" is missing; the catch below then prints the stack
            // trace and leaves every view untouched.
            final boolean success = jObj.getBoolean("success");
            if (success && !jObj.isNull("data")) {
                fragment.views.pluginInvoiceLayout.setVisibility(View.VISIBLE);

                final JSONObject data = jObj.getJSONObject("data");
                final String name = data.getString("name");
                final String icon = data.getString("icon");
                final String shortDescription = data.getString("short_description");
                // All four fields are read before any text is set, so a missing key skips every
                // text update and the icon load, even though the layout has already been made
                // visible.
                final String description = data.getString("description");

                fragment.views.pluginInvoiceName.setText(name);
                fragment.views.pluginInvoiceShortDescription.setText(shortDescription);
                fragment.views.pluginInvoiceDescription.setText(description);

                Glide.with(fragment.context).load(icon)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(fragment.views.pluginInvoiceIcon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
