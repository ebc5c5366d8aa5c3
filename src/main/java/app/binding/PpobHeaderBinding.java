/*
 * Binds a layout holding only a RecyclerView and takes no variables. The flags go through the
 * usual cycle but carry no data: executeBindings just clears them, and setVariable and
 * onFieldChange both return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

public class PpobHeaderBinding extends PpobListBaseBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 is the list found by R.id.list_header; slot 0 is the root LinearLayout.
        viewIdMap.put(R.id.list_header, 1);

    }

    public long dirtyFlags = -1;

    public PpobHeaderBinding(androidx.databinding.DataBindingComponent f, View root) {

        this(f, root, ViewDataBinding.mapBindings(
                f, root, 2, null, viewIdMap));
    }

    private PpobHeaderBinding(androidx.databinding.DataBindingComponent f, View root, Object[] bindings) {

        super(f, root, 0, (RecyclerView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x1 is the only bit used; it merely marks a bind as pending.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing to write; clearing the flags makes hasPendingBindings return false.
        synchronized(this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
