/*
 * Host stand-in (Robolectric), not app code: the Google map of a device, without Play services
 * and without drawing. The maps' factories (CameraUpdateFactory, BitmapDescriptorFactory) are
 * given delegates that describe a camera move or an icon, and each map ready (ShadowSupportMapFragment,
 * ShadowMapView) is a GoogleMap on a delegate that keeps what it is given: the camera, the markers
 * and their positions, the lines. A camera move ends by telling the camera-idle listener, as a
 * map does once it stops. The marker delegate's names are play-services-maps 18's.
 */
package host;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public final class MapStandIn {
    /** The camera where it is now. */
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    /** The markers on the map (their positions as set since), and the lines' options. */
    public final List<Map<String, Object>> markers = new ArrayList<>();
    public final List<Object> lines = new ArrayList<>();
    private final Map<String, Object> listeners = new HashMap<>();
    public final GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::onMap));
    private static final Map<GoogleMap, MapStandIn> MAPS = new java.util.WeakHashMap<>();

    MapStandIn() {
        MAPS.put(map, this);
    }

    /** Gives the maps' factories their delegates, as the maps' initialisation does. */
    static void initialise() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (name, args) -> ObjectWrapper.wrap(cameraUpdate(name, args))));
        BitmapDescriptorFactory.zza(proxy(zzi.class, (name, args) -> ObjectWrapper.wrap(args.length == 0 ? "default" : args[0])));
    }

    /** A map ready to be handed to an OnMapReadyCallback, posted as the map's own readiness is. */
    static void ready(com.google.android.gms.maps.OnMapReadyCallback callback, MapStandIn map) {
        initialise();
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map.map));
    }

    /** The stand-in behind a map that the app was handed. */
    public static MapStandIn of(GoogleMap map) {
        return MAPS.get(map);
    }

    /** A user's drag of the map to a new centre: the move starts as a gesture, moves, and ends idle. */
    public void drag(LatLng to) {
        tell("setOnCameraMoveStartedListener", GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        camera = new CameraPosition(to, camera.zoom, camera.tilt, camera.bearing);
        tell("setOnCameraMoveListener");
        tell("setOnCameraIdleListener");
    }

    private Object onMap(String name, Object[] args) {
        switch (name) {
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                @SuppressWarnings("unchecked")
                UnaryOperator<CameraPosition> move = (UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                camera = move.apply(camera);
                new Handler(Looper.getMainLooper()).post(() -> tell("setOnCameraIdleListener"));
                return null;
            case "getCameraPosition":
                return camera;
            case "addMarker":
                Map<String, Object> marker = new HashMap<>();
                marker.put("position", ((MarkerOptions) args[0]).getPosition());
                marker.put("title", ((MarkerOptions) args[0]).getTitle());
                markers.add(marker);
                return proxy(zzx.class, (call, values) -> onMarker(marker, call, values));
            case "addPolyline":
                lines.add(args[0]);
                return null;
            case "clear":
                markers.clear();
                lines.clear();
                return null;
            default:
                if (name.startsWith("setOn") && args != null && args.length == 1) {
                    listeners.put(name, args[0]);
                }
                return null;
        }
    }

    /** A marker's delegate (obfuscated names): its position, tag and title kept, removed from the map. */
    private Object onMarker(Map<String, Object> marker, String name, Object[] args) {
        switch (name) {
            case "zzi": return marker.get("position");
            case "zzu": marker.put("position", args[0]); return null;
            case "zzh": return marker.get("tag");
            case "zzx": marker.put("tag", args[0]); return null;
            case "zzl": return marker.get("title");
            case "zzn": markers.remove(marker); return null;
            case "zzg": return System.identityHashCode(marker);
            default: return null;
        }
    }

    /** Calls the listener the app set through the given setter, if any. */
    private void tell(String setter, Object... args) {
        Object listener = listeners.get(setter);
        if (listener == null) {
            return;
        }
        for (Class<?> kind = listener.getClass(); kind != null; kind = kind.getSuperclass()) {
            for (Class<?> type : kind.getInterfaces()) {
                for (Method method : type.getPackage().getName().startsWith("com.google.android.gms.maps") ? type.getDeclaredMethods() : new Method[0]) {
                    try {
                        method.invoke(listener, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }

    private static UnaryOperator<CameraPosition> cameraUpdate(String name, Object[] args) {
        switch (name) {
            case "newCameraPosition": return camera -> (CameraPosition) args[0];
            case "newLatLng": return camera -> new CameraPosition((LatLng) args[0], camera.zoom, camera.tilt, camera.bearing);
            case "newLatLngZoom": return camera -> new CameraPosition((LatLng) args[0], (Float) args[1], camera.tilt, camera.bearing);
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                return camera -> new CameraPosition(((LatLngBounds) args[0]).getCenter(), camera.zoom, camera.tilt, camera.bearing);
            case "zoomTo": return camera -> new CameraPosition(camera.target, (Float) args[0], camera.tilt, camera.bearing);
            case "zoomIn": return camera -> new CameraPosition(camera.target, camera.zoom + 1, camera.tilt, camera.bearing);
            case "zoomOut": return camera -> new CameraPosition(camera.target, camera.zoom - 1, camera.tilt, camera.bearing);
            default: return camera -> camera;
        }
    }

    interface Calls {
        Object call(String name, Object[] args);
    }

    /** An interface whose calls go to the given handler; a call it leaves unanswered gives the type's empty value. */
    private static <T> T proxy(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            if (method.getName().equals("equals") && method.getParameterCount() == 1 || method.getName().equals("zzC")) {
                return self == args[0];
            }
            if (method.getName().equals("toString")) {
                return type.getSimpleName() + " stand-in";
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(self);
            }
            Object answer = calls.call(method.getName(), args == null ? new Object[0] : args);
            Class<?> returned = method.getReturnType();
            if (answer != null || !returned.isPrimitive() || returned == void.class) {
                return answer == null && returned.isInterface() && returned != IObjectWrapper.class ? proxy(returned, (n, a) -> null) : answer;
            }
            return returned == boolean.class ? (Object) false : returned == float.class ? (Object) 0f : returned == double.class ? (Object) 0d
                    : returned == long.class ? (Object) 0L : (Object) 0;
        }));
    }
}
