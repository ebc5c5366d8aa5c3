package base;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

/**
 * Application base of AppController: sets up the SDKs the app uses, and queues requests on the one request queue the subclass makes,
 * with the queue's own cache and retry settings. A blank tag becomes "AppController".
 */
public abstract class BaseApplication extends Application {

    /**
     * Sets up the Firebase and Facebook SDKs from the app's settings before the subclass uses them
     * (their start-up providers do the same where a host runs them; a second call is a no-op).
     */
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
    }

    public abstract RequestQueue getRequestQueue();

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? "AppController" : tag);
        getRequestQueue().add(req);
    }
}
