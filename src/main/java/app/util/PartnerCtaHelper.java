/*
 * Maps partner call-to-action type codes 1 to 5 to a title string, an icon drawable and a numeric
 * id. It also has small string and float helpers. Codes outside 1 to 5 make throw null raise
 * NullPointerException.
 */
package app.util;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

public final class PartnerCtaHelper {

    public static float normalize(float value, float min, float start, float end) {
        // Subtracts both min and start before dividing by end; for example, value 10, min 2, start
        // 3 and end 5 give (10-2-3)/5 = 1.0. An end of 0 yields infinity or NaN rather than an
        // exception.
        return (value - min - start) / end;
    }

    public static boolean endsWithConcat(java.lang.String str, java.lang.String prefix, java.lang.String suffix) {
        // Compares suffix with the concatenation str+prefix; for example, str "ab", prefix "c" and
        // suffix "abc" return true.
        return suffix.equals(str + prefix);
    }

    public static java.lang.String joinWithLong(java.lang.String prefix, long name) {
        return prefix + name;
    }

    public static int getPartnerTitle(int type) {
        return switch (type) {
            case 1 -> R.string.my_component_cta_button_register_partner_title;
            case 2 -> R.string.my_component_cta_button_partner_sales_title;
            case 3 -> R.string.my_component_cta_button_partner_product_title;
            case 4 -> R.string.my_component_cta_button_partner_discount_title;
            case 5 -> R.string.my_component_cta_button_partner_cancel_title;
            default -> throw null;
        };
    }

    public static int getPartnerIcon(int type) {
        return switch (type) {
            case 1 -> R.drawable.ic_partner_list_cta;
            case 2 -> R.drawable.ic_partner_sales_cta;
            case 3 -> R.drawable.ic_partner_product_cta;
            case 4 -> R.drawable.ic_partner_discount_cta;
            case 5 -> R.drawable.ic_partner_cancel_cta;
            default -> throw null;
        };
    }

    public static int getPartnerId(int type) {
        return switch (type) {
            case 1 -> 17;
            case 2 -> 34;
            case 3 -> 35;
            case 4 -> 36;
            case 5 -> 37;
            default -> throw null;
        };
    }

    public static int[] getPartnerTypes() {
        // The three switches above accept exactly the codes 1 to 5, so any code outside that range
        // throws when it is looked up.
        return IntArrays.range(5);
    }
}
