/*
 * Abstract base that keeps a close icon and three text views of an item card as public fields for
 * ItemDescriptionBindingImpl to supply.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontTextView;

public abstract class ItemPriceBinding extends ViewDataBinding {

    public final ImageView closeIcon;

    public final CustomFontTextView titleText;

    public final CustomFontTextView descriptionText;

    public final CustomFontTextView priceText;

    public ItemPriceBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeIcon,
                            CustomFontTextView description, CustomFontTextView price, CustomFontTextView title) {

        // localFieldCount is passed through; the implementation passes 0 since it observes no
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.titleText = description;
        this.descriptionText = price;
        this.priceText = title;
    }

}
