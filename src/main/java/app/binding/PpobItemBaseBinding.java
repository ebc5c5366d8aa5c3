/*
 * Declares an item layout with an icon and a title for one FieldConfig, leaving setData to a
 * subclass such as PpobItemBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontTextView;
import app.billing.FieldConfig;

public abstract class PpobItemBaseBinding extends ViewDataBinding {

    public static final int INITIAL_VALUE;

    public final ImageView icon;

    public final CustomFontTextView title;

    /**
     * Holds the config given to setData.
     */
    public FieldConfig item;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Icon first, then title, by position.
     */
    public PpobItemBaseBinding(Object bindingComponent, View rootView,
            int localFieldCount, ImageView icon, CustomFontTextView title) {
        super(bindingComponent, rootView, localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setData(FieldConfig item);

}
