/*
 * Lists the component kinds offered for web pages: seven constants, each with title, description
 * and icon resources, two fragment suppliers and an external flag. A caller resolves the resources
 * for display and calls get() on a supplier to build a fragment. There is no PPOB constant, and
 * CTA precedes LIST, so ordinals differ from ComponentKind: CTA is 0 here but 1 there.
 */
package app.util2;

import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.mycomponent.MapFormFragment;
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
import app.mycomponent.MyComponentTextFormFragment;
import app.mycomponent.MyComponentTextFragment;

public enum WebComponentType {
    /**
     * Uses R.string.component_cta_web as its title; only CTA and LINK have web-specific titles,
     * and the other five share the titles used by ComponentType.
     */
    CTA(R.string.component_cta_web, R.string.component_cta_content, R.drawable.ic_menu_aksi,
            MyComponentCtaFragment::new, MyComponentCtaUpdateTabsFragment::new, false),
    LIST(R.string.component_list, R.string.component_list_content, R.drawable.ic_menu_produk,
            MyComponentListCreateTabsFragment::new, MyComponentListUpdateTabsFragment::new, false),
    LINK(R.string.component_link_web, R.string.component_link_content, R.drawable.ic_menu_link,
            MyComponentLinkFragment::new, MyComponentLinkFormFragment::new, false),
    MAP(R.string.component_map, R.string.component_map_content, R.drawable.ic_menu_map,
            MapFormFragment::new, MyComponentMapUpdateTabsFragment::new, false),
    TEXT(R.string.component_text, R.string.component_text_content, R.drawable.ic_menu_teks,
            MyComponentTextFormFragment::new, MyComponentTextFragment::new, false),
    CUSTOM(R.string.component_custom, R.string.component_custom_content, R.drawable.ic_menu_custom,
            MyComponentCustomCreateFormFragment::new, MyComponentCustomEditorFragment::new, false),
    /**
     * The only constant with isExternal true; the semicolon after it closes the constant list.
     */
    HTML(R.string.component_html, R.string.component_html_content, R.drawable.ic_menu_html,
            MyComponentHtmlFragment::new, MyComponentHtmlFormFragment::new, true);

    public final int titleRes;
    public final int descRes;
    public final int iconRes;
    /**
     * Each call of either supplier builds a new fragment, so each screen has a form of its own.
     */
    public final Supplier<Fragment> editorFragment;
    /**
     * Filled from each constant's second supplier, e.g. MyComponentLinkFormFragment for LINK.
     */
    public final Supplier<Fragment> previewFragment;
    public final boolean isExternal;

    /**
     * Stores all six arguments in declaration order, without null checks.
     */
    WebComponentType(int titleRes, int descRes, int iconRes, Supplier<Fragment> editorFragment, Supplier<Fragment> previewFragment, boolean isExternal) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.iconRes = iconRes;
        this.editorFragment = editorFragment;
        this.previewFragment = previewFragment;
        this.isExternal = isExternal;
    }
}
