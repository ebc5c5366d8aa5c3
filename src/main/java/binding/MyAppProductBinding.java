/*
 * Holds the fifteen views of one product row as final fields set once in the constructor, so the
 * adapter reaches each view without looking it up again. Only the root is private; it is exposed
 * through getRoot, as ViewBinding requires.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontButton;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView;

/**
 * Views of list_my_app_product, one row of MyAppProductAdapter. The adapter looks each view up and
 * passes them in the order of the constructor's parameters.
 */
public final class MyAppProductBinding implements ViewBinding {

    /**
     * Returned by getRoot as the row's view; because it is private, that accessor is the only way
     * to reach it.
     */
    private final RelativeLayout rootView;
    public final CustomFontTextView countVariantProduct;
    public final ImageView image;
    public final CustomFontTextView partnerName;
    public final CardView partnerNameLayout;
    public final CustomFontTextView price;
    public final CustomFontTextView priceBeforeDiscount;
    public final FrameLayout quantityLayout;
    public final CustomFontTextView quantityProduct;
    public final CustomFontButton setProductButton;
    public final CustomFontTextView statusProduct;
    public final CardView statusProductLayout;
    public final CustomFontTextView titleProduct;
    public final CustomFontTextView typeProduct;
    public final CardView typeProductLayout;

    /**
     * Takes the views in the order the fields are declared, which is alphabetical after the root.
     * Most parameters share the type CustomFontTextView, so passing two of them in swapped order
     * still compiles, and those views would then be bound to the wrong fields.
     */
    public MyAppProductBinding(RelativeLayout rootView, CustomFontTextView countVariantProduct,
            ImageView image, CustomFontTextView partnerName, CardView partnerNameLayout,
            CustomFontTextView price, CustomFontTextView priceBeforeDiscount,
            FrameLayout quantityLayout, CustomFontTextView quantityProduct,
            CustomFontButton setProductButton, CustomFontTextView statusProduct,
            CardView statusProductLayout, CustomFontTextView titleProduct,
            CustomFontTextView typeProduct, CardView typeProductLayout) {
        this.rootView = rootView;
        this.countVariantProduct = countVariantProduct;
        this.image = image;
        this.partnerName = partnerName;
        this.partnerNameLayout = partnerNameLayout;
        this.price = price;
        this.priceBeforeDiscount = priceBeforeDiscount;
        this.quantityLayout = quantityLayout;
        this.quantityProduct = quantityProduct;
        this.setProductButton = setProductButton;
        this.statusProduct = statusProduct;
        this.statusProductLayout = statusProductLayout;
        this.titleProduct = titleProduct;
        this.typeProduct = typeProduct;
        this.typeProductLayout = typeProductLayout;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's own type
     * without a cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
