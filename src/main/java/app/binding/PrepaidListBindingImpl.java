/*
 * Locates the views of a prepaid list layout by id and hands them to PrepaidListBinding without
 * binding any data. The public constructor maps the tree into ten slots, slot 0 being the root and
 * slots 1 to 9 listed in VIEW_INDEXES. The private one casts each slot to the type the parent
 * expects, tags the root with this binding and schedules a pass. A pass only clears dirtyFlags;
 * invalidateAll sets it back to 0x1 and schedules another.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.widget.customfont.CustomFontAppCompatEditText;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;

public class PrepaidListBindingImpl extends PrepaidListBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * -1 sets all bits, so hasPendingBindings is already true before the constructor body runs.
     */
    public long dirtyFlags = -1;

    static
    {
        VIEW_INDEXES.put(R.id.label_code, 1);
        VIEW_INDEXES.put(R.id.code_layout, 2);
        VIEW_INDEXES.put(R.id.code, 3);
        VIEW_INDEXES.put(R.id.delete, 4);
        VIEW_INDEXES.put(R.id.line, 5);
        VIEW_INDEXES.put(R.id.no_list, 6);
        VIEW_INDEXES.put(R.id.list_prepaid_layout, 7);
        VIEW_INDEXES.put(R.id.list_prepaid, 8);
        VIEW_INDEXES.put(R.id.button_submit, 9);
    }

    public PrepaidListBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // A layout missing one of these ids leaves its slot null, and the parent then stores null
        // for that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_INDEXES));
    }

    // receives the views mapped once by the public constructor
    private PrepaidListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each cast must match the view class in the layout, otherwise construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (CustomFontButton) bindings[9],
                (CustomFontAppCompatEditText) bindings[3],
                (CardView) bindings[2],
                (ImageView) bindings[4],
                (CustomFontTextView) bindings[1],
                (View) bindings[5],
                (RecyclerView) bindings[8],
                (LinearLayout) bindings[7],
                (CustomFontTextView) bindings[6]);

        ((RelativeLayout) bindings[0]).setTag(null);

        // Lets the library look this binding up from its root view.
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
            // The same lock guards hasPendingBindings and invalidateAll, so none of them sees a
            // half-written long.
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
        return false;
    }
}
