/*
 * Maps showcase type codes to names, title strings, icons and ids, converts names back to codes,
 * and merges two Options sets. Name lookups accept codes 1 to 3, while title, icon and id lookups
 * accept 1 to 4. Other codes throw NullPointerException.
 */
package app.util;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Objects;

public final class ShowcaseTypeHelper {

    public static int[] getShowcaseTypes() {
        // Code 4 has a title, an icon and an id but no name, because getShowcaseName only covers 1
        // to 3.
        return IntArrays.range(4);
    }

    /** Copies the base options and lays the extended ones over them. */
    public static Options mergeOptions(Options extended, Options base) {
        if (extended == null && base == null) {
            // With both inputs null, the shared empty instance is returned without building
            // anything.
            return ImmutableOptions.EMPTY;
        }
        MutableOptions merged;
        if (base != null) {
            // Starting from a copy of base keeps every base entry, including all of its priority
            // levels.
            merged = MutableOptions.from(base);
        } else {
            merged = MutableOptions.create();
        }
        if (extended != null) {
            for (Options.Option option : extended.getKeys()) {
                // Each extended option contributes only its strongest-priority value, read with
                // getPriority and getValue; its weaker priority entries are not copied.
                merged.put(option, extended.getPriority(option), extended.getValue(option));
            }
        }
        // Always makes a fresh copy, because a MutableOptions object is never of class
        // ImmutableOptions.
        return ImmutableOptions.copyOf(merged);
    }

    public static String getShowcaseName(int type) {
        return switch (type) {
            case 1 -> "CIRCLE";
            case 2 -> "RECTANGLE";
            case 3 -> "ROUND_RECTANGLE";
            default -> throw null;
        };
    }

    public static int getShowcaseTitle(int type) {
        return switch (type) {
            case 1 -> R.string.my_component_cta_button_balance_title;
            case 2 -> R.string.my_component_cta_button_topup_title;
            case 3 -> R.string.my_component_cta_button_withdraw_title;
            case 4 -> R.string.my_component_cta_button_customer_points_title;
            default -> throw null;
        };
    }

    public static int getShowcaseIcon(int type) {
        return switch (type) {
            case 1 -> R.drawable.ic_balance_cta;
            case 2 -> R.drawable.ic_top_up_cta;
            case 3 -> R.drawable.ic_withdrawal_cta;
            case 4 -> R.drawable.ic_customer_point_cta;
            default -> throw null;
        };
    }

    public static int getShowcaseId(int type) {
        return switch (type) {
            case 1 -> 21;
            case 2 -> 8;
            case 3 -> 9;
            case 4 -> 38;
            default -> throw null;
        };
    }

    public static com.bumptech.glide.RequestBuilder applyShowcaseImage(int type, com.bumptech.glide.RequestBuilder builder) {
        // Passes the int type straight to RoundedCorners as the corner radius in pixels.
        return builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(type)));
    }

    public static int getShowcaseOrdinal(java.lang.String name) {
        // A null name fails with a NullPointerException carrying "Name is null", and an unknown
        // name throws IllegalArgumentException. Otherwise this reverses getShowcaseName; for
        // example, "RECTANGLE" gives 2.
        return switch (Objects.requireNonNull(name, "Name is null")) {
            case "CIRCLE" -> 1;
            case "RECTANGLE" -> 2;
            case "ROUND_RECTANGLE" -> 3;
            default -> throw new IllegalArgumentException("No enum constant com.erkutaras.showcaseview.ShowcaseType." + name);
        };
    }
}
