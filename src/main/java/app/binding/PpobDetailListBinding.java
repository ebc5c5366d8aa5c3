/*
 * Binds a PaymentProduct to a card with a title, a description text and an amount. It follows the
 * same dirty-flag cycle as the other bindings here. setData sets bit 0x1 and requests a rebind,
 * invalidateAll resets the flags to 0x2, and executeBindings copies desc, name and nominal into
 * the views once either bit is set. The product is kept in the inherited bill field rather than in
 * a field named data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.billing.PaymentProduct;
import app.runtime.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welvevex.buataplikasiandroid.R;

public class PpobDetailListBinding extends PpobCardDetailBinding {

    /**
     * Only the detail_list id is mapped, to slot 4. Slots 0 to 3 come from binding tags, which
     * gives the five slots passed to mapBindings.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.detail_list, 4);
    }

    public PpobDetailListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    private PpobDetailListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor's parameters, not the slot numbers: 2, 4, 0, 1,
        // 3.
        super(bindingComponent, root, 0
                , (com.custom.widget.customfont.CustomFontTextView) bindings[2]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[1]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[3]
        );
        // Clears binding tags on the card and on the three text views that executeBindings writes.
        this.labelText.setTag(null);
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setData(PaymentProduct data) {
        this.bill = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null bill leaves desc and name null and the amount 0, so the card is blanked rather
        // than left with old values.
        PaymentProduct data = bill;
        java.lang.String dataDesc = null;
        java.lang.String dataName = null;
        int dataPrice = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.desc
                    dataDesc = data.desc;
                    // read data.nominal
                    dataPrice = data.nominal;
                    // read data.name
                    dataName = data.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, dataDesc);
            TextViewBindingAdapter.setText(this.titleText, dataName);
            // valueText shows nominal, not price, though the local is named dataPrice.
            ViewBindingAdapter.setAmount(this.valueText, dataPrice);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
