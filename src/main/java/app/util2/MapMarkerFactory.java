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

    public static MarkerOptions createMarkerOptions(LatLng position) {
        return createMarker(position);
    }

    public static MarkerOptions create(LatLng position) {
        return createMarker(position);
    }

    public static MarkerOptions markerAt(LatLng position) {
        return createMarker(position);
    }

    /** The stored layout codes 0 to 9, each as code + 1. */
    public static int[] getLayoutCodes() {
        return IntArrays.values(10);
    }

    public static int[] getTypes() {
        return getLayoutCodes();
    }

    public static int[] layoutValues() {
        return getLayoutCodes();
    }

    /** The layout pager's position for an entry of getLayoutCodes. */
    public static int indexOfLayout(int layout) {
        return LayoutTypes.positionOf(IntArrays.ordinal(layout));
    }

    public static int indexOf(int layout) {
        return indexOfLayout(layout);
    }

    public static int ordinal(int layout) {
        return indexOfLayout(layout);
    }
}
