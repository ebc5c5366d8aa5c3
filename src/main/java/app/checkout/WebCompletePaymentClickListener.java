/*
 * Opens CompletePaymentActivity for the current web's order through the fragment's retryLauncher,
 * passing orderUniqueId as the selected-unique-id extra. Nothing happens while webInfo is null or
 * when orderStatus is 3.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.web.CompletePaymentActivity;

public class WebCompletePaymentClickListener implements View.OnClickListener {

    public final WebFragment fragment;

    public WebCompletePaymentClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The null check comes first, so orderStatus is only read once webInfo exists.
        if (fragment.webInfo != null && fragment.webInfo.orderStatus != 3) {
            Intent intent = new Intent(fragment.getActivity(), CompletePaymentActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", fragment.webInfo.orderUniqueId);
            fragment.retryLauncher.launch(intent, null);
        }
    }
}
