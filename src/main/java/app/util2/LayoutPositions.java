package app.util2;

/** The stored layout codes, and the layout pager's page of each. */
public final class LayoutPositions {

    public static int[] values() {
        return MapMarkerFactory.getLayoutCodes();
    }

    public static int position(int layout) {
        return MapMarkerFactory.indexOfLayout(layout);
    }
}
