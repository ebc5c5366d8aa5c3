package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

/**
 * Raises the month count by one, relabels the month view and reloads the checkout for that
 * length.
 */
public class MonthIncrementClickListener implements View.OnClickListener {
    public final MyAppPluginCheckoutFragment fragment;

    public MonthIncrementClickListener(MyAppPluginCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.monthCount++;
        fragment.views.monthText.setText(String.format(Locale.getDefault(), fragment.context.getString(R.string.my_app_plugin_month), fragment.monthCount));
        fragment.loadCheckout();
    }
}
