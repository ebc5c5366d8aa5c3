package app.component2;

import app.util2.ComponentKind;
import app.util2.WebComponentType;

/**
 * The server's component categories in code order (0 text, 1 list, 2 map, 3 link, 4 CTA, the
 * codes the create screens use, then 5 HTML widget, 6 PPOB and 7 custom, as the app view renders
 * them) as editor kinds, and a kind's position in its enum.
 */
public final class ServerComponentTypes {

    public static ComponentKind[] mobile() {
        return new ComponentKind[]{ComponentKind.TEXT, ComponentKind.LIST, ComponentKind.MAP, ComponentKind.LINK,
                ComponentKind.CTA, ComponentKind.HTML, ComponentKind.PPOB, ComponentKind.CUSTOM};
    }

    public static WebComponentType[] web() {
        return new WebComponentType[]{WebComponentType.TEXT, WebComponentType.LIST, WebComponentType.MAP,
                WebComponentType.LINK, WebComponentType.CTA, WebComponentType.HTML, WebComponentType.CUSTOM};
    }

    public static int position(ComponentKind kind) {
        return kind.ordinal();
    }

    public static int position(WebComponentType type) {
        return type.ordinal();
    }
}
