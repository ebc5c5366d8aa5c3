package app.component3;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

/**
 * The account section of the CTA button list: its types numbered 1 to 4, each with a title, an icon
 * and the CTA type code it stands for. Types outside the range throw NullPointerException, as in
 * the other CTA sections.
 */
public final class AccountCtaSection {

    public static int[] types() {
        return IntArrays.range(4);
    }

    public static int title(int type) {
        return switch (type) {
            case 1 -> R.string.my_component_cta_button_account_title;
            case 2 -> R.string.my_component_cta_button_profile_title;
            case 3 -> R.string.my_component_cta_button_address_title;
            case 4 -> R.string.my_component_cta_button_password_title;
            default -> throw null;
        };
    }

    public static int icon(int type) {
        return switch (type) {
            case 1 -> R.drawable.ic_cta_account;
            case 2 -> R.drawable.ic_cta_profile;
            case 3 -> R.drawable.ic_cta_address;
            case 4 -> R.drawable.ic_cta_password;
            default -> throw null;
        };
    }

    public static int ctaType(int type) {
        return switch (type) {
            case 1 -> 14;
            case 2 -> 23;
            case 3 -> 24;
            case 4 -> 25;
            default -> throw null;
        };
    }
}
