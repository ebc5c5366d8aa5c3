/*
 * Handles the server reply to saving an industry from IndustryFragment. A reply with success true
 * and non-null data takes one of two paths. In mode 0 it may prompt for a rating and then shows
 * the generation confirmation through spinnerAdapter. In any other mode it opens the download
 * screen for the category. Both paths then refresh app state and dismiss the fragment. Any other
 * reply, including malformed JSON, leaves the fragment open.
 */
package app.ui;

import com.android.volley.Response;
import android.content.Intent;

import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppDownloadActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveIndustryResponseListener implements Response.Listener {

    public final IndustryFragment owner;

    public SaveIndustryResponseListener(IndustryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // This listener must be attached to a request that delivers a String; any other type fails
        // this cast.
        String strResponse = (String) response;
        String.format("[%s][%s] %s", "save_industry", "RESPONSE", strResponse);
        try {
            JSONObject json = new JSONObject(strResponse);
            // getBoolean throws JSONException when success is missing or not a boolean, so control
            // jumps to the catch and nothing else runs.
            boolean success = json.getBoolean("success");

            // A missing data key and an explicit JSON null both count as null here and skip the
            // whole success path.
            if (success && !json.isNull("data")) {
                if (owner.mode == 0) {
                    if (owner.getActivity() != null) {
                        // An apkFlag of 1 shows the rate dialog before the generation
                        // confirmation.
                        if (owner.category != null && owner.category.apkFlag == 1) {
                            AppUtils.showRateDialog(owner.getContext());
                        }

                        if (owner.category != null) {
                            owner.spinnerAdapter.showGenerateConfirmation(owner.category, 0);
                        }
                    }
                } else {
                    // Unlike the mode-0 path, this one reads category without a null check, so any
                    // non-zero mode requires category to be set.
                    if (owner.getActivity() != null) {
                        Intent intent = new Intent(owner.getContext(), MyAppDownloadActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.category.uniqueId);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_codename", owner.category.codename);
                        // The result of the download screen returns to spinnerAdapter under
                        // request code 106.
                        owner.spinnerAdapter.startActivityForResult(intent, 106);
                    }
                }

                // The refresh and the dismissal run on both paths, even when getActivity() was
                // null and nothing else happened.
                owner.spinnerAdapter.refreshAppState();
                owner.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
