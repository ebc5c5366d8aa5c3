/*
 * Base binding for a list row made of a card, a number view and a product name view, plus its
 * PaymentProduct. PpobSummaryItemBinding implements setData and fills the two texts.
 */
package app.binding;

import android.view.View;

import app.billing.PaymentProduct;

public abstract class AbstractPpobSummaryItemBinding extends androidx.databinding.ViewDataBinding {

    public static final int defaultFlag = 0;

    public PaymentProduct data;

    public final androidx.cardview.widget.CardView adapterItem;

    public final com.custom.widget.customfont.CustomFontTextView numView;

    public final com.custom.widget.customfont.CustomFontTextView nameProductView;

    /**
     * Arguments arrive as card, number view and name view, and each is stored in the field of the
     * same name.
     */
    public AbstractPpobSummaryItemBinding(Object bindingComponent, View root, int localFieldCount, androidx.cardview.widget.CardView adapterItem, com.custom.widget.customfont.CustomFontTextView numView, com.custom.widget.customfont.CustomFontTextView nameProductView) {
        super(bindingComponent, root, localFieldCount);
        this.adapterItem = adapterItem;
        this.numView = numView;
        this.nameProductView = nameProductView;
    }
    public abstract void setData(PaymentProduct data) ;
}
