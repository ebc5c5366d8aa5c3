package app.util2;

import com.welvevex.buataplikasiandroid.R;

import app.task.IntArrays;

/** The splash screen layouts, in pager order: the centered logo, then the full layout. */
public final class SplashLayout {

    public static int[] getAll() {
        return IntArrays.range(2);
    }

    public static int getTitle(int layout) {
        return switch (layout) {
            case 1 -> R.string.my_app_splash_layout_center;
            case 2 -> R.string.my_app_splash_layout_full;
            default -> throw null;
        };
    }
}
