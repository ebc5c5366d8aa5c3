package app.util2;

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
 * fragments. Every access returns the same shared Fragment objects, built once when the class
 * loads.
 */
public enum ComponentKind {
    LIST(R.string.component_list, new MyComponentListCreateTabsFragment(), new MyComponentListUpdateTabsFragment(), false),
    CTA(R.string.component_cta, new MyComponentCtaFragment(), new MyComponentCtaUpdateTabsFragment(), false),
    LINK(R.string.component_link, new MyComponentLinkFragment(), new MyComponentLinkFormFragment(), false),
    MAP(R.string.component_map, new MapFormFragment(), new MyComponentMapUpdateTabsFragment(), false),
    TEXT(R.string.component_text, new MyComponentTextFormFragment(), new MyComponentTextFragment(), false),
    CUSTOM(R.string.component_custom, new MyComponentCustomCreateFormFragment(), new MyComponentCustomEditorFragment(), false),
    HTML(R.string.component_html, new MyComponentHtmlFragment(), new MyComponentHtmlFormFragment(), true),
    /**
     * Here PPOB's third argument is PpobComponentFormFragment. HTML and PPOB are the only kinds
     * with isExternal true.
     */
    PPOB(R.string.component_ppob, new MyComponentPpobFormFragment(), new PpobComponentFormFragment(), true);

    public final int titleRes;
    /**
     * editorFragment takes the constructor's second argument and previewFragment the third.
     * Swapping them in a constant swaps which screen each field returns.
     */
    public final Fragment editorFragment;
    public final Fragment previewFragment;
    public final boolean isExternal;

    ComponentKind(int titleRes, Fragment editorFragment, Fragment previewFragment, boolean isExternal) {
        this.titleRes = titleRes;
        this.editorFragment = editorFragment;
        this.previewFragment = previewFragment;
        this.isExternal = isExternal;
    }
}
