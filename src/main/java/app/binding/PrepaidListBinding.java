/*
 * Abstract base for a prepaid product list screen, exposing the submit button, code edit field,
 * logo image, list, list container and empty-list text. The constructor takes nine views and keeps
 * six; the code card, code label and line are dropped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.widget.customfont.CustomFontAppCompatEditText;
import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;

public abstract class PrepaidListBinding extends ViewDataBinding {

    public final CustomFontButton submitButton;

    public final CustomFontAppCompatEditText inputEdit;

    public final ImageView logoView;

    public final RecyclerView listView;

    public final LinearLayout listLayout;

    /**
     * Neither this class nor its implementation changes this view's visibility or text.
     */
    public final CustomFontTextView noListText;

    public PrepaidListBinding(Object bindingComponent, View root, int localFieldCount, CustomFontButton submitButton,
                              CustomFontAppCompatEditText inputEdit, CardView inputCodeLayout, ImageView logoView,
                              CustomFontTextView labelCode, View line, RecyclerView listPrepaid,
                              LinearLayout listPrepaidLayout, CustomFontTextView noList)
    {

        // The implementation passes 0 for localFieldCount, since it tracks no observable fields.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
        this.logoView = logoView;
        this.listView = listPrepaid;
        this.listLayout = listPrepaidLayout;
        this.noListText = noList;
    }

}
