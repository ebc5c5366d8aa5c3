/*
 * Shows a PaymentProduct's name in a single text view. setItem, or setVariable with id 2, stores
 * the item, sets dirty bit 0x1 and schedules a pass; the constructor and invalidateAll set bit
 * 0x2. executeBindings copies and clears the flags under the lock, then writes the item's name, or
 * null when no item is set, into titleText.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.billing.PaymentProduct;

import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;

public class TextItemBindingImpl extends TextItemBinding {

    public long dirtyFlags = -1L;

    public TextItemBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // No id table is needed: slot 0 is the root and slot 1 the text view, both found through
        // layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // receives the views mapped once by the public constructor
    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (CustomFontTextView) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);

        // Mapping no longer needs the text view's tag, so it is reset to null.
        this.titleText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this)
        {
            // Bit 0x2 makes the first pass run, so the text is set to null until an item arrives.
            this.dirtyFlags = (long) 0x2;
        }
        requestRebind();
    }

    @Override
    public void setItem(PaymentProduct Item)
    {
        this.item = Item;
        synchronized (this)
        {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 is ITEM_VARIABLE_ID.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear together, so a later setItem keeps its bit for the next pass.
            this.dirtyFlags = 0;
        }
        PaymentProduct item = this.item;
        // Stays null when item is null, for example before setItem, and the text view is then
        // given null.
        String itemName = null;

        if ((dirtyFlags & 0x3L) != 0)
        {

            if (item != null)
            {
                itemName = item.name;
            }
        }

        // Applies on either bit: 0x1 after setItem, 0x2 after construction or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0)
        {

            TextViewBindingAdapter.setText(this.titleText, itemName);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a PaymentProduct makes the cast throw.
        if (2 == variableId)
        {
            setItem((PaymentProduct) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
