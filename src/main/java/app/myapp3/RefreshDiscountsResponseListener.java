/*
 * Parses the discount refresh reply. On success with data, it rebuilds fragment.app and the list
 * adapter and switches between the list and the empty state. Success without data closes the
 * activity with RESULT_OK, and a failure shows error_msg as a short toast. Malformed JSON or a
 * missing key is caught and only printed, so the screen stays as it was.
 */
package app.myapp3;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.discount.DiscountAdapter;
import app.model.AppConfigModel;

/**
 * Handles the discount list refresh: the list is rebuilt from the reply, and the off content with
 * the not-available text shows when there are no discounts. The switch is left as it is.
 */
public class RefreshDiscountsResponseListener implements Response.Listener {
    public final MyAppDiscountFragment fragment;

    public RefreshDiscountsResponseListener(MyAppDiscountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw and receives Object, so a reply that is not a String would throw
        // ClassCastException here.
        String content = (String) response;
        String.format("[%s][%s] %s", "view_my_app_discount", "RESPONSE", content);
        try {
            JSONObject json = new JSONObject(content);
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    // fragment.app is replaced before the attachment check, so the model is
                    // updated even when the fragment has detached and no views are touched.
                    fragment.app = new AppConfigModel(json.getJSONObject("data"), 27);
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    // A new adapter is built on each refresh from the fresh model, sharing the
                    // fragment's request and session.
                    fragment.v.discountList.setAdapter(new DiscountAdapter(fragment.getActivity(), fragment.app, fragment, fragment.request, fragment.session));
                    // Both branches set both visibilities, so the list and the off content never
                    // show at the same time.
                    if (fragment.app.discounts.isEmpty()) {
                        fragment.v.contentText.setText(fragment.getString(R.string.my_app_discount_content_notavailable));
                        fragment.v.offContent.setVisibility(View.VISIBLE);
                        fragment.v.discountList.setVisibility(View.INVISIBLE);
                    } else {
                        fragment.v.offContent.setVisibility(View.INVISIBLE);
                        fragment.v.discountList.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The activity is checked because the reply may arrive after the fragment has
                    // detached.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            } else {
                // getString throws if error_msg is absent; that lands in the catch, and no toast
                // is shown.
                String message = json.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_app_discount", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
