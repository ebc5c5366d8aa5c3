/*
 * Gives the list types and the menu tab label string for each one.
 */
package app.listtype;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

/** The nine list types of the list form, in spinner order (the form's type is the ordinal). */
public final class ListTypeHelpers {

    public static int[] getTypes() {
        return IntArrays.range(9);
    }

    /**
     * Maps types 1 to 9 to their tab label resource ids.
     */
    public static int getMenuTabLabel(int type) {
        return switch (type) {
            case 1 -> R.string.menu_tab_my_list_product;
            case 2 -> R.string.menu_tab_my_list_service;
            case 3 -> R.string.menu_tab_my_list_blog;
            case 4 -> R.string.menu_tab_my_list_courier;
            case 5 -> R.string.menu_tab_my_list_place;
            case 6 -> R.string.menu_tab_my_list_digital;
            case 7 -> R.string.menu_tab_my_list_link;
            case 8 -> R.string.menu_tab_my_list_widget;
            case 9 -> R.string.menu_tab_my_list_cta_web;
            // Any other value, including 0 or a negative number, ends in a NullPointerException,
            // because the language throws one for "throw null".
            default -> throw null;
        };
    }
}
