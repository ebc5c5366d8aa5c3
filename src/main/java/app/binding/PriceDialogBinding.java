/*
 * Abstract base for a price dialog that keeps its submit button, close icon and price text; the
 * content layout, line and title passed to the constructor are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.custom.widget.customfont.CustomFontButton;
import com.custom.widget.customfont.CustomFontTextView;

public abstract class PriceDialogBinding extends ViewDataBinding{

    public final CustomFontButton submitButton;

    public final ImageView closeIcon;

    public final CustomFontTextView priceText;

    public PriceDialogBinding(Object bindingComponent, View root, int localFieldCount, CustomFontButton submitButton, ImageView closeIcon,
                              LinearLayout contentLayout, View line, CustomFontTextView priceText, CustomFontTextView title) {

        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.closeIcon = closeIcon;
        // priceText is the only text view reachable through this class.
        this.priceText = priceText;
    }

}
