package androidx.fragment.app;

import app.crop.ImageCropper;
import app.task.IntArrays;

import com.welvevex.buataplikasiandroid.R;

/**
 * The CTA button types. values() holds one value per type, 1 to 44, in type order, so values()[type] is the
 * value of a CTA's stored type (0 WhatsApp ... 38 customer points, the order the CTA icons take,
 * then 39 to 42, which the code names no use for, and 43 the menu picked from the app's menus);
 * titleRes gives the title of a type's value and hintRes the hint of its value field (for the picker types
 * 11, 18 and 43, the label of the select button). newCropBuilder gives a cropper builder with a fixed aspect
 * ratio and output size.
 */
public final class CtaButtonTypes {

    public static int[] values() {
        return IntArrays.range(44);
    }

    /** Values outside 1 to 44 throw NullPointerException, as in the other CTA lookups. */
    public static int titleRes(int value) {
        return switch (value) {
            case 1 -> R.string.my_component_cta_button_wa_title;
            case 2 -> R.string.my_component_cta_button_line_title;
            case 3 -> R.string.my_component_cta_button_phone_title;
            case 4 -> R.string.my_component_cta_button_email_title;
            case 5 -> R.string.my_component_cta_button_facebook_title;
            case 6 -> R.string.my_component_cta_button_twitter_title;
            case 7 -> R.string.my_component_cta_button_instagram_title;
            case 8 -> R.string.my_component_cta_button_link_title;
            case 9 -> R.string.my_component_cta_button_topup_title;
            case 10 -> R.string.my_component_cta_button_withdraw_title;
            case 11 -> R.string.my_component_cta_button_message_title;
            case 12 -> R.string.my_component_cta_button_product_title;
            case 13 -> R.string.my_component_cta_button_near_me_title;
            case 14 -> R.string.my_component_cta_button_cart_title;
            case 15 -> R.string.my_component_cta_button_account_title;
            case 16 -> R.string.my_component_cta_button_search_title;
            case 17 -> R.string.my_component_cta_button_register_driver_title;
            case 18 -> R.string.my_component_cta_button_register_partner_title;
            case 19 -> R.string.my_component_cta_button_form_title;
            case 20 -> R.string.my_component_cta_button_shopping_title;
            case 21 -> R.string.my_component_cta_button_discussion_title;
            case 22 -> R.string.my_component_cta_button_balance_title;
            case 23 -> R.string.my_component_cta_button_message_list_title;
            case 24 -> R.string.my_component_cta_button_profile_title;
            case 25 -> R.string.my_component_cta_button_address_title;
            case 26 -> R.string.my_component_cta_button_password_title;
            case 27 -> R.string.my_component_cta_button_referral_title;
            case 28 -> R.string.my_component_cta_button_referral_list_title;
            case 29 -> R.string.my_component_cta_button_back_title;
            case 30 -> R.string.my_component_cta_button_logout_value;
            case 31 -> R.string.my_component_cta_button_driver_maps_title;
            case 32 -> R.string.my_component_cta_button_driver_waiting_title;
            case 33 -> R.string.my_component_cta_button_driver_done_title;
            case 34 -> R.string.my_component_cta_button_driver_cancel_title;
            case 35 -> R.string.my_component_cta_button_partner_sales_title;
            case 36 -> R.string.my_component_cta_button_partner_product_title;
            case 37 -> R.string.my_component_cta_button_partner_discount_title;
            case 38 -> R.string.my_component_cta_button_partner_cancel_title;
            case 39 -> R.string.my_component_cta_button_customer_points_title;
            case 40, 41, 42, 43 -> R.string.my_component_cta_button_other_title;
            case 44 -> R.string.my_component_cta_button_menu_title;
            default -> throw null;
        };
    }

    /** The types that carry no value share the plain value hint. */
    public static int hintRes(int value) {
        return switch (value) {
            case 1 -> R.string.my_component_cta_button_wa_hint;
            case 2 -> R.string.my_component_cta_button_line_hint;
            case 3 -> R.string.my_component_cta_button_phone_hint;
            case 4 -> R.string.my_component_cta_button_email_hint;
            case 5 -> R.string.my_component_cta_button_facebook_hint;
            case 6 -> R.string.my_component_cta_button_twitter_hint;
            case 7 -> R.string.my_component_cta_button_instagram_hint;
            case 8 -> R.string.my_component_cta_button_link_hint;
            case 12 -> R.string.my_component_cta_button_product_hint;
            case 16 -> R.string.my_component_cta_button_search_hint;
            case 19 -> R.string.my_component_cta_button_form_hint;
            case 44 -> R.string.my_component_cta_button_menu_hint;
            default -> R.string.my_component_cta_button_value_hint;
        };
    }

    public static ImageCropper.CropBuilder newCropBuilder(int aspectX, int aspectY, int outputX, int outputY) {
        ImageCropper.CropBuilder builder = new ImageCropper.CropBuilder();
        builder.setAspectRatio(aspectX, aspectY);
        builder.setOutputSize(outputX, outputY);
        return builder;
    }
}
