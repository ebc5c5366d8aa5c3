package app.util;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

/** The app layout templates a user can pick, in pager order; a template's ordinal is its stored id. */
public final class LayoutTemplates {

    public static int[] getTemplates() {
        return IntArrays.range(3);
    }

    public static int getTitle(int template) {
        return switch (template) {
            case 1 -> R.string.my_app_layout_template_1;
            case 2 -> R.string.my_app_layout_template_2;
            case 3 -> R.string.my_app_layout_template_3;
            default -> throw null;
        };
    }

    /** The preview image's file name on the image host. */
    public static String getImage(int template) {
        return "template" + template + ".png";
    }
}
