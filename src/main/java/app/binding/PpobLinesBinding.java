/*
 * Binds a titled list layout for one PaymentProduct, showing its name in the title through the
 * dirty-flag cycle. setItem stores the product in the inherited item field and sets bit 0x1, the
 * constructor and invalidateAll set 0x2, and executeBindings copies and clears the flags under the
 * lock before writing the title.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;
import app.billing.PaymentProduct;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PpobLinesBinding extends ListBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slot 2 is the list found by R.id.list_lines_ppob. Slot 1 is the title and slot 0 the
        // root LinearLayout.
        viewIdMap.put(R.id.list_lines_ppob, 2);

    }

    public long dirtyFlags = -1;

    public PpobLinesBinding(androidx.databinding.DataBindingComponent f, View root) {

        this(f, root, ViewDataBinding.mapBindings(
                f, root, 3, null, viewIdMap));
    }

    private PpobLinesBinding(androidx.databinding.DataBindingComponent f, View root, Object[] bindings) {

        // ListBinding receives the list and the title by position and exposes the title as
        // titleText.
        super(f, root, 0, (RecyclerView) bindings[2], (CustomFontTextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Forces a first bind, which with no product leaves a null title.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(PaymentProduct item) {
        this.item = item;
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
        PaymentProduct item = this.item;
        String itemLabelValue = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // Only the product's name is shown; the list's contents are not set by this
                // binding.
                itemLabelValue = item.name;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemLabelValue);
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
        // Only id 2 is accepted; other ids return false, and a non-PaymentProduct value fails the
        // cast.
        if (2 == variableId) {
            setItem((PaymentProduct) variable);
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
