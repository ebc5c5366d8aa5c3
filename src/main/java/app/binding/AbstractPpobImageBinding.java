/*
 * Base binding for a product tile with a square icon, a title label and a card, plus the
 * PaymentProduct it shows; subclasses implement setData.
 */
package app.binding;

import android.view.View;

import app.billing.PaymentProduct;

public abstract class AbstractPpobImageBinding extends androidx.databinding.ViewDataBinding {

    public static final int defaultFlag = 0;

    public PaymentProduct data;

    public final com.custom.widget.SquareImageView icon;

    public final com.custom.widget.customfont.CustomFontTextView labelTitle;

    public final androidx.cardview.widget.CardView productItemLl;

    /**
     * The card comes before the title label in the argument list, though the fields are declared
     * the other way round.
     */
    public AbstractPpobImageBinding(Object bindingComponent, View root, int localFieldCount, com.custom.widget.SquareImageView icon, androidx.cardview.widget.CardView productItemLl, com.custom.widget.customfont.CustomFontTextView labelTitle) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.labelTitle = labelTitle;
        this.productItemLl = productItemLl;
    }
    public abstract void setData(PaymentProduct data) ;
}
