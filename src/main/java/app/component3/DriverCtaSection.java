package app.component3;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

/**
 * The driver section of the CTA button list: its types numbered 1 to 5, each with a title, an icon
 * and the CTA type code it stands for. Types outside the range throw NullPointerException, as in
 * the other CTA sections.
 */
public final class DriverCtaSection {

    public static int[] types() {
        return IntArrays.range(5);
    }

    public static int title(int type) {
        return switch (type) {
            case 1 -> R.string.my_component_cta_button_register_driver_title;
            case 2 -> R.string.my_component_cta_button_driver_maps_title;
            case 3 -> R.string.my_component_cta_button_driver_waiting_title;
            case 4 -> R.string.my_component_cta_button_driver_done_title;
            case 5 -> R.string.my_component_cta_button_driver_cancel_title;
            default -> throw null;
        };
    }

    public static int icon(int type) {
        return switch (type) {
            case 1 -> R.drawable.ic_cta_register_driver;
            case 2 -> R.drawable.ic_cta_driver_maps;
            case 3 -> R.drawable.ic_cta_driver_waiting;
            case 4 -> R.drawable.ic_cta_driver_done;
            case 5 -> R.drawable.ic_cta_driver_cancel;
            default -> throw null;
        };
    }

    public static int ctaType(int type) {
        return switch (type) {
            case 1 -> 16;
            case 2 -> 30;
            case 3 -> 31;
            case 4 -> 32;
            case 5 -> 33;
            default -> throw null;
        };
    }
}
