/*
 * Describes each kind of component for display, with a title string, a description string, a
 * drawable icon and an external flag per constant. The eight constants run LIST, CTA, LINK, MAP,
 * TEXT, CUSTOM, HTML, PPOB, so ordinal() and values() follow that order. Every fragment object
 * written in a constant's arguments is constructed once, when the enum class is first initialized.
 */
package app.util2;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.mycomponent.MyComponentCtaUpdateTabsFragment;
import app.mycomponent.MyComponentCtaFragment;
import app.mycomponent.MyComponentCustomEditorFragment;
import app.mycomponent.MyComponentCustomCreateFormFragment;
import app.mycomponent.MyComponentHtmlFormFragment;
import app.mycomponent.MyComponentHtmlFragment;
import app.mycomponent.MyComponentLinkFormFragment;
import app.mycomponent.MyComponentLinkFragment;
import app.mycomponent.MyComponentListUpdateTabsFragment;
import app.mycomponent.MyComponentListCreateTabsFragment;
import app.mycomponent.MyComponentMapUpdateTabsFragment;
import app.mycomponent.MyComponentPpobFormFragment;
import app.mycomponent.MyComponentTextFormFragment;
import app.mycomponent.MyComponentTextFragment;
import app.mycomponent.MapFormFragment;

public enum ComponentType {
        LIST(R.string.component_list, R.string.component_list_content, R.drawable.ic_menu_produk,
                new MyComponentListCreateTabsFragment(), new MyComponentListUpdateTabsFragment(), false),
        CTA(R.string.component_cta, R.string.component_cta_content, R.drawable.ic_menu_aksi,
                new MyComponentCtaFragment(), new MyComponentCtaUpdateTabsFragment(), false),
        LINK(R.string.component_link, R.string.component_link_content, R.drawable.ic_menu_link,
                new MyComponentLinkFragment(), new MyComponentLinkFormFragment(), false),
        MAP(R.string.component_map, R.string.component_map_content, R.drawable.ic_menu_map,
                new MapFormFragment(), new MyComponentMapUpdateTabsFragment(), false),
        TEXT(R.string.component_text, R.string.component_text_content, R.drawable.ic_menu_teks,
                new MyComponentTextFormFragment(), new MyComponentTextFragment(), false),
        CUSTOM(R.string.component_custom, R.string.component_custom_content, R.drawable.ic_menu_custom,
                new MyComponentCustomCreateFormFragment(), new MyComponentCustomEditorFragment(), false),
        HTML(R.string.component_html, R.string.component_html_content, R.drawable.ic_menu_html,
                new MyComponentHtmlFragment(), new MyComponentHtmlFormFragment(), true),
        PPOB(R.string.component_ppob, R.string.component_ppob_content, R.drawable.ic_menu_ppob,
                new MyComponentPpobFormFragment(), new MyComponentHtmlFormFragment(), true);

        /**
         * String resource id for the title, resolved through a Context or Resources.
         */
        public final int titleRes;
        /**
         * String resource id for the longer description, e.g. R.string.component_map_content for
         * MAP.
         */
        public final int descRes;
        /**
         * Drawable resource id of the menu icon, e.g. R.drawable.ic_menu_teks for TEXT.
         */
        public final int iconRes;
        /**
         * True for HTML and PPOB only.
         */
        public final boolean isExternal;

        /**
         * Keeps the three resource ids and the flag as final fields, all set before the constant
         * can be reached.
         */
        ComponentType(int titleRes, int descRes, int iconRes, Fragment editorFragment, Fragment previewFragment, boolean isExternal) {
            this.titleRes = titleRes;
            this.descRes = descRes;
            this.iconRes = iconRes;
            this.isExternal = isExternal;
        }
    }
