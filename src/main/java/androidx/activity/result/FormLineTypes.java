package androidx.activity.result;

import app.task.IntArrays;

import com.welvevex.buataplikasiandroid.R;

/**
 * The form line types. values() holds one value per type, 1 to 12, in type order, so values()[type] is the
 * value of a line's stored type: 0 short text, 1 long text, 2 date, 3 number, 4 file, 5 camera,
 * 6 link, 7 dropdown, 8 toggle, 9 checkbox, 10 location and 11 hour, the order in which
 * FormReportDetailFragment lays the lines out. titleRes gives the title of a type's value and iconRes its icon.
 */
public final class FormLineTypes {

    public static int[] values() {
        return IntArrays.range(12);
    }

    /** Values outside 1 to 12 throw NullPointerException, as in the other type lookups. */
    public static int titleRes(int value) {
        return switch (value) {
            case 1 -> R.string.my_app_form_type_short_text;
            case 2 -> R.string.my_app_form_type_long_text;
            case 3 -> R.string.my_app_form_type_date;
            case 4 -> R.string.my_app_form_type_number;
            case 5 -> R.string.my_app_form_type_file;
            case 6 -> R.string.my_app_form_type_camera;
            case 7 -> R.string.my_app_form_type_link;
            case 8 -> R.string.my_app_form_type_dropdown;
            case 9 -> R.string.my_app_form_type_toggle;
            case 10 -> R.string.my_app_form_type_checkbox;
            case 11 -> R.string.my_app_form_type_location;
            case 12 -> R.string.my_app_form_type_hour;
            default -> throw null;
        };
    }

    /** The types with no icon of their own share the form input icon. */
    public static int iconRes(int value) {
        return switch (value) {
            case 1, 2 -> R.drawable.ic_segment_text;
            case 5 -> R.drawable.ic_form;
            case 6 -> R.drawable.ca_camera;
            case 7 -> R.drawable.ic_cta_link;
            case 10 -> R.drawable.ic_check_green;
            case 11 -> R.drawable.ic_map;
            case 3, 4, 8, 9, 12 -> R.drawable.ic_form_input_cta;
            default -> throw null;
        };
    }
}
