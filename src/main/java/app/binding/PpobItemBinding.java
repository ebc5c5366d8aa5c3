/*
 * Shows a FieldConfig's image and name in an icon and a title through the dirty-flag cycle.
 * setData stores the config and sets bit 0x1, the constructor and invalidateAll set 0x2, and
 * executeBindings copies and clears the flags under the lock before writing both views when either
 * bit was set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;
import app.billing.FieldConfig;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.runtime.ViewBindingAdapter;

public class PpobItemBinding extends PpobItemBaseBinding  {

    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind.
     */
    public long dirtyFlags = -1;

    public PpobItemBinding(androidx.databinding.DataBindingComponent f, View root) {

        this(f, root, ViewDataBinding.mapBindings(
                f, root, 3, null, null));
    }

    private PpobItemBinding(androidx.databinding.DataBindingComponent f, View root, Object[] bindings) {

        // Slot 1 is the icon, slot 2 the title and slot 0 the root RelativeLayout.
        super(f, root, 0, (ImageView) bindings[1], (CustomFontTextView) bindings[2]
        );
        this.icon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.title.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Forces a first bind, which with no item gives null to both views.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setData(FieldConfig item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // This binding uses variable id 1, not the 2 used by the PaymentProduct bindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FieldConfig item = this.item;
        String itemLabelValue = null;

        String itemImageValue = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // name feeds the title and image feeds ViewBindingAdapter.loadImage.
                itemLabelValue = item.name;
                itemImageValue = item.image;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.loadImage(this.icon, itemImageValue);

            TextViewBindingAdapter.setText(this.title, itemLabelValue);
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
        // Only id 1 is accepted; another id returns false, and a non-FieldConfig value fails the
        // cast.
        if (1 == variableId) {
            setData((FieldConfig) variable);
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
