/*
 * Keeps the product list screen's twelve views as final fields, filled only from constructor
 * arguments with no lookup or check. Because fields keep their id names, code that reads them
 * changes whenever an id is renamed.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontButton;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontTextView;

/**
 * Holds the views of the product list screen (fragment_my_app_product), named after their ids.
 */
public final class ProductFragmentBinding {
    /**
     * root is one of three RelativeLayout fields, along with menu_layout and reload_loading.
     */
    public final RelativeLayout root;
    public final CustomFontButton add_product_button;
    public final ImageView arrow_menu;
    public final CustomFontTextView category_menu_label;
    public final LinearLayout category_menu_layout;
    public final ImageView icon_menu;
    /**
     * list_product is the only RecyclerView here. no_list_product is a text view, a separate view
     * from the list.
     */
    public final RecyclerView list_product;
    public final RelativeLayout menu_layout;
    public final CustomFontTextView name_menu;
    public final CustomFontTextView no_list_product;
    public final CustomFontButton reload_button;
    public final RelativeLayout reload_loading;

    /**
     * Three RelativeLayouts, three CustomFontTextViews, two CustomFontButtons and two ImageViews
     * share types. Arguments of the same type can be swapped without a compile error, so callers
     * must follow the declared order exactly.
     */
    public ProductFragmentBinding(RelativeLayout root, CustomFontButton add_product_button, ImageView arrow_menu,
            CustomFontTextView category_menu_label, LinearLayout category_menu_layout, ImageView icon_menu,
            RecyclerView list_product, RelativeLayout menu_layout, CustomFontTextView name_menu,
            CustomFontTextView no_list_product, CustomFontButton reload_button, RelativeLayout reload_loading) {
        this.root = root;
        this.add_product_button = add_product_button;
        this.arrow_menu = arrow_menu;
        this.category_menu_label = category_menu_label;
        this.category_menu_layout = category_menu_layout;
        this.icon_menu = icon_menu;
        this.list_product = list_product;
        this.menu_layout = menu_layout;
        this.name_menu = name_menu;
        this.no_list_product = no_list_product;
        this.reload_button = reload_button;
        this.reload_loading = reload_loading;
    }
}
