/*
 * Runs one of six jobs chosen by kind, with target and secondary cast for each. Kind 0 removes a
 * session from its repository's two collections under a lock, then calls back with the secondary.
 * Kind 1 forwards an opened camera device, 2 passes an observer to i() on the observable's a, and
 * 3 hands a typeface to the static b1.i_2.e.b. Kind 4 records which optional SDK classes are
 * present and logs an init event when that set changes. Any other kind adds a reading from a
 * collector when one is produced.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.camera2.CameraDevice;
import android.os.Bundle;

/**
 * Runnable with two arguments that runs one of several small tasks, picked by {@code kind}.
 */
public final class MultiTaskRunnable
implements Runnable {
    public final int kind;
    public final Object target;
    public final Object secondary;

    public MultiTaskRunnable(Object target, Object secondary, int kind) {
        this.kind = kind;
        this.target = target;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                r2_2 session = (r2_2) this.target;
                m2_2 syncSession = (m2_2) this.secondary;
                t1 repository = session.b;
                // Both removals happen under repository.b, so a thread holding that lock never
                // sees the session in only one of the two collections.
                synchronized (repository.b) {
                    repository.c.remove(session);
                    repository.d.remove(session);
                }
                // The callbacks run after the lock is released, so neither is called while
                // repository.b is held.
                session.r(syncSession);
                session.f.n(syncSession);
                break;
            }
            case 1: {
                u.w_2.b_2 callback = (u.w_2.b_2) this.target;
                CameraDevice cameraDevice = (CameraDevice) this.secondary;
                callback.a.onOpened(cameraDevice);
                break;
            }
            case 2: {
                a0.y0_2 observable = (a0.y0_2) this.target;
                a0.y0_2.a_2 observer = (a0.y0_2.a_2) this.secondary;
                observable.a.i(observer);
                break;
            }
            case 3: {
                b1.i_2.e.b((b1.i_2.e) this.target, (Typeface) this.secondary);
                break;
            }
            case 4: {
                Context context = (Context) this.target;
                l4.n_2 logger = (l4.n_2) this.secondary;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logger, "$logger");
                Bundle bundle = new Bundle();
                // The two arrays are parallel: entry i of classNames controls entry i of
                // bundleKeys and bit i of the mask.
                String[] classNames = new String[]{"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] bundleKeys = new String[]{"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                // Records which optional kits are on the classpath, one bit per kit.
                int index = 0;
                int bitmask = 0;
                do {
                    int next = index + 1;
                    String className = classNames[index];
                    String key = bundleKeys[index];
                    try {
                        Class.forName(className);
                        bundle.putInt(key, 1);
                        // E.g. if only indexes 0 and 2 resolve, the bitmask is 1 | 4 = 5.
                        bitmask |= 1 << index;
                    }
                    catch (ClassNotFoundException classNotFoundException) {}
                    index = next;
                } while (index <= 10);
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // Logs only when the mask differs from the stored one, which reads as 0 if unset,
                // so an unchanged set of kits, or no kits with nothing stored, logs nothing.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    // apply() writes the new mask to disk in the background, so this thread does
                    // not wait for the write.
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                    logger.c("fb_sdk_initialize", null, bundle);
                    break;
                }
                return;
            }
            default: {
                mb.a_2 collector = (mb.a_2) this.target;
                ob.e time = (ob.e) this.secondary;
                hb.a_2 logger = mb.a_2.g;
                pb.e reading = collector.b(time);
                // A null reading is dropped instead of being added.
                if (reading == null) return;
                collector.a.add(reading);
            }
        }
    }
}
