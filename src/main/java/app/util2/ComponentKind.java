/*
 * Maps each component kind to a title string resource, two fragment factories and an external
 * flag. A caller picks a constant and calls get() on editorFragment or previewFragment to obtain a
 * fragment; the enum holds no other state. The constants run LIST, CTA, LINK, MAP, TEXT, CUSTOM,
 * HTML, PPOB, which fixes ordinal() and values() order.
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
import app.mycomponent.MyComponentPpobFormFragment;
import app.mycomponent.MyComponentTextFormFragment;
import app.mycomponent.MyComponentTextFragment;
import app.mycomponent.PpobComponentFormFragment;

/**
 * This is the same set of kinds as ComponentType, without description or icon, and it keeps both
 * fragments. Each call of either supplier builds a new fragment, so each screen has a form of its
 * own.
 */
public enum ComponentKind {
    LIST(R.string.component_list, MyComponentListCreateTabsFragment::new, MyComponentListUpdateTabsFragment::new, false),
    CTA(R.string.component_cta, MyComponentCtaFragment::new, MyComponentCtaUpdateTabsFragment::new, false),
    LINK(R.string.component_link, MyComponentLinkFragment::new, MyComponentLinkFormFragment::new, false),
    MAP(R.string.component_map, MapFormFragment::new, MyComponentMapUpdateTabsFragment::new, false),
    TEXT(R.string.component_text, MyComponentTextFormFragment::new, MyComponentTextFragment::new, false),
    CUSTOM(R.string.component_custom, MyComponentCustomCreateFormFragment::new, MyComponentCustomEditorFragment::new, false),
    HTML(R.string.component_html, MyComponentHtmlFragment::new, MyComponentHtmlFormFragment::new, true),
    PPOB(R.string.component_ppob, MyComponentPpobFormFragment::new, PpobComponentFormFragment::new, true);

    public final int titleRes;
    /**
     * Filled from the first supplier of each constant, e.g. MyComponentListCreateTabsFragment for
     * LIST.
     */
    public final Supplier<Fragment> editorFragment;
    /**
     * Filled from the second supplier, e.g. PpobComponentFormFragment for PPOB.
     */
    public final Supplier<Fragment> previewFragment;
    /**
     * True for HTML and PPOB only; the other six constants pass false.
     */
    public final boolean isExternal;

    /**
     * Arguments arrive as title, first supplier, second supplier, flag, matching each constant's
     * declaration, and are stored unchanged.
     */
    ComponentKind(int titleRes, Supplier<Fragment> editorFragment, Supplier<Fragment> previewFragment, boolean isExternal) {
        this.titleRes = titleRes;
        this.editorFragment = editorFragment;
        this.previewFragment = previewFragment;
        this.isExternal = isExternal;
    }
}
