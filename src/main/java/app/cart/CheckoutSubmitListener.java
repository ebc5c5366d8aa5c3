/*
 * Validates the service checkout form and, if every check passes, sends the checkout POST request
 * through the shared request queue. Checks run in a fixed order and stop at the first failure:
 * empty date, empty time, no network, not logged in, then a cart item count of -1. Each failure
 * shows one field error or one toast. On success the checkout button is disabled and the new
 * request is stored in the fragment's request field.
 */
package app.cart;

import android.view.View;
import android.widget.Toast;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class CheckoutSubmitListener implements View.OnClickListener
{
    public final ServiceFragment fragment;

    public CheckoutSubmitListener(ServiceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        String emptyFormError = fragment.getString(R.string.form_error_empty);
        Boolean isValid = true;

        // The branches are chained with else-if, so only the first failing check reports; with
        // both date and time empty, only the date layout shows an error.
        if (fragment.views.date.getText().toString().length() == 0)
        {
            isValid = false;

            String fieldName = fragment.getString(R.string.cart_service_form_date);
            // The empty-field string is a format pattern that takes the field's label as its
            // argument.
            fragment.views.dateLayout.setError(String.format(emptyFormError, fieldName));
        }

        else if (fragment.views.time.getText().toString().length() == 0)
        {
            isValid = false;

            String fieldName = fragment.getString(R.string.cart_service_form_time);
            fragment.views.timeLayout.setError(String.format(emptyFormError, fieldName));
        }

        else if (! AppUtils.isNetworkConnected(fragment.getActivity()))
        {
            isValid = false;
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        else if (! fragment.loader.isLoggedIn())
        {
            isValid = false;
            Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }

        else if (fragment.cart.itemCount == -1) {
            isValid = false;
            Toast.makeText(fragment.getContext(), R.string.cart_payment_type_not_select_payment_type, Toast.LENGTH_SHORT).show();
        }

        if (isValid)
        {
            // Nothing in this method re-enables the button; that is left to the listeners passed
            // to the request.
            fragment.views.checkoutButton.setEnabled(false);

            fragment.request = new ServiceCheckoutRequest(fragment, com.android.volley.Request.Method.POST, "https://www.backend.example/api/v3/order/checkout_service.php", new CheckoutResponseListener(fragment), new CheckoutErrorListener(fragment));
            // The tag names this request in the shared queue.
            AppController.getInstance().addRequest(fragment.request, "checkout_service");
        }
    }
}
