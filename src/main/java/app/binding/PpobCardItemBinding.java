/*
 * Shows a PaymentProduct's price and standard price on a card through the dirty-flag cycle.
 * setData stores the product and sets bit 0x1, the constructor and invalidateAll set 0x2, and
 * executeBindings copies and clears the flags under the lock, then writes both texts when either
 * bit was set.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;
import app.billing.PaymentProduct;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.runtime.ViewBindingAdapter;

public class PpobCardItemBinding extends PpobCardBaseBinding  {

    /**
     * Bit 0x1 marks a new product and 0x2 a full rebind.
     */
    public long dirtyFlags = -1;

    public PpobCardItemBinding(androidx.databinding.DataBindingComponent f, View root) {

        this(f, root, ViewDataBinding.mapBindings(
                f, root, 3, null, null));
    }

    private PpobCardItemBinding(androidx.databinding.DataBindingComponent f, View root, Object[] bindings) {

        // Slot 0 is the card, slot 2 feeds titleText and slot 1 feeds subtitleText.
        super(f, root, 0, (CardView) bindings[0], (CustomFontTextView) bindings[2], (CustomFontTextView) bindings[1]
        );
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Forces a first bind, which with no product shows a price of 0 and a null subtitle.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setData(PaymentProduct item) {
        this.bill = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 2 matches the one setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentProduct item = this.bill;
        String itemStandardPriceValue = null;

        // Stays 0 when the product is null, so setAmount still receives a number.
        int itemPriceValue = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                itemPriceValue = item.price;
                itemStandardPriceValue = item.standardPrice;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The price goes through ViewBindingAdapter.setAmount into the title; the standard
            // price text goes to the subtitle.
            ViewBindingAdapter.setAmount(this.titleText, itemPriceValue);

            TextViewBindingAdapter.setText(this.subtitleText, itemStandardPriceValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setData((PaymentProduct) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
