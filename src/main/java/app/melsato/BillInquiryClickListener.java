/*
 * Handles the submit tap on the bill screen. It checks the fragment's ppobCode, inputValue and
 * input text, and shows a warning toast for the first case that fails. Otherwise, when the device
 * is online and the user is logged in, it disables the submit button and queues a GET inquiry. The
 * inquiry URL carries the product code, the URL-encoded customer number and the view UID. The
 * response goes to BillResponseListener and errors go to BillCheckErrorListener.
 */
package app.melsato;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Locale;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class BillInquiryClickListener implements View.OnClickListener {

    public final BillFragment fragment;

    public BillInquiryClickListener(BillFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Checks run in order and the first match wins. With inputValue 2, a missing ppobCode
        // together with empty text gives the combined region-and-value warning.
        if (this.fragment.ppobCode == null && (this.fragment.binding.inputText.getText() != null && this.fragment.binding.inputText.getText().toString().isEmpty()) && this.fragment.inputValue == 2) {

            Toast.makeText(this.fragment.getContext(), String.format(Locale.getDefault(), this.fragment.getString(R.string.fragment_component_ppob_bill_warning_region_and_value_empty), this.fragment.label), Toast.LENGTH_SHORT).show();

        } else if (this.fragment.ppobCode == null && this.fragment.inputValue == 2 && !this.fragment.binding.inputText.getText().toString().isEmpty()) {

            // Here ppobCode is missing but text is present. PD reports a missing region, and any
            // other code names the header product in the value warning.
            if (this.fragment.code.equals("PD")) {
                Toast.makeText(this.fragment.getContext(), R.string.fragment_component_ppob_bill_warning_region_empty, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.fragment.getContext(), String.format(Locale.getDefault(), this.fragment.getString(R.string.fragment_component_ppob_bill_warning_value_empty), this.fragment.product.name), Toast.LENGTH_SHORT).show();
            }

        } else if (this.fragment.binding.inputText.getText() != null && this.fragment.binding.inputText.getText().toString().isEmpty() && this.fragment.inputValue == 2) {

            // Reached when ppobCode is set but the text is empty with inputValue 2. It shows the
            // same value warning as the next branch.
            Toast.makeText(this.fragment.getContext(), String.format(Locale.getDefault(), this.fragment.getString(R.string.fragment_component_ppob_bill_warning_value_empty), this.fragment.label), Toast.LENGTH_SHORT).show();

        } else if (this.fragment.binding.inputText.getText().toString().isEmpty()) {

            // Empty text with any other inputValue gets the same warning, so an inquiry is never
            // sent with an empty field.
            Toast.makeText(this.fragment.getContext(), String.format(Locale.getDefault(), this.fragment.getString(R.string.fragment_component_ppob_bill_warning_value_empty), this.fragment.label), Toast.LENGTH_SHORT).show();

        } else {

            if (AppUtils.isNetworkConnected(this.fragment.getActivity())) {

                // A fresh AppPrefs is stored on the fragment because BillInquiryRequest.getHeaders
                // reads the token and language from fragment.session.
                this.fragment.session = new AppPrefs(this.fragment.getActivity());

                if (this.fragment.session.isLoggedIn()) {

                    // Disabled before queuing so a second tap cannot queue a duplicate inquiry.
                    this.fragment.binding.submitButton.setEnabled(false);

                    String phoneNumber = "";
                    String parsedUrl;

                    if (this.fragment.binding.inputText.getText() != null) {
                        // Uri.encode escapes characters such as spaces so the number stays a
                        // single query value. For example, "0812 345" becomes "0812%20345".
                        phoneNumber = Uri.encode(this.fragment.binding.inputText.getText().toString());
                    }

                    // PD and INP send the fragment's ppobCode. Other codes send the productCode of
                    // the single selected product from the detail response.
                    if (this.fragment.code.equals("PD") || this.fragment.code.equals("INP")) {

                        parsedUrl = String.format("%s?%s=%s&%s=%s&%s=%s",
                                "https://app.appmaker.example/api/ppob/post-inquiry",
                                "code_ppob", this.fragment.ppobCode,
                                "customer_no", phoneNumber,
                                "view_uid", this.fragment.viewUid);

                    } else {

                        parsedUrl = String.format("%s?%s=%s&%s=%s&%s=%s",
                                "https://app.appmaker.example/api/ppob/post-inquiry",
                                "code_ppob", this.fragment.selectedProduct.productCode,
                                "customer_no", phoneNumber,
                                "view_uid", this.fragment.viewUid);

                    }

                    // Method 0 is Volley's GET. The request is kept on the fragment and queued
                    // under the check_bill tag.
                    this.fragment.request = new BillInquiryRequest(this.fragment, 0,
                            parsedUrl,
                            new BillResponseListener(this.fragment),
                            new BillCheckErrorListener(this.fragment));

                    AppController.getInstance().addRequest(this.fragment.request, "check_bill");

                } else {

                    Toast.makeText(this.fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                }

            } else {

                Toast.makeText(this.fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

            }

        }
    }
}
