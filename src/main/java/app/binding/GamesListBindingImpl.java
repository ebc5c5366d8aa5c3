/*
 * Finds the title, list and submit button of a games list layout and passes them to
 * GamesListBinding; it binds no data. The public constructor maps the view tree into a four-slot
 * array, and the private one registers the binding on the root and schedules one pass. That pass
 * only clears dirtyFlags, so its visible effect is that hasPendingBindings turns false afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;
import com.welvevex.buataplikasiandroid.R;

public class GamesListBindingImpl extends GamesListBinding {

    /**
     * Ids for slots 1 to 3; slot 0 is the root, which needs no id entry.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    public long dirtyFlags = -1;

    static
    {
        VIEW_INDEXES.put(R.id.title_games, 1);
        VIEW_INDEXES.put(R.id.list_games, 2);
        VIEW_INDEXES.put(R.id.button_submit, 3);
    }

    public GamesListBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEXES));
    }

    // receives the views mapped once by the public constructor
    private GamesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (CustomFontButton) bindings[3],
                (RecyclerView) bindings[2],
                (CustomFontTextView) bindings[1]);

        ((RelativeLayout) bindings[0]).setTag(null);

        // Registers this object under the data binding tag so the root view can be mapped back to
        // it.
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
        // There are no expressions to evaluate, so clearing the flags is all a pass does.
        synchronized (this)
        {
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
            // Any nonzero value would do here; 0x1 just marks that a pass is pending.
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
