/*
 * Groups the fourteen views of one product row so callers reach them by field rather than by
 * repeated lookups. The constructor does no lookup and no null check: each argument, null
 * included, is stored unchanged, so whoever builds the binding must pass views in the declared
 * order.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontEditText;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView;

/**
 * Holds the views of one multiple-product row. All fields are set once in the constructor.
 */
public final class ListMultipleProductBinding {
    public final ConstraintLayout root;
    public final CardView cardView;
    public final ImageView deleteButton;
    /**
     * title, titleLayout and titleWarning form an editable text, its FrameLayout and an ImageView.
     * price, priceLayout and priceWarning repeat the same three types.
     */
    public final ImageView image;
    public final CustomFontTextView menuLabel;
    public final Spinner menuSpinner;
    public final CustomFontEditText price;
    public final FrameLayout priceLayout;
    public final ImageView priceWarning;
    public final CustomFontEditText title;
    public final FrameLayout titleLayout;
    public final ImageView titleWarning;
    public final CustomFontTextView typeLabel;
    public final Spinner typeSpinner;

    /**
     * Several parameters share a type (four ImageViews, two each of Spinner, FrameLayout,
     * CustomFontEditText and CustomFontTextView). Swapping two of them still compiles, so the
     * argument order has to match the field order by hand.
     */
    public ListMultipleProductBinding(ConstraintLayout root, CardView cardView, ImageView deleteButton,
            ImageView image, CustomFontTextView menuLabel, Spinner menuSpinner, CustomFontEditText price,
            FrameLayout priceLayout, ImageView priceWarning, CustomFontEditText title,
            FrameLayout titleLayout, ImageView titleWarning, CustomFontTextView typeLabel, Spinner typeSpinner) {
        this.root = root;
        this.cardView = cardView;
        this.deleteButton = deleteButton;
        this.image = image;
        this.menuLabel = menuLabel;
        this.menuSpinner = menuSpinner;
        this.price = price;
        this.priceLayout = priceLayout;
        this.priceWarning = priceWarning;
        this.title = title;
        this.titleLayout = titleLayout;
        this.titleWarning = titleWarning;
        this.typeLabel = typeLabel;
        this.typeSpinner = typeSpinner;
    }
}
