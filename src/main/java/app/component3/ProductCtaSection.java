package app.component3;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

/**
 * The product section of the CTA button list: its types numbered 1 to 6, each with a title, an icon
 * and the CTA type code it stands for. Types outside the range throw NullPointerException, as in
 * the other CTA sections.
 */
public final class ProductCtaSection {

    public static int[] types() {
        return IntArrays.range(6);
    }

    public static int title(int type) {
        return switch (type) {
            case 1 -> R.string.my_component_cta_button_product_title;
            case 2 -> R.string.my_component_cta_button_near_me_title;
            case 3 -> R.string.my_component_cta_button_cart_title;
            case 4 -> R.string.my_component_cta_button_search_title;
            case 5 -> R.string.my_component_cta_button_shopping_title;
            case 6 -> R.string.my_component_cta_button_discussion_title;
            default -> throw null;
        };
    }

    public static int icon(int type) {
        return switch (type) {
            case 1 -> R.drawable.ic_cta_product;
            case 2 -> R.drawable.ic_cta_near_me;
            case 3 -> R.drawable.ic_cta_cart;
            case 4 -> R.drawable.ic_cta_search;
            case 5 -> R.drawable.ic_cta_shopping;
            case 6 -> R.drawable.ic_cta_discussion;
            default -> throw null;
        };
    }

    public static int ctaType(int type) {
        return switch (type) {
            case 1 -> 11;
            case 2 -> 12;
            case 3 -> 13;
            case 4 -> 15;
            case 5 -> 19;
            case 6 -> 20;
            default -> throw null;
        };
    }
}
