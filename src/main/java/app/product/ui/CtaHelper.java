/*
 * Static helpers for product call-to-action buttons. Codes 1 to 8 each map to an icon, a title
 * string and a display position, and the lookups share the same code set. Small utilities load a
 * bitmap, format a log message, copy an EditText into a map and colour a button.
 */
package app.product.ui;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.welvevex.buataplikasiandroid.R;

import app.myapp.layout.LayoutFragment;

import app.task.IntArrays;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CtaHelper {
    public static int[] defaultSlots() {
        return IntArrays.range(8);
    }

    public static com.bumptech.glide.RequestBuilder loadImage(Context context, String url) {
        com.bumptech.glide.RequestBuilder requestBuilder =
                com.bumptech.glide.Glide.with(context)
                        .asBitmap();
        requestBuilder.load(url);
        return requestBuilder;
    }

    /**
     * A code outside 1 to 8 reaches throw null, which raises a NullPointerException, so callers
     * must pass only valid codes.
     */
    public static int getCtaIcon(int cta) {
        switch (cta) {
            case 1:
                return R.drawable.ic_link_cta;
            case 2:
                return R.drawable.ic_whatsapp_cta;
            case 3:
                return R.drawable.ic_contact_cta;
            case 4:
                return R.drawable.ic_email_cta;
            case 5:
                return R.drawable.ic_instagram_cta;
            case 6:
                return R.drawable.ic_facebook_cta;
            case 7:
                return R.drawable.ic_twitter_cta;
            case 8:
                return R.drawable.ic_line_cta;
        }
        throw null;
    }

    /**
     * Uses the same code numbering as getCtaIcon, so one code always yields a matching icon and
     * title.
     */
    public static int getCtaTitle(int cta) {
        switch (cta) {
            case 1:
                return R.string.my_component_cta_button_link_title;
            case 2:
                return R.string.my_component_cta_button_wa_title;
            case 3:
                return R.string.my_component_cta_button_phone_title;
            case 4:
                return R.string.my_component_cta_button_email_title;
            case 5:
                return R.string.my_component_cta_button_instagram_title;
            case 6:
                return R.string.my_component_cta_button_facebook_title;
            case 7:
                return R.string.my_component_cta_button_twitter_title;
            case 8:
                return R.string.my_component_cta_button_line_title;
        }
        throw null;
    }

    /**
     * Each code gets a distinct position from 0 to 7: code 2 sorts first, then 8, 3, 4, 6, 7 and
     * 5, and code 1 sorts last.
     */
    public static int getCtaSortOrder(int cta) {
        switch (cta) {
            case 1:
                return 7;
            case 2:
                return 0;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 6;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 1;
        }
        throw null;
    }

    /**
     * Formats with the first count elements of args; if count exceeds args.length, Arrays.copyOf
     * pads with nulls, which print as "null"; endTag is only the message for the null check.
     */
    public static String formatLog(Object[] args, int count, String logType, String endTag) {
        String message = String.format(logType, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(message, endTag);
        return message;
    }

    /**
     * Stores the field's current text under the key component, replacing any earlier value for
     * that key.
     */
    public static void putText(EditText editText, Map map, String component) {
        map.put(component, editText.getText().toString());
    }

    public static void setButtonColor(LayoutFragment fragment, int buttonId, ImageButton imageButton) {
        // buttonId is passed to ContextCompat as a colour resource id, not used as a view id.
        imageButton.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), buttonId));
    }
}
