package app.runtime;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Setters the data-binding classes call to show an image from its URL and a rupiah amount.
 */
public class ViewBindingAdapter {

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * The "Rp" prefix is fixed; the digit grouping follows the locale, e.g. 15000 shows as
     * "Rp 15.000" in Indonesian.
     */
    public static void setAmount(TextView view, int amount) {
        view.setText(String.format(Locale.getDefault(), "Rp %s",
                NumberFormat.getNumberInstance(Locale.getDefault()).format(amount)));
    }
}
