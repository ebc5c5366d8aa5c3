/*
 * Holds one shipping choice and formats it as a display label with the courier name, an optional
 * etd, a service label and a price formatted for the locale.
 */
package app.model;

import android.content.Context;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

public class ShippingOption {
    public int position = 0;
    public boolean selected = false;
    public ShippingRoute service;
    public String courierName;
    public String serviceDescription;
    public String serviceCode;
    public String etd;
    public int price;

    public String formatLabel(Context context, String serviceLabel) {
        // etd must not be null. An empty etd picks the string without it, and otherwise etd is
        // placed between the courier name and the service label.
        if (etd.length() == 0) {
            // The price goes through the default locale's number format, so 15000 shows as 15,000
            // in an English locale.
            return String.format(
                    Locale.getDefault(),
                    context.getString(R.string.cart_expedition_type_full_name),
                    courierName,
                    serviceLabel,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(this.price)
            );
        } else {
            return String.format(
                    Locale.getDefault(),
                    context.getString(R.string.cart_expedition_type_full_name_with_etd),
                    courierName,
                    etd,
                    serviceLabel,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(this.price)
            );
        }
    }

}
