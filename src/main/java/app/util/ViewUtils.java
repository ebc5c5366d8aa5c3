/*
 * Static view helpers. They map color and segment type codes to color resources and names, read
 * the screen-flash option from an image capture config, set text size from a dimension resource
 * and show toasts for two fragment types. Color lookups accept codes 1 to 5 and segment lookups 1
 * to 7; codes outside these ranges throw NullPointerException.
 */
package app.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.cart.CartFragment;
import app.myapp3.MyAppCreateFragment;
import app.task.IntArrays;

import androidx.camera.core.impl.ImageCaptureConfig;

public final class ViewUtils {

    public static androidx.camera.core.ImageCapture.ScreenFlash applyOption(ImageCaptureConfig r, androidx.camera.core.ImageCapture.ScreenFlash defaultOption) {
        // retrieveOption returns defaultOption when the config has no screen-flash option set.
        return r.retrieveOption(ImageCaptureConfig.OPTION_SCREEN_FLASH, defaultOption);
    }

    public static int getColorResource(int type) {
        return switch (type) {
            case 1 -> R.color.app_red;
            case 2 -> R.color.app_blue;
            case 3 -> R.color.app_green;
            case 4 -> R.color.app_yellow;
            case 5 -> R.color.app_purple;
            default -> throw null;
        };
    }

    public static int[] getColorTypes() {
        // The five color codes the switch above accepts are 1 to 5.
        return IntArrays.range(5);
    }

    /**
     * Only code 1 has a name; any other code returns the text "null".
     */
    public static String getErrorName(int type) {
        return switch (type) {
            case 1 -> "ERROR";
            default -> "null";
        };
    }

    public static int getSegmentColorResource(int type) {
        return switch (type) {
            case 1 -> R.color.segment_color_white;
            case 2 -> R.color.segment_color_red;
            case 3 -> R.color.segment_color_orange;
            case 4 -> R.color.segment_color_yellow;
            case 5 -> R.color.segment_color_green;
            case 6 -> R.color.segment_color_blue;
            case 7 -> R.color.segment_color_custom;
            default -> throw null;
        };
    }

    public static int[] getSegmentTypes() {
        // The two segment switches accept codes 1 to 7 and must stay in step, so that each code
        // has both a color and a name.
        return IntArrays.range(7);
    }

    public static String getSegmentColorName(int type) {
        return switch (type) {
            case 1 -> "WHITE";
            case 2 -> "RED";
            case 3 -> "ORANGE";
            case 4 -> "YELLOW";
            case 5 -> "GREEN";
            case 6 -> "BLUE";
            case 7 -> "CUSTOM";
            default -> throw null;
        };
    }

    public static void setTextSizeFromDimen(Context context, int dimenId, TextView target, int unit) {
        // getDimension returns pixels already scaled for the display, so with a unit such as sp or
        // dp the size is scaled a second time.
        target.setTextSize(unit, context.getResources().getDimension(dimenId));
    }

    public static void showToast(CartFragment context, int resId, int duration) {
        // Uses the fragment's current context, which is null once the fragment is detached, so
        // call this only while the fragment is attached.
        Toast.makeText(context.getContext(), resId, duration).show();
    }

    public static void showToast(MyAppCreateFragment context, int resId, int duration) {
        Toast.makeText(context.getContext(), resId, duration).show();
    }

    public static String joinWithFragment(String a, Fragment frag, String b) {
        // Concatenation inserts the fragment's toString text; for example, a "[" and b "]" wrap
        // that text in brackets.
        return a + frag + b;
    }
}
