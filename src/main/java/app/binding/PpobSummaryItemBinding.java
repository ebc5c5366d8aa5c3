/*
 * Binds a PaymentProduct to a summary row by writing the product name and its nominal amount into
 * the two text views of AbstractPpobSummaryItemBinding. setData sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings clears the flags under the lock and rewrites both views
 * when either bit was set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.billing.PaymentProduct;
import app.runtime.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welvevex.buataplikasiandroid.R;

public class PpobSummaryItemBinding extends AbstractPpobSummaryItemBinding {

    public long mDirtyFlags = -1L;

    public PpobSummaryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all three slots come from binding tags: the card root at slot 0
        // and the two text views at slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PpobSummaryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // numView takes slot 2 and nameProductView slot 1, so argument order does not follow slot
        // order.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[2]
                , (com.custom.widget.customfont.CustomFontTextView) bindings[1]
        );
        this.adapterItem.setTag(null);
        this.numView.setTag(null);
        this.nameProductView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setData(PaymentProduct data) {
        this.data = data;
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

        java.lang.String dataName = null;
        int dataPrice = 0;
        PaymentProduct data = this.data;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null product the name clears and the amount becomes 0.
            if (data != null) {
                // read data.name
                dataName = data.name;
                // read data.nominal
                dataPrice = data.nominal;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // numView shows nominal, though the local is named dataPrice.
            ViewBindingAdapter.setAmount(this.numView, dataPrice);
            TextViewBindingAdapter.setText(this.nameProductView, dataName);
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
            // Like the constructor, this replaces any pending bit with 0x2, so the next
            // executeBindings rewrites both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 2, the id that setData reports through notifyPropertyChanged.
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
