/*
 * Base binding that keeps final references to the views of a payment screen and a PaymentProduct,
 * and leaves setData to a subclass. The constructor copies selected arguments into the fields, so
 * argument names and field names do not line up one to one.
 */
package app.binding;

import android.view.View;

import app.billing.PaymentProduct;

public abstract class AbstractPpobPaymentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Null until a subclass assigns a product.
     */
    public PaymentProduct data;

    public final com.custom.widget.customfont.CustomFontButton buttonConfirmPayment;

    public final com.custom.widget.customfont.CustomFontTextView label1;

    public final android.widget.LinearLayout row1;

    public final com.custom.widget.customfont.CustomFontTextView label2;

    public final android.widget.ImageView icon;

    public final com.custom.widget.customfont.CustomFontTextView value3;

    public final com.custom.widget.customfont.CustomFontTextView value5;

    public final com.custom.widget.customfont.CustomFontTextView label3;

    public final com.custom.widget.customfont.CustomFontTextView value7;

    public final com.custom.widget.customfont.CustomFontTextView value9;

    public final android.widget.RelativeLayout footerLayout;

    public final com.custom.widget.customfont.CustomFontTextView label4;

    public final com.custom.widget.customfont.CustomFontTextView value10;

    /**
     * label3 comes from the value6 argument, label4 from label10 and value10 from label6. Each
     * other field takes the argument of the same name. Pass views strictly by position.
     */
    public AbstractPpobPaymentBinding(Object bindingComponent, View root, int localFieldCount, com.custom.widget.customfont.CustomFontButton buttonConfirmPayment, com.custom.widget.customfont.CustomFontTextView label1, android.widget.LinearLayout row1, com.custom.widget.customfont.CustomFontTextView label2, android.widget.ImageView icon, com.custom.widget.customfont.CustomFontTextView value3, com.custom.widget.customfont.CustomFontTextView value4, com.custom.widget.customfont.CustomFontTextView value5, android.widget.LinearLayout row5, com.custom.widget.customfont.CustomFontTextView value6, com.custom.widget.customfont.CustomFontTextView value7, com.custom.widget.customfont.CustomFontTextView value8, com.custom.widget.customfont.CustomFontTextView value9, android.widget.RelativeLayout footerLayout, com.custom.widget.customfont.CustomFontTextView label10, com.custom.widget.customfont.CustomFontTextView label6) {
        super(bindingComponent, root, localFieldCount);
        this.buttonConfirmPayment = buttonConfirmPayment;
        this.label1 = label1;
        this.row1 = row1;
        this.label2 = label2;
        this.icon = icon;
        this.value3 = value3;
        this.value5 = value5;
        this.label3 = value6;
        this.value7 = value7;
        this.value9 = value9;
        this.footerLayout = footerLayout;
        this.label4 = label10;
        this.value10 = label6;
    }
    /**
     * Left to the subclass. data is public and non-final, so the implementation can assign it and
     * read it back when binding runs.
     */
    public abstract void setData(PaymentProduct data) ;
}
