/*
 * Abstract base for a one-line item view that shows a PaymentProduct through titleText; the item
 * field and setItem are declared here and implemented by TextItemBindingImpl.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.billing.PaymentProduct;

import com.custom.widget.customfont.CustomFontTextView;

public abstract class TextItemBinding extends ViewDataBinding{

    /**
     * Matches the id TextItemBindingImpl checks in setVariable.
     */
    public static final int ITEM_VARIABLE_ID = 2;

    public PaymentProduct item;

    public final CustomFontTextView titleText;

    public TextItemBinding(Object bindingComponent, View root, int localFieldCount, CustomFontTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(PaymentProduct item);

}
