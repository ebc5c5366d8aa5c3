/*
 * Parses the menu-list reply as JSON and checks its "success" flag. On success, a non-null "data"
 * array is parsed into categories and stored on the fragment, and then the fragment loads its view
 * list. On failure, the reply's "message" is shown as a short toast. A reply that is not JSON, or
 * that lacks these keys, only prints a stack trace.
 */
package app.myapp;

import android.widget.Toast;

import com.android.volley.Response;

import app.model.ScreenComponent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the app's list categories on the product screen, then loads the first page of products.
 */
public final class MenuListResponseListener implements Response.Listener<String> {
    public final String tag;
    public final MyAppProductFragment fragment;

    public MenuListResponseListener(String tag, MyAppProductFragment fragment) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", tag, "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    fragment.setCategories(ScreenComponent.parseBasicComponents(json.getJSONArray("data")));
                }
                // This runs even when "data" is null or absent, so the view list loads with
                // whatever categories the fragment already has.
                fragment.loadViewList();
            } else {
                String message = json.getString("message");
                String.format("[%s][%s] %s", tag, "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
