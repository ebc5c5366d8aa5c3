/*
 * Lowers the checkout's month count by one and reloads the checkout, refusing to go below one.
 */
package app.myapp3;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.util.StringUtils;

import java.util.Locale;

public class MonthDecrementClickListener implements View.OnClickListener {
    public final MyAppPluginCheckoutFragment fragment;

    public MonthDecrementClickListener(MyAppPluginCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // At 1 or less a warning toast is shown and nothing changes, so a count that starts at 1
        // or above never drops below 1.
        if (fragment.monthCount <= 1) {
            StringUtils.showToast(fragment.context, R.string.my_app_plugin_min_month_warning, fragment.context, Toast.LENGTH_SHORT);
        }
        else {
            // For example, 3 becomes 2, the month label is reformatted with 2, and then
            // loadCheckout runs.
            fragment.monthCount--;
            fragment.views.monthText.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_month), fragment.monthCount));
            fragment.loadCheckout();
        }
    }
}
