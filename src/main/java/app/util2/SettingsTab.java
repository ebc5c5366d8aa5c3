/*
 * Pairs each settings tab, LAYOUT then COLOR, with a title string and one fragment instance that
 * is created at class initialization and shared by every use of that constant.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.myapp.layout.LayoutSettingsFragment;
import app.myapp.layout.SettingsColorFragment;

public enum SettingsTab {
        LAYOUT(R.string.menu_tab_dialog_set, new LayoutSettingsFragment()),
        COLOR(R.string.menu_tab_dialog_color, new SettingsColorFragment());

        public final int titleRes;
        public final Fragment fragment;

        SettingsTab(int titleRes, Fragment fragment) {
            this.titleRes = titleRes;

            this.fragment = fragment;
        }
    }
