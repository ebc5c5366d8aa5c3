package app.util;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

/**
 * The app colour palettes, in picker order: red, blue, green, yellow, purple, then the custom
 * colour. A palette's ordinal is the header or navigation colour index stored for an app.
 */
public final class ColorPalette {

    public static int[] all() {
        return IntArrays.range(6);
    }

    public static String name(int palette) {
        return switch (palette) {
            case 1 -> "RED";
            case 2 -> "BLUE";
            case 3 -> "GREEN";
            case 4 -> "YELLOW";
            case 5 -> "PURPLE";
            case 6 -> "CUSTOM";
            default -> throw null;
        };
    }

    /** The palette's name as shown to the user, e.g. "Red". */
    public static String getDisplayName(int palette) {
        String name = name(palette);
        return name.charAt(0) + name.substring(1).toLowerCase();
    }

    public static int colorRes(int palette) {
        if (palette == 6) {
            return R.color.app_custom;
        }
        return ViewUtils.getColorResource(palette);
    }

    /** The darker colour a selected tab takes. */
    public static int selectedColorRes(int palette) {
        return switch (palette) {
            case 1 -> R.color.app_red_dark;
            case 2 -> R.color.app_blue_dark;
            case 3 -> R.color.app_green_dark;
            case 4 -> R.color.app_yellow_dark;
            case 5 -> R.color.app_purple_dark;
            case 6 -> R.color.app_custom_dark;
            default -> throw null;
        };
    }

    /** The list selector drawable in the palette's colour. */
    public static int getSelector(int palette) {
        return switch (palette) {
            case 1 -> R.drawable.selector_app_red;
            case 2 -> R.drawable.selector_app_blue;
            case 3 -> R.drawable.selector_app_green;
            case 4 -> R.drawable.selector_app_yellow;
            case 5 -> R.drawable.selector_app_purple;
            case 6 -> R.drawable.selector_app_custom;
            default -> throw null;
        };
    }
}
