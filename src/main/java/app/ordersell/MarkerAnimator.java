package app.ordersell;

import com.google.android.gms.maps.model.Marker;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;

import app.order.OrderStatusHelper;

// aksi interpolator untuk menggeser dan memutar marker berdasarkan
// durasi dan lokasi koordinat awal dan akhir posisi marker
public class MarkerAnimator implements Runnable {
    public final OrderSellDetailFragment fragment;
    public final long startTime;
    public final float duration;
    public final Interpolator interpolator;
    public final LatLng from;
    public final LatLng to;
    public final Marker marker;
    public float fraction;
    public MarkerAnimator(OrderSellDetailFragment fragment, long startTime, float duration, Interpolator interpolator, LatLng from, LatLng to, Marker marker){
        this.fragment = fragment;
        this.startTime = startTime;
        this.duration = duration;
        this.interpolator = interpolator;
        this.from = from;
        this.to = to;
        this.marker = marker;
    }

    @Override
    public void run() {
        // Elapsed time over duration. With duration 1000 and 250 ms elapsed, fraction is 0.25. It
        // is clamped, so the last frame is exactly 1.
        fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime)/duration);
        float t = interpolator.getInterpolation(fraction);
        // Linear blend: t 0 gives from, 1 gives to, 0.5 the midpoint.
        double lat = t * to.latitude + (1-t)*from.latitude;
        double lng = t * to.longitude + (1-t)*from.longitude;
        LatLng new_position = new LatLng(lat, lng);
        marker.setPosition(new_position);

        // arah (bearing) dari posisi awal ke posisi akhir, dalam derajat
        double fromLat = OrderStatusHelper.toRadians(from.latitude);
        double fromLng = OrderStatusHelper.toRadians(from.longitude);
        double toLat = OrderStatusHelper.toRadians(to.latitude);
        double dLng = OrderStatusHelper.toRadians(to.longitude) - fromLng;
        double y = Math.cos(toLat) * Math.sin(dLng);
        double x = Math.sin(toLat) * Math.cos(fromLat) - Math.cos(dLng) * (Math.cos(toLat) * Math.sin(fromLat));
        // atan2 returns radians in -π..π, so heading is in -180..180 degrees. It depends only on
        // from and to, so it is the same on every frame.
        float heading = (float) (Math.atan2(y, x) * 180.0 / Math.PI);
        marker.setRotation(heading);

        if(fraction < 1) {
            // Re-posts itself every 16 ms. The first frame with fraction at 1 or more is the last.
            fragment.animationHandler.postDelayed(this, 16);
        }
    }
}
