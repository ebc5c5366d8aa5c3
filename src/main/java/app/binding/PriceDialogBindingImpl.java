/*
 * Locates the title, close icon, line, content layout, price text and submit button of a price
 * dialog and passes them to PriceDialogBinding; no data is bound. The public constructor maps the
 * view tree into seven slots using VIEW_INDEXES. The private one registers the binding on the root
 * and marks one pending pass. executeBindings, hasPendingBindings and invalidateAll share the
 * dirtyFlags field under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvevex.buataplikasiandroid.R;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;

public class PriceDialogBindingImpl extends PriceDialogBinding {

    /**
     * Static, so all instances share one table, filled once when the class loads.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    public long dirtyFlags = -1;

    static
    {
        VIEW_INDEXES.put(R.id.title, 1);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.close, 2);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.line, 3);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.content_layout, 4);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.price, 5);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.button_submit, 6);
    }

    public PriceDialogBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_INDEXES));
    }

    // receives the views mapped once by the public constructor
    private PriceDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (CustomFontButton) bindings[6],
                (ImageView) bindings[2],
                (LinearLayout) bindings[4], (View) bindings[3],
                (CustomFontTextView) bindings[5],
                (CustomFontTextView) bindings[1]);

        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(com.welvevex.buataplikasiandroid.R.id.dataBinding, this);

        synchronized (this)
        {
            // A single bit is enough to report a pending pass.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // No expressions, so clearing the flags is the whole pass.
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
            // Assigning rather than OR-ing loses nothing, because 0x1 is the only bit in use.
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
