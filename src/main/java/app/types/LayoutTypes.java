package app.types;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

/**
 * The app layouts a user can choose, in pager order. A type is 1 to 9; its layout code is the one
 * LayoutDemoFactory.buildLayout takes (0 top tabs, 1 bottom tabs, 2 drawer, 4 list, 5 flex list,
 * 6 list with slider, 7 flex list with slider, 8 flex grid, 9 flex grid with slider).
 */
public final class LayoutTypes {

    public static final int[] CODES = {0, 1, 2, 4, 5, 6, 7, 8, 9};

    public static int[] values() {
        return IntArrays.range(CODES.length);
    }

    public static int code(int type) {
        return CODES[IntArrays.ordinal(type)];
    }

    /** The pager position of a layout code; code 3 shows as the top tabs. */
    public static int positionOf(int layoutCode) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == layoutCode) {
                return i;
            }
        }
        return 0;
    }

    public static int getTitleRes(int type) {
        return switch (type) {
            case 1 -> R.string.layout_type_top_tab;
            case 2 -> R.string.layout_type_bottom_tab;
            case 3 -> R.string.layout_type_drawer;
            case 4 -> R.string.layout_type_list;
            case 5 -> R.string.layout_type_flex_list;
            case 6 -> R.string.layout_type_list_slider;
            case 7 -> R.string.layout_type_flex_list_slider;
            case 8 -> R.string.layout_type_flex_grid;
            case 9 -> R.string.layout_type_flex_grid_slider;
            default -> throw null;
        };
    }

    public static int getIconRes(int type) {
        return switch (type) {
            case 1 -> R.drawable.ic_layout_top_tab;
            case 2 -> R.drawable.ic_layout_bottom_tab;
            case 3 -> R.drawable.ic_layout_drawer;
            case 4 -> R.drawable.ic_layout_list;
            case 5 -> R.drawable.ic_layout_flex_list;
            case 6 -> R.drawable.ic_layout_list_slider;
            case 7 -> R.drawable.ic_layout_flex_list_slider;
            case 8 -> R.drawable.ic_layout_flex_grid;
            case 9 -> R.drawable.ic_layout_flex_grid_slider;
            default -> throw null;
        };
    }
}
