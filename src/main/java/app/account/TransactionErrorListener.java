/*
 * Volley error callback for the success_transaction request; it reads the error message, touches
 * no view or fragment state and keeps no owner reference.
 */
package app.account;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class TransactionErrorListener implements Response.ErrorListener {

    public TransactionErrorListener(AccountSalesFragment owner) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "success_transaction", "ERROR", error.getMessage());
    }
}
