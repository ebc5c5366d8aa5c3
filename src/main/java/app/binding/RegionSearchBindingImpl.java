/*
 * Finds the views of a region search dialog by id, including an appcompat SearchView, and passes
 * them to RegionSearchBinding without binding data. The public constructor maps them into eight
 * slots, slot 0 being a FrameLayout root. The private one clears the root tag, registers the
 * binding and schedules a pass that only clears dirtyFlags. invalidateAll marks bit 0x1 again and
 * schedules another pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;

public class RegionSearchBindingImpl extends RegionSearchBinding {

    /**
     * Seven ids, filling slots 1 to 7.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    public long dirtyFlags = -1;

    static
    {
        VIEW_INDEXES.put(R.id.header_layout, 1);
        VIEW_INDEXES.put(R.id.label_region, 2);
        VIEW_INDEXES.put(R.id.close_dialog, 3);
        VIEW_INDEXES.put(R.id.line, 4);
        VIEW_INDEXES.put(R.id.search_region, 5);
        VIEW_INDEXES.put(R.id.list_region, 6);
        VIEW_INDEXES.put(R.id.button_apply, 7);
    }

    public RegionSearchBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Eight is the array size: the root plus the seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_INDEXES));
    }

    // receives the views mapped once by the public constructor
    private RegionSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // A cast throws ClassCastException if the layout uses another view class, for example a
        // framework SearchView instead of the appcompat one.
        super(bindingComponent, root, 0, (CustomFontButton) bindings[7],
                (ImageView) bindings[3],
                (RelativeLayout) bindings[1],
                (CustomFontTextView) bindings[2],
                (View) bindings[4],
                (RecyclerView) bindings[6],
                (SearchView) bindings[5]);

        ((FrameLayout) bindings[0]).setTag(null);

        // Lets DataBindingUtil.getBinding return this object for the root view.
        root.setTag(R.id.dataBinding, this);

        synchronized (this)
        {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // No expressions exist, so clearing the flags ends the pass.
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }
}
