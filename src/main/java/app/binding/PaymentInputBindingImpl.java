/*
 * Binds a PaymentProduct to a payment input form. Its image goes to the icon, its name to the
 * label, its typeIdValue to the input type of the id field, and its inputValue to the visibility
 * of the server id card. setItem, or setVariable with id 2, stores the product, sets dirty bit 0x1
 * and schedules a pass; the constructor and invalidateAll set bit 0x2. executeBindings copies and
 * clears the flags under the lock, derives the four values from the item, or defaults when it is
 * null, and applies them when either bit was set.
 */
package app.binding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.billing.PaymentProduct;
import app.runtime.ViewBindingAdapter;

import com.custom.widget.customfont.CustomFontAppCompatEditText;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;

public class PaymentInputBindingImpl extends PaymentInputBinding {

    /**
     * Slots 5 to 14 are found by id; slots 1 to 4 are bound views located through their layout
     * tags, and slot 0 is the root.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    public long dirtyFlags = -1;

    static
    {
        VIEW_INDEXES.put(R.id.header_layout, 5);
        VIEW_INDEXES.put(R.id.line, 6);
        VIEW_INDEXES.put(R.id.input_layout, 7);
        VIEW_INDEXES.put(R.id.id_layout, 8);
        VIEW_INDEXES.put(R.id.delete_user_id, 9);
        VIEW_INDEXES.put(R.id.server_id, 10);
        VIEW_INDEXES.put(R.id.delete_server_id, 11);
        VIEW_INDEXES.put(R.id.content_layout, 12);
        VIEW_INDEXES.put(R.id.list_games, 13);
        VIEW_INDEXES.put(R.id.button_submit, 14);
    }

    public PaymentInputBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Fifteen slots, indexes 0 through 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_INDEXES));
    }

    // receives the views mapped once by the public constructor
    private PaymentInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Argument order follows PaymentInputBinding's constructor, not slot order; for example
        // slot 11 fills the third parameter and slot 4 the last.
        super(bindingComponent, root, 0, (CustomFontButton) bindings[14],
                (LinearLayout) bindings[12],
                (ImageView) bindings[11],
                (ImageView) bindings[9],
                (RelativeLayout) bindings[5],
                (ImageView) bindings[1],
                (CustomFontAppCompatEditText) bindings[3],
                (CardView) bindings[8],
                (LinearLayout) bindings[7],
                (View) bindings[6],
                (RecyclerView) bindings[13],
                (CustomFontTextView) bindings[2],
                (CustomFontAppCompatEditText) bindings[10],
                (CardView) bindings[4]);

        // Mapping no longer needs these tags, so each bound view's tag, and below the root's, is
        // reset to null.
        this.iconView.setTag(null);
        this.inputIdEdit.setTag(null);

        ((RelativeLayout) bindings[0]).setTag(null);

        this.labelText.setTag(null);
        this.serverIdCard.setTag(null);

        root.setTag(com.welvevex.buataplikasiandroid.R.id.dataBinding, this);

        synchronized (this)
        {
            // Bit 0x2 makes the first pass apply defaults even if setItem is never called.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(PaymentProduct Item)
    {
        // The field write happens outside the lock; only the flag update is synchronized.
        this.item = Item;
        synchronized (this)
        {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, the item variable, before scheduling the rebind.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Snapshot and clear together, so a setItem that lands after this point keeps its bit
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the whole pass works from one product even if setItem runs meanwhile.
        PaymentProduct item = this.item;
        String itemImage = null;
        int inputIdBoxVisibility = 0;
        String inputIdLabel;
        int inputType;

        if ((dirtyFlags & 0x3L) != 0)
        {
            int itemTypeIdValue;
            int itemInputValue;

            // A null item yields a null image and label and zero for both codes, so the id field
            // becomes text input and the server id card is hidden.
            if (item != null)
            {
                itemImage = item.image;
                itemTypeIdValue = item.typeIdValue;
                itemInputValue = item.inputValue;
                inputIdLabel = item.name;
            } else
            {
                inputIdLabel = null;
                itemTypeIdValue = 0;
                itemInputValue = 0;
            }
            boolean itemTypeIdEqual0 = itemTypeIdValue == 0;
            boolean itemInputValueEqual2 = itemInputValue == 2;

            if ((dirtyFlags & 0x3L) != 0)
            {
                if (itemTypeIdEqual0)
                {
                    dirtyFlags |= 0x20L;
                } else
                {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0)
            {
                if (itemInputValueEqual2)
                {
                    dirtyFlags |= 0x8L;
                } else
                {
                    dirtyFlags |= 0x4L;
                }
            }
            // Example: typeIdValue 0 gives TYPE_CLASS_TEXT; any other value, such as 5, gives
            // TYPE_CLASS_NUMBER.
            inputType = itemTypeIdEqual0 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER;
            // Only inputValue 2 shows the card; 0, 1 or 3 give GONE, which also removes it from
            // layout.
            inputIdBoxVisibility = itemInputValueEqual2 ? View.VISIBLE : View.GONE;
        } else
        {
            // Reached only when neither bit is set, in which case the apply step below is skipped
            // too.
            inputIdLabel = null;
            inputType = 0;
        }

        // All four views are updated together on every qualifying pass, even when only one derived
        // value changed.
        if ((dirtyFlags & 0x3L) != 0)
        {

            ViewBindingAdapter.loadImage(this.iconView, itemImage);
            TextViewBindingAdapter.setText(this.labelText, inputIdLabel);
            this.serverIdCard.setVisibility(inputIdBoxVisibility);

            if (ViewDataBinding.getBuildSdkInt() >= 3)
                this.inputIdEdit.setInputType(inputType);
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
        // Id 2 is the item variable; a value of another type makes the cast throw
        // ClassCastException, while null is accepted and clears the item.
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
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
}
