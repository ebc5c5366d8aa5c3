/*
 * Loads one segment into the form. When the reply has success true and a non-null data object, it
 * builds a SectionItem, stores it in the fragment's segment field, initialises the views and sets
 * RESULT_OK on the activity.
 */
package app.mycomponent;

import android.app.Activity;

import app.model.SectionItem;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewSegmentResponseListener implements Response.Listener {
    public final SegmentFormFragment fragment;

    public ViewSegmentResponseListener(SegmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final String jsonResponse = (String) response;
        String.format("[%s][%s] %s", "view_segment", "RESPONSE", jsonResponse);

        try {
            final JSONObject jsonObject = new JSONObject(jsonResponse);
            // Both conditions are needed. A false success, or data that is missing or null, leaves
            // the form as it was.
            if (jsonObject.getBoolean("success") && !jsonObject.isNull("data")) {
                final JSONObject data = jsonObject.getJSONObject("data");
                final SectionItem item = new SectionItem(data, 1);
                fragment.segment = item;

                // segment is assigned first because initViews receives only the fragment.
                SegmentFormFragment.initViews(fragment);

                // The result is set without finishing, so the activity stays open and reports
                // RESULT_OK whenever it later closes.
                fragment.getActivity().setResult(Activity.RESULT_OK);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
