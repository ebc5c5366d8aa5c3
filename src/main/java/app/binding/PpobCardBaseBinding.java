/*
 * Declares a card layout with a title and a subtitle text view for one PaymentProduct, with
 * setData implemented by PpobCardItemBinding.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontTextView;
import app.billing.PaymentProduct;

public abstract class PpobCardBaseBinding extends ViewDataBinding {

    /**
     * Assigned 0 in the static block below.
     */
    public static final int INITIAL_VALUE;

    public final CardView card;

    public final CustomFontTextView titleText;

    public final CustomFontTextView subtitleText;

    public PaymentProduct bill;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Stores the three views given by position after the base arguments.
     */
    public PpobCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView card, CustomFontTextView titleText, CustomFontTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setData(PaymentProduct item);}
