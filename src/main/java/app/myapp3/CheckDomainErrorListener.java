/*
 * Handles a failed domain check request by turning both action buttons back on at alpha 0.9 and
 * then closing the owner's progress dialog.
 */
package app.myapp3;

import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public class CheckDomainErrorListener implements Response.ErrorListener {

    public final MyAppWebSettingFragment owner;
    public final TextView domainText;
    public final Button firstButton;
    public final Button secondButton;

    public CheckDomainErrorListener(
            MyAppWebSettingFragment owner,
            TextView domainText,
            Button firstButton,
            Button secondButton
    ) {
        this.owner = owner;
        this.domainText = domainText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "check_domain", "ERROR", error.getMessage());
        // Buttons are changed only while the fragment still has a context and the domain text view
        // exists, but the dialog is closed either way.
        if (owner.getContext() != null && domainText != null) {
            firstButton.setEnabled(true);
            firstButton.setAlpha(0.9F);
            secondButton.setEnabled(true);
            secondButton.setAlpha(0.9F);
        }
        // The isShowing check keeps dismiss from running on a dialog that is already closed.
        if (owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
    }
}
