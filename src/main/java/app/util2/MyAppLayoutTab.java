package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.myapp.layout.LayoutFragment;
import app.myapp.layout.MyAppColorFragment;
import app.myapp.layout.MyAppLayoutTemplateFragment;
import app.myapp.layout.MyAppMenuFragment;

/**
 * The tabs of the app layout screen. Each tab has a single Fragment, created at class load and
 * handed to every caller. values() yields LAYOUT, MENU, COLOR then TEMPLATE.
 */
public enum MyAppLayoutTab {
        LAYOUT(R.string.menu_tab_my_app_layout_layout, new LayoutFragment()),
        MENU(R.string.menu_tab_my_app_layout_menu, new MyAppMenuFragment()),
        COLOR(R.string.menu_tab_my_app_layout_color, new MyAppColorFragment()),
        TEMPLATE(R.string.menu_tab_my_app_layout_template, new MyAppLayoutTemplateFragment());

        public final int titleResId;
        public final Fragment fragment;

        MyAppLayoutTab(int titleResId, Fragment fragment) {
            this.titleResId = titleResId;
            this.fragment = fragment;
        }
    }
