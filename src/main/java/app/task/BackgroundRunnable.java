/*
 * Runs one of four small jobs on run(), chosen by the kind given at construction, with target cast
 * to the type that job needs. Kind 0 walks a LinkedHashSet and passes each element to n() on the
 * object its own a() returns. Kind 1 fires a listener and then clears it. Kind 2 builds a device
 * info array, posts it with a session id to an app_indexing_session request, and stores whether
 * indexing is enabled in shared static fields of o4.c_2. Any other kind passes each File of an
 * array to oh.c_2.a. Kind and target must match, or the cast throws ClassCastException.
 */
package app.task;

import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable that runs one of several small tasks, picked by {@code kind}.
 */
public final class BackgroundRunnable
implements Runnable {
    /**
     * Selects the job in run(): 0, 1 and 2 have their own branches, and every other value falls
     * through to the file loop.
     */
    public final int kind;
    /**
     * Untyped argument whose real type depends on kind: a LinkedHashSet, a d_2, a String, or a
     * File array.
     */
    public final Object target;

    public BackgroundRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only the default branch uses this counter, as the array index.
        int index = 0;
        switch (this.kind) {
            case 0: {
                // Elements are visited in the set's insertion order.
                Iterator iterator = ((LinkedHashSet) this.target).iterator();
                while (iterator.hasNext()) {
                    m2_2 session = (m2_2) iterator.next();
                    session.a().n(session);
                }
                break;
            }
            case 1: {
                androidx.camera.view.d_2 implementation = (androidx.camera.view.d_2) this.target;
                androidx.camera.view.c_2.a_2 listener = implementation.g;
                // Nothing happens if no listener is set, so running this job again after the
                // listener was cleared does nothing.
                if (listener == null) return;
                ((j0.h_2) listener).a();
                // Clearing after the call keeps the same listener from firing twice.
                implementation.g = null;
                break;
            }
            case 2: {
                String string = (String) this.target;
                o4.c_2 indexing = o4.c_2.a;
                Bundle bundle = new Bundle();
                k4.x_2 sdk = k4.x_2.a;
                z4.a_2 attribution = z4.a_2.c(k4.x_2.a());
                // Entries go in a fixed order: model, the attribution value or an empty string, a
                // literal "0", the emulator flag, then language_country.
                JSONArray jSONArray = new JSONArray();
                String model = Build.MODEL;
                jSONArray.put(model != null ? model : "");
                // If b() returns null, the slot still gets an empty string so later entries keep
                // their positions.
                if ((attribution == null ? null : attribution.b()) != null) {
                    jSONArray.put(attribution.b());
                } else {
                    jSONArray.put("");
                }
                jSONArray.put("0");
                // Flags emulator builds in the extended device info.
                String fingerprint = Build.FINGERPRINT;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fingerprint, "FINGERPRINT");
                // Each later test runs only while the flag is still false, so the first match
                // stops the chain.
                boolean isEmulator = xi.f_2.I(fingerprint, "generic", false, 2) || xi.f_2.I(fingerprint, "unknown", false, 2);
                if (!isEmulator) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(model, "MODEL");
                    isEmulator = xi.h_2.J(model, "google_sdk", false, 2) || xi.h_2.J(model, "Emulator", false, 2) || xi.h_2.J(model, "Android SDK built for x86", false, 2);
                    if (!isEmulator) {
                        String manufacturer = Build.MANUFACTURER;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
                        isEmulator = xi.h_2.J(manufacturer, "Genymotion", false, 2);
                        if (!isEmulator) {
                            String brand = Build.BRAND;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
                            // A generic brand alone does not set the flag; the device must match
                            // too.
                            if (xi.f_2.I(brand, "generic", false, 2)) {
                                String device = Build.DEVICE;
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(device, "DEVICE");
                                isEmulator = xi.f_2.I(device, "generic", false, 2);
                            }
                            if (!isEmulator) {
                                isEmulator = kotlin.jvm.internal.Intrinsics.areEqual("google_sdk", Build.PRODUCT);
                            }
                        }
                    }
                }
                jSONArray.put(isEmulator ? "1" : "0");
                // Falls back to the default locale when none is supplied; for example, English in
                // the US gives "en_US".
                Locale locale = z4.f0_2.u();
                if (locale == null) {
                    locale = Locale.getDefault();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                }
                jSONArray.put(locale.getLanguage() + "_" + locale.getCountry());
                String string4 = jSONArray.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string4, "extInfoArray.toString()");
                bundle.putString("device_session_id", o4.c_2.b());
                bundle.putString("extinfo", string4);
                k4.y_2.c_2 j = k4.y_2.j;
                Object[] objectArray = new Object[1];
                objectArray[0] = string;
                // The target string becomes the request path, e.g. "123" gives
                // "123/app_indexing_session"; Locale.US keeps the formatting the same whatever the
                // device locale.
                String string5 = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(objectArray, 1));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string5, "java.lang.String.format(locale, format, *args)");
                JSONObject jSONObject = j.k(null, string5, bundle, null).c().b;
                AtomicBoolean atomicBoolean = o4.c_2.g;
                // A null response or a missing or false is_app_indexing_enabled key both store
                // false.
                atomicBoolean.set(jSONObject != null && jSONObject.optBoolean("is_app_indexing_enabled", false));
                // When disabled, field e is cleared; when enabled, the registered listener, if
                // any, is notified.
                if (!atomicBoolean.get()) {
                    o4.c_2.e = null;
                } else {
                    o4.g_2 listener = o4.c_2.d;
                    if (listener != null) {
                        listener.a();
                    }
                }
                // Reset after either branch has handled the response.
                o4.c_2.h = false;
                break;
            }
            default: {
                File[] fileArray = (File[]) this.target;
                ThreadLocal<eh.z_2> threadLocal = eh.k1_2.a;
                // A null array is skipped; otherwise each element is passed in array order.
                if (fileArray != null) {
                    int length = fileArray.length;
                    while (index < length) {
                        oh.c_2.a(fileArray[index]);
                        ++index;
                    }
                }
            }
        }
    }
}
