/*
 * Holds twelve final values, set once in the constructor. The class does no work itself, so
 * whatever handles the location update reads these fields directly to build the widget template
 * request.
 */
package app.util2;

import android.content.Context;
import android.webkit.WebView;

import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.location.FusedLocationProviderClient;

import app.session.AppPrefs;

/**
 * What a widget template request needs once a location update comes in: the widget's settings
 * from WidgetWebViewHelper.showWidgetTemplate and the client to stop the updates with.
 */
public class LocationListener {
    public final String url;
    public final Context context;
    /**
     * An AppPrefs instance despite the field's name, kept as given.
     */
    public final AppPrefs fragment;
    /**
     * A Volley StringRequest held as passed in; nothing in this class queues it.
     */
    public final StringRequest callback;
    public final String widgetName;
    public final WebView webView;
    public final boolean allowZoom;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean darkTheme;
    public final String templateId;
    public final FusedLocationProviderClient locationClient;

    /**
     * Each argument is stored in parameter order with no checks, so a null argument stays null in
     * its field.
     */
    public LocationListener(String url, Context context, AppPrefs fragment, StringRequest callback,
                            String widgetName, WebView webView, boolean allowZoom, boolean showHeader,
                            boolean showFooter, boolean darkTheme, String templateId,
                            FusedLocationProviderClient locationClient) {
        this.url = url;
        this.context = context;
        this.fragment = fragment;
        this.callback = callback;
        this.widgetName = widgetName;
        this.webView = webView;
        this.allowZoom = allowZoom;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.darkTheme = darkTheme;
        this.templateId = templateId;
        this.locationClient = locationClient;
    }
}
