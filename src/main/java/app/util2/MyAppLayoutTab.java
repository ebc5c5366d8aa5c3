package app.util2;

import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.myapp.layout.LayoutFragment;
import app.myapp.layout.MyAppColorFragment;
import app.myapp.layout.MyAppLayoutTemplateFragment;
import app.myapp.layout.MyAppMenuFragment;

/**
 * The tabs of the app layout screen. Each call of a tab's supplier builds a new Fragment, so each
 * layout screen has pages of its own. values() yields LAYOUT, MENU, COLOR then TEMPLATE.
 */
public enum MyAppLayoutTab {
        LAYOUT(R.string.menu_tab_my_app_layout_layout, LayoutFragment::new),
        MENU(R.string.menu_tab_my_app_layout_menu, MyAppMenuFragment::new),
        COLOR(R.string.menu_tab_my_app_layout_color, MyAppColorFragment::new),
        TEMPLATE(R.string.menu_tab_my_app_layout_template, MyAppLayoutTemplateFragment::new);

        public final int titleResId;
        public final Supplier<Fragment> fragment;

        MyAppLayoutTab(int titleResId, Supplier<Fragment> fragment) {
            this.titleResId = titleResId;
            this.fragment = fragment;
        }
    }
