/*
 * Static helpers covering an executor lookup on a CameraX ThreadConfig, two integer-to-code
 * lookups, text appended onto a caller's StringBuilder, and a formatted Toast. The methods share
 * no state and can be called in any order. Both lookups are chains of equality tests that return
 * on the first match and end in throw null. An input outside the mapped range therefore surfaces
 * as a NullPointerException rather than a default value.
 */
package app.theme;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvevex.buataplikasiandroid.R;

import androidx.camera.core.internal.ThreadConfig;

import app.settings.AdMobFragment;

import app.task.IntArrays;

import java.util.Locale;
import java.util.concurrent.Executor;

public final class MenuHelpers {

    public static Executor wrapExecutor(ThreadConfig task, Executor callbackExecutor) {

        // retrieveOption returns the background executor set on the config, or its second argument
        // when that option is missing. callbackExecutor is therefore the fallback, not a wrapper
        // around the result.
        return task.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, callbackExecutor);
    }

    public static int[] getColorKeys() {
        // Delegates to IntArrays.range with a fixed count of 8.
        return IntArrays.range(8);
    }

    // Maps ids 1..141 to codes 55..197; the codes 92 and 160 are skipped.
    public static int toCategoryStringId(int id) {

        // The tests run in order and stop at the first match, so cost grows with id: id 141 is
        // compared 141 times. Ids 1 to 37 return id + 54, so 1 gives 55 and 37 gives 91.
        if(id == 1) {
            return 55;
        }
        if(id == 2) {
            return 56;
        }
        if(id == 3) {
            return 57;
        }
        if(id == 4) {
            return 58;
        }
        if(id == 5) {
            return 59;
        }
        if(id == 6) {
            return 60;
        }
        if(id == 7) {
            return 61;
        }
        if(id == 8) {
            return 62;
        }
        if(id == 9) {
            return 63;
        }
        if(id == 10) {
            return 64;
        }
        if(id == 11) {
            return 65;
        }
        if(id == 12) {
            return 66;
        }
        if(id == 13) {
            return 67;
        }
        if(id == 14) {
            return 68;
        }
        if(id == 15) {
            return 69;
        }
        if(id == 16) {
            return 70;
        }
        if(id == 17) {
            return 71;
        }
        if(id == 18) {
            return 72;
        }
        if(id == 19) {
            return 73;
        }
        if(id == 20) {
            return 74;
        }
        if(id == 21) {
            return 75;
        }
        if(id == 22) {
            return 76;
        }
        if(id == 23) {
            return 77;
        }
        if(id == 24) {
            return 78;
        }
        if(id == 25) {
            return 79;
        }
        if(id == 26) {
            return 80;
        }
        if(id == 27) {
            return 81;
        }
        if(id == 28) {
            return 82;
        }
        if(id == 29) {
            return 83;
        }
        if(id == 30) {
            return 84;
        }
        if(id == 31) {
            return 85;
        }
        if(id == 32) {
            return 86;
        }
        if(id == 33) {
            return 87;
        }
        if(id == 34) {
            return 88;
        }
        if(id == 35) {
            return 89;
        }
        if(id == 36) {
            return 90;
        }
        if(id == 37) {
            return 91;
        }
        // First gap: from id 38 through 104 the offset is 55, so 38 gives 93 and 104 gives 159.
        if(id == 38) {
            return 93;
        }
        if(id == 39) {
            return 94;
        }
        if(id == 40) {
            return 95;
        }
        if(id == 41) {
            return 96;
        }
        if(id == 42) {
            return 97;
        }
        if(id == 43) {
            return 98;
        }
        if(id == 44) {
            return 99;
        }
        if(id == 45) {
            return 100;
        }
        if(id == 46) {
            return 101;
        }
        if(id == 47) {
            return 102;
        }
        if(id == 48) {
            return 103;
        }
        if(id == 49) {
            return 104;
        }
        if(id == 50) {
            return 105;
        }
        if(id == 51) {
            return 106;
        }
        if(id == 52) {
            return 107;
        }
        if(id == 53) {
            return 108;
        }
        if(id == 54) {
            return 109;
        }
        if(id == 55) {
            return 110;
        }
        if(id == 56) {
            return 111;
        }
        if(id == 57) {
            return 112;
        }
        if(id == 58) {
            return 113;
        }
        if(id == 59) {
            return 114;
        }
        if(id == 60) {
            return 115;
        }
        if(id == 61) {
            return 116;
        }
        if(id == 62) {
            return 117;
        }
        if(id == 63) {
            return 118;
        }
        if(id == 64) {
            return 119;
        }
        if(id == 65) {
            return 120;
        }
        if(id == 66) {
            return 121;
        }
        if(id == 67) {
            return 122;
        }
        if(id == 68) {
            return 123;
        }
        if(id == 69) {
            return 124;
        }
        if(id == 70) {
            return 125;
        }
        if(id == 71) {
            return 126;
        }
        if(id == 72) {
            return 127;
        }
        if(id == 73) {
            return 128;
        }
        if(id == 74) {
            return 129;
        }
        if(id == 75) {
            return 130;
        }
        if(id == 76) {
            return 131;
        }
        if(id == 77) {
            return 132;
        }
        if(id == 78) {
            return 133;
        }
        if(id == 79) {
            return 134;
        }
        if(id == 80) {
            return 135;
        }
        if(id == 81) {
            return 136;
        }
        if(id == 82) {
            return 137;
        }
        if(id == 83) {
            return 138;
        }
        if(id == 84) {
            return 139;
        }
        if(id == 85) {
            return 140;
        }
        if(id == 86) {
            return 141;
        }
        if(id == 87) {
            return 142;
        }
        if(id == 88) {
            return 143;
        }
        if(id == 89) {
            return 144;
        }
        if(id == 90) {
            return 145;
        }
        if(id == 91) {
            return 146;
        }
        if(id == 92) {
            return 147;
        }
        if(id == 93) {
            return 148;
        }
        if(id == 94) {
            return 149;
        }
        if(id == 95) {
            return 150;
        }
        if(id == 96) {
            return 151;
        }
        if(id == 97) {
            return 152;
        }
        if(id == 98) {
            return 153;
        }
        if(id == 99) {
            return 154;
        }
        if(id == 100) {
            return 155;
        }
        if(id == 101) {
            return 156;
        }
        if(id == 102) {
            return 157;
        }
        if(id == 103) {
            return 158;
        }
        if(id == 104) {
            return 159;
        }
        // Second gap: from id 105 on the offset is 56, so 105 gives 161 and 141 gives 197.
        if(id == 105) {
            return 161;
        }
        if(id == 106) {
            return 162;
        }
        if(id == 107) {
            return 163;
        }
        if(id == 108) {
            return 164;
        }
        if(id == 109) {
            return 165;
        }
        if(id == 110) {
            return 166;
        }
        if(id == 111) {
            return 167;
        }
        if(id == 112) {
            return 168;
        }
        if(id == 113) {
            return 169;
        }
        if(id == 114) {
            return 170;
        }
        if(id == 115) {
            return 171;
        }
        if(id == 116) {
            return 172;
        }
        if(id == 117) {
            return 173;
        }
        if(id == 118) {
            return 174;
        }
        if(id == 119) {
            return 175;
        }
        if(id == 120) {
            return 176;
        }
        if(id == 121) {
            return 177;
        }
        if(id == 122) {
            return 178;
        }
        if(id == 123) {
            return 179;
        }
        if(id == 124) {
            return 180;
        }
        if(id == 125) {
            return 181;
        }
        if(id == 126) {
            return 182;
        }
        if(id == 127) {
            return 183;
        }
        if(id == 128) {
            return 184;
        }
        if(id == 129) {
            return 185;
        }
        if(id == 130) {
            return 186;
        }
        if(id == 131) {
            return 187;
        }
        if(id == 132) {
            return 188;
        }
        if(id == 133) {
            return 189;
        }
        if(id == 134) {
            return 190;
        }
        if(id == 135) {
            return 191;
        }
        if(id == 136) {
            return 192;
        }
        if(id == 137) {
            return 193;
        }
        if(id == 138) {
            return 194;
        }
        if(id == 139) {
            return 195;
        }
        if(id == 140) {
            return 196;
        }
        if(id == 141) {
            return 197;
        }
        // Any id outside 1 to 141, including 0 and negatives, ends here, and throw null raises a
        // NullPointerException. ProductCategory's subcategory ids run exactly from 1 to 141, so
        // each of them has a code.
        throw null;
    }

    public static int getMenuTabLabel(int tabIndex) {

        // Indexes are 1-based. 1 through 8 map to string resources in the order product, service,
        // blog, place, digital, link, widget, cta_web.
        if(tabIndex == 1) {
            return R.string.menu_tab_my_list_product;
        }
        if(tabIndex == 2) {
            return R.string.menu_tab_my_list_service;
        }
        if(tabIndex == 3) {
            return R.string.menu_tab_my_list_blog;
        }
        if(tabIndex == 4) {
            return R.string.menu_tab_my_list_place;
        }
        if(tabIndex == 5) {
            return R.string.menu_tab_my_list_digital;
        }
        if(tabIndex == 6) {
            return R.string.menu_tab_my_list_link;
        }
        if(tabIndex == 7) {
            return R.string.menu_tab_my_list_widget;
        }
        if(tabIndex == 8) {
            return R.string.menu_tab_my_list_cta_web;
        }
        // Index 0, 9 or any other value throws a NullPointerException, so a caller holding a
        // 0-based position must add 1 first.
        throw null;
    }

    public static String appendTwoParts(AdMobFragment adMob, StringBuilder stringBuilder) {
        // Appends to the caller's builder rather than a fresh one. Text already in it stays as a
        // prefix, and the builder still holds the combined result after the call.
        stringBuilder.append(adMob.getFirstPart());
        stringBuilder.append(adMob.getSecondPart());
        return stringBuilder.toString();
    }

    public static String concatThree(StringBuilder stringBuilder, String s1, String s2, String s3) {
        // Same contract as appendTwoParts. A builder holding "a" with arguments "b", "c", "d"
        // yields "abcd". A null argument is appended as the text "null".
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        stringBuilder.append(s3);
        return stringBuilder.toString();
    }

    public static void showFormattedToast(Locale locale, String format, Object[] args, FragmentActivity view, int duration) {
        // args is passed as the varargs array itself, so each element fills one format specifier
        // in order. Too few elements make String.format throw. The locale governs number and date
        // formatting in the message.
        String msg = String.format(locale, format, args);
        // The activity serves as the context. duration goes straight to makeText, which expects
        // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(view, msg, duration).show();
    }
}
