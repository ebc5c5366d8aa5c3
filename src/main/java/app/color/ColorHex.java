package app.color;

/**
 * Colour helpers that give colours as "#AARRGGBB" text, for Color.parseColor.
 */
public final class ColorHex {

    /**
     * The colour's RGB with an alpha of alphaPercent (0 to 100) percent, e.g. white at 50 gives
     * "#80FFFFFF".
     */
    public static String withAlpha(int color, int alphaPercent) {
        int alpha = Math.round(alphaPercent * 255 / 100f);
        return String.format("#%02X%06X", alpha, color & 0xFFFFFF);
    }
}
