/*
 * Puts the domain check form into its failed state. When the error body is JSON with a non-null
 * message, the strings under errors.domain_name are joined into the status text. Then the
 * continue-to-buy button is disabled, its card greyed, the status shown in the failure color and
 * the domain input re-enabled.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import com.android.volley.Response;

public class CheckDomainErrorListener implements Response.ErrorListener {
  public final CheckDomainDialog owner;

  public CheckDomainErrorListener(CheckDomainDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    if (error.networkResponse != null) {
      if (error.networkResponse.data != null) {
        // The body is decoded with the platform default charset; a body that is not a JSON object
        // goes to the catch below, which skips only the status text.
        String jsonString = new String(error.networkResponse.data);
        String stringValue = null;
        try {
          JSONObject object = new JSONObject(jsonString);
          if (!object.isNull("message")) {
            stringValue = object.getString("message");
            String.format(
                "[%s][%s] %s",
                "submit_check_domain", "ERROR", stringValue);
            // show error message
            JSONObject errorsObject = object.getJSONObject("errors");

            // If errors or domain_name is missing, these getters throw JSONException, so the
            // status keeps its previous text while the styling below still runs.
            JSONArray errorsArray = errorsObject.getJSONArray("domain_name");
            ArrayList listdata = new ArrayList<>();

            for (int i = 0; i < errorsArray.length(); i++) {
              try {
                listdata.add((String) errorsArray.getString(i));
              } catch (JSONException e) {
                e.printStackTrace();
              }

            }

            // Example: the array ["taken", "too short"] becomes "taken, too short"; an empty array
            // gives an empty string.
            String domainError = TextUtils.join(", ", listdata);

            owner.domainViews.domainStatus.setText(domainError);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    // These steps sit outside the body checks, so they also run for errors with no response or no
    // data.
    owner.domainViews.continueBuyButton.setEnabled(false);
    owner.domainViews.continueBuyLayout.setCardBackgroundColor(
            ContextCompat.getColor(owner.context, R.color.check_domain_button_disable));

    owner.domainViews.domainStatus.setVisibility(View.VISIBLE);
    owner.domainViews.domainStatus.setTextColor(
            ContextCompat.getColor(owner.context, R.color.check_domain_failed));

    owner.domainViews.domainInput.setEnabled(true);
  }
}
