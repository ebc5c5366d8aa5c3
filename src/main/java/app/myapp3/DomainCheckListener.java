/*
 * Applies a domain-check response to the web-setting fragment's price label and its order and
 * check buttons. The JSON flag "error" selects an error toast. Otherwise "result" chooses between
 * the taken and available cases, and only the available case shows a price. Each path sets which
 * button is usable next. The fragment's progress dialog is dismissed at the end, after both the
 * normal and the JSON-error paths.
 */
package app.myapp3;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainCheckListener implements Response.Listener
{
    public final Button orderButton;
    public final Button checkButton;
    public final TextView priceView;
    public final MyAppWebSettingFragment dialog;

    public DomainCheckListener(MyAppWebSettingFragment dialog, TextView priceView, Button orderButton, Button checkButton)
    {
        this.dialog = dialog;
        this.priceView = priceView;
        this.orderButton = orderButton;
        this.checkButton = checkButton;
    }

    @Override public void onResponse(Object objResponse)
    {
        String strResponse = (String) objResponse;
        String action = "check_domain";
        String.format("[%s][%s] %s", action, "RESPONSE", strResponse);

        try
        {
            JSONObject jsonRes = new JSONObject(strResponse);
            // A missing "error" key throws here and jumps to the catch before any view is touched.
            boolean error = jsonRes.getBoolean("error");

            // Views change only while the fragment is attached and a price view was given.
            // Otherwise the response is parsed and dropped, though the progress dialog is still
            // dismissed.
            if ((this.dialog.getContext() != null) && (this.priceView != null))
            {
                if (error)
                {
                    String message = jsonRes.getString("error_msg");
                    Toast.makeText(this.dialog.getContext(), message, Toast.LENGTH_LONG).show();

                    // On a server error, ordering is disabled and dimmed to 0.3 alpha, the price
                    // is cleared, and checking is re-enabled so another check can be made.
                    this.orderButton.setEnabled(false);
                    this.orderButton.setAlpha(0.3f);

                    this.priceView.setText(null);

                    this.checkButton.setEnabled(true);
                }
                else
                {
                    // not available
                    boolean result = jsonRes.getBoolean("result");

                    // A taken domain keeps ordering disabled, shows the not-available text in its
                    // own color, and leaves checking enabled for another name.
                    if (result)
                    // true => not available
                    {
                        this.orderButton.setEnabled(false);
                        this.orderButton.setAlpha(0.3f);

                        this.priceView.setText(this.dialog.getString(R.string.dialog_create_web_domain_not_available));
                        this.priceView.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.dialog_create_web_price_not_available));

                        this.checkButton.setEnabled(true);
                    }
                    else
                    // false => available
                    {
                        // An available domain enables ordering at 0.9 alpha and shows
                        // "domain_price" as the server sent it. The check button is disabled.
                        this.orderButton.setEnabled(true);
                        this.orderButton.setAlpha(0.9f);

                        String domainPrice = jsonRes.getString("domain_price");
                        this.priceView.setText(domainPrice);
                        this.priceView.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.dialog_create_web_price));

                        this.checkButton.setEnabled(false);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            // A malformed response re-enables both buttons at 0.9 alpha and leaves the price text
            // as it was.
            if ((this.dialog.getContext() != null) && (this.priceView != null))
            {
                e.printStackTrace();

                this.orderButton.setEnabled(true);
                this.orderButton.setAlpha(0.9f);

                this.checkButton.setEnabled(true);
                this.checkButton.setAlpha(0.9f);
            }
        }

        // The isShowing check avoids dismissing a progress dialog that is no longer on screen.
        if (this.dialog.progressDialog.isShowing())
        {
            this.dialog.progressDialog.dismiss();
        }
    }
}
