/*
 * Caches typefaces loaded from app assets by path, so a font file is created once per process and
 * then reused from the static map.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {
    public static Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface getTypeface(String assetPath, Context context) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (Exception e) {
                // A failed load returns null and caches nothing, so the next call for that path
                // tries the load again.
                return null;
            }

            cache.put(assetPath, typeface);
        }

        return typeface;
    }
}
