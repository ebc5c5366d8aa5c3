/*
 * Abstract base for a region search dialog, holding the apply button, close icon, title, result
 * list and SearchView as public final fields. The header layout and line view passed to the
 * constructor are accepted but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;

public abstract class RegionSearchBinding extends ViewDataBinding {

    public final CustomFontButton applyButton;

    public final ImageView closeIcon;

    public final CustomFontTextView titleText;

    public final RecyclerView listView;

    public final SearchView searchView;

    /**
     * Parameters follow the order in which RegionSearchBindingImpl passes its slots: 7, 3, 1, 2,
     * 4, 6, 5.
     */
    public RegionSearchBinding(Object bindingComponent, View root, int localFieldCount, CustomFontButton applyButton,
                               ImageView closeIcon, RelativeLayout headerLayout, CustomFontTextView title,
                               View line, RecyclerView listRegion, SearchView searchView)
    {

        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.closeIcon = closeIcon;
        this.titleText = title;
        this.listView = listRegion;
        this.searchView = searchView;
    }

}
