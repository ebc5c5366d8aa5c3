/*
 * Static helpers: typed reads of string properties from a PropertiesProvider, where a missing or
 * unparsable value gives null or an empty list; lookups from CTA ids 1 to 7 to drawables, titles
 * and type codes; camera-state and compaction-name mappings; and a layout arithmetic and an
 * inflation helper. The three CTA lookups cover the same seven ids, so adding an id means changing
 * each of them. No state is kept between calls.
 */
package app.util2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvevex.buataplikasiandroid.R;

import io.sentry.config.PropertiesProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ValueHelper {
    /**
     * Boolean.valueOf gives true only for "true" in any letter case and false for every other
     * text; a missing key gives null rather than false.
     */
    public static Boolean getBoolean(PropertiesProvider session, String key) {
        String value = session.getProperty(key);
        return value != null ? Boolean.valueOf(value) : null;
    }

    /**
     * Text that Double.valueOf cannot parse returns null, the same as a missing key.
     */
    public static Double getDouble(PropertiesProvider session, String key) {
        String value = session.getProperty(key);
        if (value != null) {
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException e) {
                // Fall through.
            }
        }

        return null;
    }

    /**
     * Splits on commas without trimming, so "a, b" gives "a" and " b"; the list from Arrays.asList
     * is fixed-size, and a missing key gives an empty list.
     */
    public static List<String> getList(PropertiesProvider session, String key) {
        String value = session.getProperty(key);
        return value != null ? Arrays.asList(value.split(",")) : Collections.emptyList();
    }

    /**
     * Same contract as getDouble: a value beyond the long range or with a decimal point gives
     * null.
     */
    public static Long getLong(PropertiesProvider session, String key) {
        String value = session.getProperty(key);
        if (value != null) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                // Fall through.
            }
        }

        return null;
    }

    /**
     * The three lookups below accept only ids 1 to 7 and throw NullPointerException for any other
     * id.
     */
    public static int[] getCtaIds() {
        return app.task.IntArrays.range(7);
    }

    public static int getCtaDrawable(int ctaId) {
        if (ctaId == 1) {
            return R.drawable.ic_admin_cta;
        }
        if (ctaId == 2) {
            return R.drawable.ic_referral_cta;
        }
        if (ctaId == 3) {
            return R.drawable.ic_form_input_cta;
        }
        if (ctaId == 4) {
            return R.drawable.ic_message_list_cta;
        }
        if (ctaId == 5) {
            return R.drawable.ic_referral_list_cta;
        }
        if (ctaId == 6) {
            return R.drawable.ic_back_cta;
        }
        if (ctaId != 7) {
            throw new NullPointerException();
        }
        return R.drawable.ic_logout_cta;
    }

    public static int getCtaTitle(int ctaId) {
        if (ctaId == 1) {
            return R.string.my_component_cta_button_message_title;
        }
        if (ctaId == 2) {
            return R.string.my_component_cta_button_referral_title;
        }
        if (ctaId == 3) {
            return R.string.my_component_cta_button_form_title;
        }
        if (ctaId == 4) {
            return R.string.my_component_cta_button_message_list_title;
        }
        if (ctaId == 5) {
            return R.string.my_component_cta_button_referral_list_title;
        }
        if (ctaId == 6) {
            return R.string.my_component_cta_button_back_title;
        }
        if (ctaId != 7) {
            throw new NullPointerException();
        }
        return R.string.my_component_cta_button_logout_value;
    }

    /**
     * Maps each CTA id to a numeric type code: 1 to 10, 2 to 26, 3 to 18, 4 to 22, 5 to 27, 6 to
     * 28 and 7 to 29.
     */
    public static int getCtaTypeCode(int ctaId) {
        if (ctaId == 1) {
            return 10;
        }
        if (ctaId == 2) {
            return 26;
        }
        if (ctaId == 3) {
            return 18;
        }
        if (ctaId == 4) {
            return 22;
        }
        if (ctaId == 5) {
            return 27;
        }
        if (ctaId == 6) {
            return 28;
        }
        if (ctaId != 7) {
            throw new NullPointerException();
        }
        return 29;
    }

    /**
     * Integer arithmetic: count 3, itemSize 20, total 100 and divisor 4 give (100 - 60) / 4 = 10;
     * the division truncates toward zero and a divisor of 0 throws ArithmeticException.
     */
    public static int computeRemainingShare(int count, int itemSize, int total, int divisor) {
        return (total - count * itemSize) / divisor;
    }

    /**
     * With a non-null rootView, inflate attaches the layout to it and returns rootView itself, so
     * rootView is what gets added to container and searched for childId; with a null rootView the
     * inflated layout itself is added. The result is null when no view in that tree has childId.
     */
    public static View inflateView(LayoutInflater inflater, int viewId, ViewGroup rootView, FrameLayout container, int childId) {
        View root = inflater.inflate(viewId, rootView);
        container.addView(root);
        return root.findViewById(childId);
    }

    /**
     * Maps states 1 to 8 to their names and throws NullPointerException for any other value.
     */
    public static String getCameraStateName(int cameraState) {
        if (cameraState == 1) {
            return "INITIALIZED";
        }
        if (cameraState == 2) {
            return "PENDING_OPEN";
        }
        if (cameraState == 3) {
            return "OPENING";
        }
        if (cameraState == 4) {
            return "OPENED";
        }
        if (cameraState == 5) {
            return "CLOSING";
        }
        if (cameraState == 6) {
            return "REOPENING";
        }
        if (cameraState == 7) {
            return "RELEASING";
        }
        if (cameraState != 8) {
            throw new NullPointerException();
        }
        return "RELEASED";
    }

    /**
     * Same mapping as getCameraStateName, but an unknown value gives the text "null" instead of
     * throwing.
     */
    public static String getCameraStateLabel(int cameraState) {
        return cameraState == 1 ? "INITIALIZED" :
                cameraState == 2 ? "PENDING_OPEN" :
                cameraState == 3 ? "OPENING" :
                cameraState == 4 ? "OPENED" :
                cameraState == 5 ? "CLOSING" :
                cameraState == 6 ? "REOPENING" :
                cameraState == 7 ? "RELEASING" :
                cameraState == 8 ? "RELEASED" : "null";
    }

    /**
     * Maps the four names, which must match exactly including case, to 1 to 4; null throws
     * NullPointerException with "Name is null", and any other name throws
     * IllegalArgumentException.
     */
    public static int parseCompaction(String compactionName) {
        Objects.requireNonNull(compactionName, "Name is null");

        if (compactionName.equals("AUTO")) {
            return 1;
        }
        else if (compactionName.equals("TEXT")) {
            return 2;
        }
        else if (compactionName.equals("BYTE")) {
            return 3;
        }
        else if (compactionName.equals("NUMERIC")) {
            return 4;
        }
        else {
            throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(compactionName));
        }
    }
}
