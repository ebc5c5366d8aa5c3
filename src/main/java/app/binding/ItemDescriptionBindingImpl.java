/*
 * Maps a close icon, title, description and price view into an ItemPriceBinding and binds no data
 * to them. The public constructor builds a five-slot array from the view ids. The private one
 * passes slots 1 to 4 to the parent in the order close, description, price, title, which is the
 * order that parent's constructor declares. Construction and invalidateAll mark a pending pass,
 * and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;

public class ItemDescriptionBindingImpl extends ItemPriceBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    public long dirtyFlags = -1;

    static
    {
        VIEW_INDEXES.put(R.id.close, 1);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.title, 2);
        VIEW_INDEXES.put(R.id.description, 3);
        VIEW_INDEXES.put(R.id.price, 4);
    }

    public ItemDescriptionBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDEXES));
    }

    // receives the views mapped once by the public constructor
    private ItemDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 3 is the description view and slot 2 the title, so arguments follow the parent's
        // parameter order rather than the id order.
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (CustomFontTextView) bindings[3],
                (CustomFontTextView) bindings[4],
                (CustomFontTextView) bindings[2]);

        ((LinearLayout) bindings[0]).setTag(null);

        // Registers the binding on the root so the library can look it up from that view.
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
            // Nothing to bind; the pass exists so hasPendingBindings returns false after the first
            // frame.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True from construction until the first pass, and again after invalidateAll until the
            // next one.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
