/*
 * Abstract holder for a games list screen, keeping the submit button and list view as public final
 * fields for the implementation to fill.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;

public abstract class GamesListBinding extends ViewDataBinding {

    public final CustomFontButton submitButton;

    public final RecyclerView listView;

    /**
     * The title view is accepted but not kept, so callers cannot reach it through this class.
     */
    public GamesListBinding(Object bindingComponent, View root, int localFieldCount,
                            CustomFontButton submitButton, RecyclerView gamesList, CustomFontTextView title)
    {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.listView = gamesList;
    }

}
