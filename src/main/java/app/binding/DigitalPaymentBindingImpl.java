/*
 * Binds a layout whose only data-driven content is a fixed label string, loaded from resources
 * into the inherited text view. The public constructor maps the inflated view tree into a ten-slot
 * array. The private constructor hands those views to the parent, clears the mapping tags,
 * registers itself on the root and schedules a first pass. executeBindings takes a snapshot of
 * dirtyFlags under the lock, clears them and sets the label when bit 0x1 or 0x2 is set;
 * invalidateAll sets 0x2 again so the label is reapplied. No layout variables are accepted and no
 * observable fields are tracked.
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

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.custom.widget.customfont.CustomFontAppCompatEditText;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;

public class DigitalPaymentBindingImpl extends AbstractPlanFormBinding
{

    /**
     * Maps layout view ids to slots in the bindings array; slots 0 and 1 have no entry here and
     * are found through tags set in the layout.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Starts with every bit set until the constructor narrows it to 0x2; any nonzero value means a
     * pass is pending.
     */
    public long dirtyFlags = -1;

    static
    {
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.code_layout, 2);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.code, 3);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.delete, 4);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.line, 5);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.no_list, 6);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.list_digital_payment_layout, 7);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.list_digital_payment, 8);
        VIEW_INDEXES.put(com.welvevex.buataplikasiandroid.R.id.button_submit, 9);
    }

    public DigitalPaymentBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Ten slots: the root at 0, the text view at 1 and the eight ids in VIEW_INDEXES at 2 to
        // 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_INDEXES));
    }

    // receives the views mapped once by the public constructor
    private DigitalPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each slot is cast to the type the parent constructor declares; a layout view of another
        // class makes construction throw ClassCastException.
        super(bindingComponent, root, 0, (CustomFontButton) bindings[9], (CustomFontAppCompatEditText) bindings[3], (CardView) bindings[2], (ImageView) bindings[4], (CustomFontTextView) bindings[1], (View) bindings[5], (RecyclerView) bindings[8], (LinearLayout) bindings[7], (CustomFontTextView) bindings[6]);

        // Mapping no longer needs the text view's tag, so it is reset to null.
        this.textView.setTag(null);

        ((RelativeLayout) bindings[0]).setTag(null);

        // Lets the library find this binding again from its root view.
        root.setTag(com.welvevex.buataplikasiandroid.R.id.dataBinding, this);

        synchronized (this)
        {
            // Marks the label as needing its first bind before the rebind is requested.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Snapshot and clear in one locked step, so a flag set by another thread after this
            // point survives for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String labelTextRes = null;

        if ((dirtyFlags & 0x3L) != 0)
        {

            if ((dirtyFlags & 0x3L) != 0)
            {
                dirtyFlags |= 0x4L;
            }
            // Reads the string through the text view's own Resources, so it follows that view's
            // configuration.
            labelTextRes = this.textView.getResources().getString(com.welvevex.buataplikasiandroid.R.string.fragment_ppob_prepaid_digital_payment_label);
        }

        if ((dirtyFlags & 0x3L) != 0)
        {

            // Runs only on the first pass or after invalidateAll, since nothing in this class sets
            // bit 0x1.
            TextViewBindingAdapter.setText(this.textView, labelTextRes);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True while any flag remains, for example between the constructor and the first
            // executeBindings.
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // No layout variables exist, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
