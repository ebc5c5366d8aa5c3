/*
 * Holds the fixed view references of a payment confirmation layout together with the
 * PaymentProduct being shown, as a ViewDataBinding base. A subclass such as PpobConfirmBinding
 * passes the views in through the constructor, stores a product through setData and then writes
 * the product's fields into these views when bindings run. Every view field is final, so the views
 * cannot change after construction; only data is reassigned.
 */
package app.binding;

import android.view.View;

import app.billing.PaymentProduct;

public abstract class AbstractPpobConfirmBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The subclass setData assigns this and executeBindings reads it back. It may be null, in
     * which case PpobConfirmBinding clears the texts and applies its default visibilities.
     */
    public PaymentProduct data;

    public final com.custom.widget.customfont.CustomFontButton buttonConfirmPayment;

    public final com.custom.widget.customfont.CustomFontTextView totalNominalLabel;

    public final android.widget.LinearLayout disclaimerLayout;

    public final com.custom.widget.customfont.CustomFontTextView productName;

    public final android.widget.ImageView iconFirst;

    public final android.widget.ImageView iconSecond;

    public final com.custom.widget.customfont.CustomFontTextView nominalValue;

    public final com.custom.widget.customfont.CustomFontTextView nominalLabel;

    public final android.widget.LinearLayout dataLayout;

    public final com.custom.widget.customfont.CustomFontTextView nameProduct;

    public final com.custom.widget.customfont.CustomFontTextView dataValue;

    public final android.widget.RelativeLayout confirmLayout;

    public final com.custom.widget.customfont.CustomFontTextView productNameLabel;

    public final com.custom.widget.customfont.CustomFontTextView totalNominalValue;
    /**
     * titleView and productNameView are filled from constructor arguments with other names,
     * nominalTitle and productNameTitle, so match views by position, not by name, when adding or
     * moving views.
     */
    public final com.custom.widget.customfont.CustomFontTextView titleView;
    public final com.custom.widget.customfont.CustomFontTextView productNameView;

    /**
     * A subclass must pass views in this argument order, which does not follow the field order.
     * localFieldCount goes straight to ViewDataBinding.
     */
    public AbstractPpobConfirmBinding(Object bindingComponent, View root, int localFieldCount, com.custom.widget.customfont.CustomFontButton buttonConfirmPayment, com.custom.widget.customfont.CustomFontTextView totalNominalLabel, android.widget.LinearLayout disclaimerLayout, com.custom.widget.customfont.CustomFontTextView productName, android.widget.ImageView iconFirst, android.widget.ImageView iconSecond, com.custom.widget.customfont.CustomFontTextView nominalValue, com.custom.widget.customfont.CustomFontTextView nominalTitle, com.custom.widget.customfont.CustomFontTextView nominalLabel, android.widget.LinearLayout dataLayout, com.custom.widget.customfont.CustomFontTextView numTitle, com.custom.widget.customfont.CustomFontTextView nameProduct, com.custom.widget.customfont.CustomFontTextView productNameTitle, com.custom.widget.customfont.CustomFontTextView dataValue, android.widget.RelativeLayout confirmLayout, com.custom.widget.customfont.CustomFontTextView productNameLabel, com.custom.widget.customfont.CustomFontTextView totalNominalValue) {
        super(bindingComponent, root, localFieldCount);
        this.buttonConfirmPayment = buttonConfirmPayment;
        this.totalNominalLabel = totalNominalLabel;
        this.disclaimerLayout = disclaimerLayout;
        this.productName = productName;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.nominalValue = nominalValue;
        this.nominalLabel = nominalLabel;
        this.dataLayout = dataLayout;
        this.nameProduct = nameProduct;
        this.dataValue = dataValue;
        this.confirmLayout = confirmLayout;
        this.productNameLabel = productNameLabel;
        this.totalNominalValue = totalNominalValue;
        this.titleView = nominalTitle;
        this.productNameView = productNameTitle;
    }
    /**
     * In PpobConfirmBinding this stores the product, marks it dirty and requests a rebind; the
     * views change later, in executeBindings.
     */
    public abstract void setData(PaymentProduct data) ;
}
