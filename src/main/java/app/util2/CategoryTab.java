/*
 * Lists four product tabs in order. Each fragment comes from ProductFragment.newInstance with
 * arguments 0 to 3 in declaration order, is built once when the enum class is initialized, and is
 * reused after that.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import category.ProductFragment;

public enum CategoryTab {
    POPULAR(R.string.menu_tab_category_popular, ProductFragment.newInstance(0)),
    LATEST(R.string.menu_tab_category_latest, ProductFragment.newInstance(1)),
    CHEAPEST(R.string.menu_tab_category_cheapest, ProductFragment.newInstance(2)),
    MOST_EXPENSIVE(R.string.menu_tab_category_most_expensive, ProductFragment.newInstance(3));
    public final Fragment tabFragment;
    public final int titleRes;

    CategoryTab(int titleRes, Fragment tabFragment) {
        this.titleRes = titleRes;
        this.tabFragment = tabFragment;
    }
}
