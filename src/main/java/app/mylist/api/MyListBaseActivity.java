package app.mylist.api;

import app.locale.LocaleActivity;
import app.model.ShopItem;
import app.mylist3.MyListFormFragment;
import app.mylist3.MyListProductFragment;
import app.mylist3.MyListProductUpdateFragment;

/**
 * Base for my-list screens. Subclasses supply the layout, the list model and the form fragment
 * whose shown child is refreshed after a back press.
 */
public abstract class MyListBaseActivity extends LocaleActivity {

    public abstract int getLayoutId();
    public abstract ShopItem getMyList();
    public abstract MyListFormFragment getCurrentFragment();

    @Override
    public void onBackPressed() {
        // The default back handling runs first, so the refresh below acts on whatever is showing
        // afterwards.
        super.onBackPressed();

        // Segarkan fragment produk yang sedang tampil di dalam form.
        MyListFormFragment childFragment = getCurrentFragment();
        // A null form fragment skips the refresh. The two type checks are independent.
        if (childFragment != null) {
            if (childFragment.childFragment instanceof MyListProductFragment) {
                MyListProductFragment productFragment = (MyListProductFragment) childFragment.childFragment;
                // a product form made anew as the form came back shows the fields as it is created
                if (productFragment.myList != null) productFragment.refreshFields();
            }

            if (childFragment.childFragment instanceof MyListProductUpdateFragment) {
                MyListProductUpdateFragment productFragment = (MyListProductUpdateFragment) childFragment.childFragment;
                productFragment.bindProduct();
            }
        }
    }

}
