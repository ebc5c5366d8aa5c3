package base;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Application base of AppController: queues requests on the one request queue the subclass makes,
 * with the queue's own cache and retry settings. A blank tag becomes "AppController".
 */
public abstract class BaseApplication extends Application {

    public abstract RequestQueue getRequestQueue();

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? "AppController" : tag);
        getRequestQueue().add(req);
    }

    public <T> void enqueueRequest(Request<T> req, String tag) {
        addToRequestQueue(req, tag);
    }
}
