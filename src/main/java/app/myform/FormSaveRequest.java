/*
 * A Volley string request that sends the current order of the editor's form lines. Its headers
 * match the form load request. getParams builds a form body holding the form id and a JSON array
 * that numbers each line by its place in the list.
 */
package app.myform;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.FormField;

public class FormSaveRequest extends StringRequest {
    public final MyAppFormEditFragment fragment;

    public FormSaveRequest(MyAppFormEditFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());
        return params;
    }

    /**
     * Volley reads the params when it builds the body. The order sent is therefore the list order
     * at that moment, including any swaps made by dragging.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("form_header_unique_id", fragment.formId);

        JSONArray lineArray = new JSONArray();

        try {
            for(int i = 0; i < fragment.form.lines.size(); i++) {
                JSONObject lineJson = new JSONObject();
                FormField line = fragment.form.lines.get(i);

                lineJson.put("unique_id", line.uniqueId);
                // Sequence numbers are 1-based strings: the third line in the list is sent with
                // seq "3".
                lineJson.put("seq", String.valueOf(i + 1));

                lineArray.put(lineJson);
            }
        } catch (JSONException e) {
            // A JSON failure ends the loop, so form_line holds only the lines added before it.
            e.printStackTrace();
        }

        params.put("form_line", lineArray.toString());
        return params;
    }
}
