/*
 * Collects several helpers behind one shared instance. parseSettings turns a settings JSON object
 * into SettingsData, using parseFeatures and parseExpiry for the nested parts. decodeStream packs
 * runs of characters into codewords of an EncodeContext through decodeChunk. isInstantApp2 answers
 * and caches whether the app runs as an instant app, reading and writing its two static cache
 * fields under the class lock. The remaining static methods are small codecs for booleans and
 * zigzag-encoded numbers.
 */
package app.settings3;

import android.content.Context;
import android.content.pm.PackageManager;

import app.barcode.EncodeContext;
import app.barcode.SymbolEncoder;
import app.flags.MeasurementFlags;
import com.google.android.gms.common.util.PlatformVersion;
import app.reports.SettingsParser;
import app.runtime.ViewBindingAdapter;
import app.settingsdata.AppSettings;
import app.settingsdata.FeatureFlags;
import app.settingsdata.SessionSettings;
import app.settingsdata.SettingsData;
import app.support.EncoderUtils;
import app.support.ValueSupplier;

import com.welvevex.buataplikasiandroid.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsUtils implements ValueSupplier, SettingsParser, SymbolEncoder {
    public static final SettingsUtils INSTANCE = new SettingsUtils();

    public static final int[] cardViewAttrs = {
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding,
            R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
    };
    /**
     * Cache for isInstantApp2, valid only for the application context stored in appContext.
     */
    public static Boolean cachedInstantApp;
    public static Context appContext;

    public static FeatureFlags parseFeatures(JSONObject json) {
        // Missing keys fall back to collecting reports but not ANRs.
        final boolean collectReports = json.optBoolean("collect_reports", true);
        final boolean collectAnrs = json.optBoolean("collect_anrs", false);

        return new FeatureFlags(collectReports, collectAnrs);
    }

    // Packs up to four 6-bit values into up to three characters.
    public static String decodeChunk(CharSequence sb, int startPos) {
        String result;

        // Number of values left from startPos; only the first four are used, and positions past
        // the end are read as 0.
        int remains = sb.length() - startPos;

        if (remains == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }

        char c0 = sb.charAt(startPos);
        char c1 = remains >= 2 ? sb.charAt(startPos + 1) : 0;
        char c2 = remains >= 3 ? sb.charAt(startPos + 2) : 0;
        char c3 = remains >= 4 ? sb.charAt(startPos + 3) : 0;

        // Each value must fit in 6 bits so the four shifts do not overlap. Example: values 1, 2,
        // 3, 4 give l = 262144 + 8192 + 192 + 4 = 270532, which splits into the characters 4, 32
        // and 196.
        int l = (c0 << 18) + (c1 << 12) + (c2 << 6) + c3;

        char b0 = (char) ((l >> 16) & 0xFF);
        char b1 = (char) ((l >> 8) & 0xFF);
        char b2 = (char) (l & 0xFF);
        StringBuilder out = new StringBuilder(3);
        out.append(b0);

        // One value yields only b0, two yield two characters, and three or more yield three.
        if (remains >= 2) {
            out.append(b1);
        }

        if (remains >= 3) {
            out.append(b2);
        }

        result = out.toString();

        return result;
    }

    public static long parseExpiry(ViewBindingAdapter adapter, long expiresAt, JSONObject json) {
        final long expiresMs;
        // An explicit expires_at wins; otherwise expiresAt is taken as seconds from now, so 3600
        // gives the current time plus 3,600,000 ms.
        if (json.has("expires_at")) {
            expiresMs = json.optLong("expires_at");
        } else {
            Objects.requireNonNull(adapter);
            expiresMs = System.currentTimeMillis() + expiresAt * 1000L;
        }

        return expiresMs;
    }

    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();

        // The cache is recomputed when it is empty or when a different application context is
        // passed.
        if (appContext == null || cachedInstantApp == null || appContext != applicationContext) {
            cachedInstantApp = null;
            if (PlatformVersion.isAtLeastO()) {
                PackageManager pm = applicationContext.getPackageManager();
                cachedInstantApp = pm.isInstantApp();
            } else {
                try {
                    // Before Android O, the app counts as instant when this runtime class can be
                    // loaded.
                    context.getClassLoader().loadClass(
                            "com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = Boolean.FALSE;
                }
            }
            appContext = applicationContext;

            return cachedInstantApp;
        }

        return cachedInstantApp;
    }

    public static byte booleanToByte(Boolean value) {
        // null maps to -1, true to 1 and false to 0; byteToBoolean reverses the mapping.
        return value != null ? (value ? (byte) 1 : 0) : -1;
    }

    @Override
    public SettingsData parseSettings(ViewBindingAdapter adapter, JSONObject json) throws JSONException {
        final int settingsVersion = json.optInt("settings_version", 0);
        final int expiresAt = json.optInt("cache_duration", 3600);

        // getJSONObject and getString throw JSONException when the app, session or features object
        // or any of the four app strings is missing; only the opt values have defaults.
        final JSONObject appSettings = json.getJSONObject("app");
        final String status = appSettings.getString("status");
        final String url = appSettings.getString("url");
        final String reportsUrl = appSettings.getString("reports_url");
        final String ndkReportsUrl = appSettings.getString("ndk_reports_url");
        final boolean updateRequired = appSettings.optBoolean("update_required", false);
        final AppSettings appData =
                new AppSettings(status, url, reportsUrl, ndkReportsUrl, updateRequired);

        final JSONObject sessionSettings = json.getJSONObject("session");
        final int maxCustomExceptionEvents = sessionSettings.optInt("max_custom_exception_events", 8);
        // The second session value is fixed at 4 rather than read from the JSON.
        final SessionSettings sessionData = new SessionSettings(maxCustomExceptionEvents, 4);

        final JSONObject featuresJson = json.getJSONObject("features");
        final FeatureFlags featuresData = parseFeatures(featuresJson);

        final long expiresAtMs = parseExpiry(adapter, expiresAt, json);

        return new SettingsData(expiresAtMs, appData, sessionData, featuresData, settingsVersion, expiresAt);
    }

    @Override
    public void decodeStream(EncodeContext reader) {
        StringBuilder b = new StringBuilder();

        while (reader.hasMoreCharacters()) {
            int b6 = reader.currentChar();

            // Characters from ' ' to '?' (32 to 63) are kept as they are, and '@' to '^' (64 to
            // 94) lose 64, giving 0 to 30, so every value fits in 6 bits; for example 'A' becomes
            // 1.
            if (' ' <= b6 && b6 <= '?') {
                b.append((char) b6);
            } else if ('@' <= b6 && b6 <= '^') {
                b.append((char) (b6 - 64));
            } else {
                EncoderUtils.illegalCharacter((char) b6);
                throw null;
            }

            ++reader.pos;

            // Four values become three characters and leave the buffer, so b holds at most three
            // values between iterations.
            if (b.length() >= 4) {
                String pair = decodeChunk(b, 0);
                reader.codewords.append(pair);
                b.delete(0, 4);

                // After each full group, the look-ahead decides whether to continue; any result
                // other than 4 switches newEncoding to 0 and stops the loop.
                int available = EncoderUtils.lookAheadTest(reader.message, reader.pos, 4);

                if (available != 4) {
                    reader.newEncoding = 0;

                    break;
                }
            }
        }

        // End-of-data marker.
        b.append('\u001f');

        try {
            // The count includes the marker, so it ranges from 1 to 4.
            int tagLength = b.length();
            if (tagLength != 0) {
                // When only the marker is left, the symbol is grown once if the remaining
                // characters do not fit. If they fit and at most two codewords remain, the method
                // returns without writing the marker.
                if (tagLength == 1) {
                    reader.refreshSymbolInfo();

                    int remains = reader.symbolInfo.getDataCapacity() - reader.codewordCount();
                    int bits = reader.remainingCharacters();

                    if (bits > remains) {
                        reader.updateSymbolInfo(reader.codewordCount() + 1);
                        remains = reader.symbolInfo.getDataCapacity() - reader.codewordCount();
                    }

                    if (bits <= remains && remains <= 2) {
                        return;
                    }
                }

                if (tagLength > 4) {
                    throw new IllegalStateException("Count must not exceed 4");
                }

                // From here on, tagLength counts only the data values, without the marker.
                tagLength -= 1;

                final String triplet;
                {
                    // The chunk includes the marker; for example, two values plus the marker give
                    // three characters.
                    triplet = decodeChunk(b, 0);

                    // The rest stays unencoded only at the end of the input.
                    boolean restInAscii = !reader.hasMoreCharacters() && tagLength <= 2;

                    // With at most two values, the symbol is sized for them; if three or more
                    // codewords then remain, the packed chunk is written after all.
                    if (tagLength <= 2) {
                        reader.updateSymbolInfo(reader.codewordCount() + tagLength);
                        int remains = reader.symbolInfo.getDataCapacity() - reader.codewordCount();

                        if (remains >= 3) {
                            reader.updateSymbolInfo(reader.codewordCount() + triplet.length());

                            restInAscii = false;
                        }
                    }

                    if (restInAscii) {
                        // Nothing is written: the symbol choice is reset and pos moves back by
                        // tagLength, so those characters are read again under encoding 0.
                        reader.symbolInfo = null;
                        reader.pos -= tagLength;
                    } else {
                        reader.codewords.append(triplet);
                    }
                }
            }
        } finally {
            // Runs on every exit, including the early return, so encoding 0 always follows this
            // step.
            reader.newEncoding = 0;
        }
    }

    @Override
    public Object get() {
        return MeasurementFlags.supplier.get().value();
    }

    public static int zigZagDecodeInt(int n) {
        // Undoes zigzag encoding: 0, 1, 2, 3, 4 map to 0, -1, 1, -2, 2; for 3, (3 >>> 1) ^ -1 =
        // -2.
        return (n >>> 1) ^ -(n & 1);
    }

    public static Boolean byteToBoolean(byte value) {
        // Any byte other than 0 or 1, including the -1 written for null, gives null.
        switch (value) {
            case 0: {
                return Boolean.FALSE;
            }
            case 1: {
                return Boolean.TRUE;
            }
            default: {
                return null;
            }
        }
    }

    public static long zigZagDecodeLong(long n) {
        // Same mapping as zigZagDecodeInt on 64-bit values; the unsigned shift keeps the sign bit
        // out of the result.
        return (n >>> 1) ^ -(n & 1L);
    }
}
