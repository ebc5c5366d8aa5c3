package app.itemview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONArray;

/**
 * Glide target of the app's custom courier icon: once the icon arrives, the drivers of
 * driverArray are drawn with it.
 */
public class CourierIconTarget extends CustomTarget<Bitmap> {

    public final DriverResponseListener owner;
    public final JSONArray driverArray;

    public CourierIconTarget(DriverResponseListener owner, JSONArray driverArray) {
        this.owner = owner;
        this.driverArray = driverArray;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        ItemViewCourierFragment.loadDrivers(owner.fragment, driverArray, resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
