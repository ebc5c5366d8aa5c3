/*
 * Success callback for the checkout fetch of CheckoutDomainFragment. It builds the selected order
 * from the data object and marks the activity result OK. On the first pending load, it also fills
 * the web-package spinner from web_packages, attaches a PackageSpinnerListener and fetches payment
 * methods. Each successful response then binds the order to the fragment's views.
 */
package app.checkout;

import com.android.volley.Response;
import android.app.Activity;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter4.PackageSpinnerAdapter;
import app.model.DomainPurchase;

public class CheckoutResponseListener implements Response.Listener {
    public final CheckoutDomainFragment owner;

    public CheckoutResponseListener(CheckoutDomainFragment checkoutDomainFragment) {
        owner = checkoutDomainFragment;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        String.format("[%s][%s] %s", "view_checkout", "RESPONSE", resp);

        try {
            JSONObject jObj = new JSONObject(resp);
            if (jObj.getBoolean("success") && !jObj.isNull("data")) {
                JSONObject dataObject = jObj.getJSONObject("data");

                // Passes mode 1 to DomainPurchase; package entries below use mode 2.
                owner.selectedOrder = new DomainPurchase(dataObject, 1);
                // Done before any list or view work, so the caller already gets RESULT_OK even if
                // later parsing throws.
                owner.getActivity().setResult(Activity.RESULT_OK);

                // isPending is cleared first, so responses to later fetchCheckout calls skip the
                // spinner setup and only rebind the order.
                if (owner.isPending) {
                    owner.isPending = false;

                    // A missing web_packages array throws here. That skips the spinner setup, the
                    // payment-method fetch and bindOrder, and isPending stays false, so no later
                    // response retries the setup.
                    JSONArray packageItems = dataObject.getJSONArray("web_packages");
                    ArrayList<DomainPurchase> dataSet = new ArrayList<>();
                    for (int i = 0; i < packageItems.length(); i++) {
                        // A malformed entry is dropped on its own; the rest of the list still
                        // loads.
                        try {
                            DomainPurchase order = new DomainPurchase(packageItems.getJSONObject(i), 2);
                            dataSet.add(order);
                        } catch (JSONException jex) {
                            jex.printStackTrace();
                        }
                    }

                    owner.orderItems = dataSet;
                    owner.webPackage = new PackageSpinnerAdapter(owner.context, R.layout.spinner_web_package, owner.orderItems);
                    owner.webPackage.setDropDownViewResource(R.layout.spinner_web_package);
                    owner.views.webPackageSpinner.setAdapter(owner.webPackage);
                    // The listener ignores its first selection callback, which a spinner fires
                    // once it is laid out with an adapter. This keeps the setup from triggering
                    // another checkout fetch.
                    owner.views.webPackageSpinner.setOnItemSelectedListener(new PackageSpinnerListener(this));

                    owner.fetchPaymentMethods();
                }

                CheckoutDomainFragment.bindOrder(owner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
