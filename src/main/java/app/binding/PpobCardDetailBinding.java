/*
 * Declares a card layout with title, subtitle, label and value text views for one PaymentProduct,
 * leaving setData to a subclass. The constructor stores the views in parameter order.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontTextView;
import app.billing.PaymentProduct;

public abstract class PpobCardDetailBinding extends ViewDataBinding {

    /**
     * Assigned 0 in the static block below.
     */
    public static final int INITIAL_VALUE;

    public final CustomFontTextView titleText;

    public final CustomFontTextView subtitleText;

    public final CardView card;

    public final CustomFontTextView labelText;

    public final CustomFontTextView valueText;

    public PaymentProduct bill;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Views are taken by position: title, subtitle, card, label, then value.
     */
    public PpobCardDetailBinding(Object bindingComponent, View rootView,
            int localFieldCount, CustomFontTextView titleText, CustomFontTextView subtitleText,
            CardView card, CustomFontTextView labelText, CustomFontTextView valueText) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.card = card;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public abstract void setData(PaymentProduct item);}
