package app.util;

import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

import java.util.Map;

/**
 * The list styles a component or list can take (their spinner position is the style index: 0
 * list, 1 grid, 2 grid with info, 3 spaced grid, 4 list with detail), and small form helpers.
 */
public final class ComponentStyleOptions {

    public static int[] styles() {
        return IntArrays.range(5);
    }

    public static int labelRes(int style) {
        return switch (style) {
            case 1 -> R.string.component_list_style_list;
            case 2 -> R.string.component_list_style_grid;
            case 3 -> R.string.component_list_style_grid_info;
            case 4 -> R.string.component_list_style_grid_space;
            case 5 -> R.string.component_list_style_list_detail;
            default -> throw null;
        };
    }

    /** Puts the spinner's selected position under key. */
    public static void putSpinnerValue(AdapterView<?> spinner, Map<String, String> params, String key) {
        params.put(key, String.valueOf(spinner.getSelectedItemPosition()));
    }

    public static void showToast(Fragment fragment, int resId, int duration) {
        Toast.makeText(fragment.getContext(), resId, duration).show();
    }
}
