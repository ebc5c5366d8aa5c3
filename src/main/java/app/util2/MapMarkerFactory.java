package app.util2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.task.IntArrays;
import app.types.LayoutTypes;

/** Makes map markers, and finds the layout pager's page for a stored layout code. */
public final class MapMarkerFactory {

    public static MarkerOptions createMarker(LatLng position) {
        return new MarkerOptions().position(position);
    }

    /** The stored layout codes 0 to 9, each as code + 1. */
    public static int[] getLayoutCodes() {
        return IntArrays.range(10);
    }

    /** The layout pager's position for an entry of getLayoutCodes. */
    public static int indexOfLayout(int layout) {
        return LayoutTypes.positionOf(IntArrays.ordinal(layout));
    }
}
