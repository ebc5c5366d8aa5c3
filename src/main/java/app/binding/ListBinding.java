/*
 * Abstract base for a list layout with a title, keeping the list and title views and the current
 * PaymentProduct item; setItem is left to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.PaymentProduct;

import com.custom.widget.customfont.CustomFontTextView;

public abstract class ListBinding extends ViewDataBinding
{

    public final RecyclerView listView;

    public final CustomFontTextView titleText;

    public ListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView listView,
                       CustomFontTextView titleText)
    {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.titleText = titleText;
    }

    /**
     * Variable id 2, the same id the text item and payment input bindings route to setItem.
     */
    public static final int ITEM_VARIABLE_ID = 2;

    public PaymentProduct item;

    public abstract void setItem(PaymentProduct item);

}
