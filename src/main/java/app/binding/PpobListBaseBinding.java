/*
 * Abstract base binding that only stores one RecyclerView; PpobHeaderBinding fills it from its
 * mapped views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PpobListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public PpobListBaseBinding(Object bindingComponent, View rootView,
            int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, rootView, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
