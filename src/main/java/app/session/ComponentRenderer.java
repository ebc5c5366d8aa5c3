/*
 * Builds the Android view for one screen component, picking a layout by the component's numeric
 * category and filling it with adapters, a configured web view, a map, a fragment or plain text,
 * plus an optional remote background image. createView is the entry point. For item lists it
 * installs a reload button that queues a paged list request, with listeners built from the same
 * list, adapter inputs and reload controls. updateReloadVisibility sets that button from the
 * component's page counters. openLink routes a link string to a dialer, chat or maps intent, an
 * item screen, an in-screen scroll, a toast, or a load in the component's web view.
 */
package app.session;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import app.cart.list.AppListAdapter;
import app.cart.list.CtaAdapter;
import app.cart.list.CtaGridSpaceAdapter;
import app.cart.list.CtaIconAdapter;
import app.cart.list.CtaListAdapter;
import app.cart.list.CtaListDetailAdapter;
import app.cart.list.CustomAppListAdapter;
import app.cart.list.GridInfoAdapter;
import app.cart.list.GridSpaceAdapter;
import app.cart.list.ItemArrayAdapter;
import app.cart.list.ItemListAdapter;
import app.cart.list.MapsListAdapter;
import app.color.ColorHex;
import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.model.ShopItem;
import app.melsato.PpobHeaderFragment;
import app.util.ColorPalette;
import app.util.PartnerCtaHelper;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.MapMarkerFactory;
import app.util2.ValueHelper;
import app.util2.WidgetWebViewHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.ExpandableHeightGridView;
import com.welvevex.buataplikasiandroid.widget.SpeedyLinearLayoutManager;

import java.net.URISyntaxException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every method is static; the only shared state is appPrefs. createView writes webView and
 * container back onto the component it renders, so that object carries results out to its caller.
 */
public class ComponentRenderer {
    /**
     * Replaced with a new AppPrefs for the calling context on every createView call and passed to
     * the widget loader, so the most recent render's context decides which prefs are used.
     */
    public static AppPrefs appPrefs;

    /**
     * Appends items parsed from jsonArray to component.items, then attaches a new adapter to list.
     * list may be a GridView or a RecyclerView; any other object gets the items but no adapter.
     * For a RecyclerView the style codes match createView's item-list branch, except that style 1
     * has no grid branch here and falls to the plain list.
     */
    public static void populateList(Context context, final ScreenComponent component,
                                    JSONArray jsonArray, Object list, int colorIndex,
                                    RelativeLayout summary, boolean premiumFlag) {
        // itemList is the same list object as component.items, so parsed items are appended after
        // what is already there rather than replacing it. For example, 10 existing items plus an
        // array of 5 gives 15, and the new adapter shows all 15.
        final ArrayList<ShopItem> itemList = component.items;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // An element that is not a JSON object throws JSONException; it is logged and
                // skipped, so the remaining elements still load.
                itemList.add(new ShopItem(jsonArray.getJSONObject(i), 13));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reassigns the same reference it read at the top, so the component's list is unchanged
        // apart from the appended items.
        component.items = itemList;
        // The GridView path ignores attr1 and attr3, so the grid keeps whatever column count it
        // already had.
        if (list instanceof GridView) {
            ItemArrayAdapter listAdapter = new ItemArrayAdapter(
                    context, R.layout.list_app_list_grid, component.items, premiumFlag);
            ((GridView) list).setAdapter(listAdapter);
        } else if (list instanceof RecyclerView) {
            int style;
            // A non-integer attr1 falls back to style 0, which reaches the plain list branch
            // below.
            if (AppUtils.isInteger(component.attr1)) {
                style = Integer.parseInt(component.attr1);
            } else {
                style = 0;
            }
            // 2: grid with info, 3: grid with spacing, 4: detailed list, otherwise plain list
            if (style == 2) {
                // Column count defaults to 3 and comes from attr3 when it is an integer, raised to
                // at least 1 because GridLayoutManager rejects a span count below 1. For example,
                // "4" gives 4 columns, while "0" or "-2" gives 1.
                int col = 3;
                if (component.attr3 != null) if (AppUtils.isInteger(component.attr3)) {
                    col = Integer.parseInt(component.attr3);
                    if (col < 1) col = 1;
                }
                GridInfoAdapter listAdapter = new GridInfoAdapter(
                        context, component.items, premiumFlag, col);
                RecyclerView gridList = (RecyclerView) list;
                gridList.setLayoutManager(new GridLayoutManager(context, col));
                gridList.setAdapter(listAdapter);
            } else if (AppUtils.isInteger(component.attr1) && Integer.parseInt(component.attr1) == 3) {
                int col = 3;
                if (component.attr3 != null) if (AppUtils.isInteger(component.attr3)) {
                    col = Integer.parseInt(component.attr3);
                    if (col < 1) col = 1;
                }
                GridSpaceAdapter listAdapter = new GridSpaceAdapter(
                        context, component.items, premiumFlag, col);
                RecyclerView gridList = (RecyclerView) list;
                gridList.setLayoutManager(new GridLayoutManager(context, col));
                gridList.setAdapter(listAdapter);
            } else if (AppUtils.isInteger(component.attr1) && Integer.parseInt(component.attr1) == 4) {
                // Only the two linear adapters receive colorIndex and the summary bar; the grid
                // adapters get neither.
                ItemListAdapter listAdapter = new ItemListAdapter(
                        context, component.items, colorIndex, summary, premiumFlag);
                RecyclerView detailList = (RecyclerView) list;
                detailList.setLayoutManager(new LinearLayoutManager(context,
                        RecyclerView.VERTICAL, false));
                detailList.setAdapter(listAdapter);
            } else {
                AppListAdapter listAdapter = new AppListAdapter(
                        context, component.items, colorIndex, summary, premiumFlag);
                RecyclerView lineList = (RecyclerView) list;
                lineList.setLayoutManager(new LinearLayoutManager(context,
                        RecyclerView.VERTICAL, false));
                lineList.setAdapter(listAdapter);
            }
        }
    }

    /**
     * Returns a view for one component, inflated against parent without attaching it. A null
     * component or a missing inflater yields an empty View, so the result is never null. In the
     * web-link branch, parent's context must be an Activity. Categories handled: 0 text, 3 link, 5
     * widget (premium only), 1 item list, 4 call to action, 6 fragment header, 7 custom segments,
     * 2 map; anything else, and 5 without premium, gets the plain text layout.
     */
    public static View createView(Context context, ViewGroup parent,
                                  final ScreenComponent component, final int colorIndex, final AppConfigModel config) {
        // Refreshed on every call, so the widget branch always gets prefs built from this call's
        // context.
        appPrefs = new AppPrefs(context);
        View v;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        if ((component != null) && (vi != null)) {
            // Cleared before branching because only the web branch sets them again. Without this,
            // a component re-rendered under another category would keep a web view and loading
            // overlay from an earlier render.
            component.webView = null;
            component.container = null;
            // category is final so the map and reload callbacks can read it; all branching below
            // uses it.
            final int category = component.category;

            // 0: text
            if (category == 0) {
                v = vi.inflate(R.layout.app_view_component_text, parent, false);
                TextView title = (TextView) v.findViewById(R.id.component_title);
                TextView content = (TextView) v.findViewById(R.id.component_content);
                title.setText(component.name);
                content.setText(component.attr1);

                // The background name is appended to the background endpoint and the image loads
                // asynchronously, so the frame keeps its layout background until the image
                // arrives.
                if (component.background != null) {
                    final ScrollView frame = v.findViewById(R.id.component_frame);
                    String backgroundUrl = UrlBuilder.from("https://www.builder.example/api/compbackground/")
                            .append(component.background).toString();
                    Glide.with(context).load(backgroundUrl)
                            .apply(AppUtils.createPlaceholderOptions())
                            .into(new com.bumptech.glide.request.target.SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                    frame.setBackground((Drawable) resource);
                                    // alpha is a percentage scaled to the 0..255 drawable range
                                    // with integer division: 40 gives 40*255/100 = 102, and 100
                                    // gives 255. It must follow setBackground, because
                                    // getBackground returns the drawable just set.
                                    frame.getBackground().setAlpha(component.alpha * 255 / 100);
                                }
                            });
                }
            // 3: web link, 5: widget (only shown as web view for premium apps)
            } else if (category == 3 || (category == 5
                    && config.premiumFlag)) {
                // A category 5 component without premium skips this branch; none of the later
                // checks match 5, so it ends in the plain text fallback.
                v = vi.inflate(R.layout.app_view_component_link, parent, false);
                WebView web = (WebView) v.findViewById(R.id.web_view);
                RelativeLayout load = (RelativeLayout) v.findViewById(R.id.loading);

                CookieManager cookieManager = CookieManager.getInstance();
                // Third-party cookies are accepted for this web view alone, via the process-wide
                // CookieManager.
                cookieManager.setAcceptThirdPartyCookies(web, true);

                String attr2 = component.attr2;

                final WebSettings webSettings = web.getSettings();
                webSettings.setLoadWithOverviewMode(true);
                // A positive integer in attr2 turns zoom off; zero, negative or non-numeric values
                // turn built-in zoom on. For example, "1" means no zoom, while "0" or "abc" means
                // zoom.
                if (AppUtils.isInteger(attr2) && Integer.parseInt(attr2) > 0) {
                    webSettings.setBuiltInZoomControls(false);
                    webSettings.setSupportZoom(false);
                } else {
                    webSettings.setBuiltInZoomControls(true);
                    webSettings.setSupportZoom(true);
                }
                // JavaScript, geolocation and DOM storage are on, and form data is not saved. File
                // access is allowed, but pages loaded from file URLs cannot read other files or
                // other origins.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSaveFormData(false);
                webSettings.setGeolocationEnabled(true);
                webSettings.setAllowFileAccess(true);
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setUseWideViewPort(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                // Replaces the whole user agent with a fixed string rather than appending to the
                // default WebView agent.
                webSettings.setUserAgentString("customapp");

                // Downloads started by pages are handed to DownloadStarter with this context.
                web.setDownloadListener(new DownloadStarter(context));
                web.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                // Compatibility mode lets an HTTPS page load some HTTP subresources under the
                // platform's compatibility rules, instead of blocking all of them.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                web.setVerticalScrollBarEnabled(false);
                // WebPageClient receives the web view and the loading overlay. openLink hides the
                // web view and shows the overlay before it calls loadUrl.
                web.setWebViewClient(new WebPageClient(web, load));
                // The chrome client is set only when the host is an AppViewAct, which supplies its
                // own webChromeClient; other hosts run without one.
                if (context instanceof AppViewAct) {
                    AppViewAct act = (AppViewAct) context;
                    web.setWebChromeClient(act.webChromeClient);
                }
                // A widget is loaded by the id in attr1 together with the app's viewUid. A link
                // goes through openLink, which may launch another activity or show a toast instead
                // of loading anything into web.
                if (category == 5) {
                    final String widgetId = component.attr1;
                    WidgetWebViewHelper.loadWidget(config.viewUid, context, appPrefs, null, widgetId, web);
                } else openLink((Activity) parent.getContext(), web, load, component.attr1);

                // Stored only after loading has started, so other code can reach this web view and
                // its overlay through the component.
                component.webView = web;
                component.container = load;
            // 1: item list
            } else if (category == 1) {
                // Declared final so the reload click listener can capture them.
                final RelativeLayout reloadLayout;
                final Button reloadButton;
                v = vi.inflate(R.layout.app_view_component_list, parent, false);
                FrameLayout frame = (FrameLayout) v.findViewById(R.id.frame_list);
                // With no items, neither a list nor a reload handler is created; only the
                // background step below runs, and the frame stays as inflated.
                if (component.items.size() > 0) {
                    reloadLayout = (RelativeLayout) v.findViewById(R.id.reload_loading);
                    reloadButton = (Button) v.findViewById(R.id.reload_button);
                    RelativeLayout summary = (RelativeLayout) v.findViewById(R.id.cart_summary_layout);
                    // colorIndex indexes ColorPalette.all(), so it must lie within that array's
                    // bounds.
                    int barColor = ColorPalette.colorRes(ColorPalette.all()[colorIndex]);
                    summary.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, barColor));

                    final RelativeLayout summaryLayout = summary;
                    final boolean listPremiumFlag = config.premiumFlag;

                    // Clears the frame first so it holds only the list view inflated next.
                    frame.removeAllViews();

                    int style = 0;
                    String attr1 = component.attr1;
                    // Non-integer attr1 leaves style 0, the plain list.
                    if (AppUtils.isInteger(attr1)) style = Integer.parseInt(attr1);

                    Object list;

                    // 1: grid, 2: grid with info, 3: grid with spacing, 4: detailed list, otherwise plain list
                    if (style == 1) {
                        // The result is cast to ExpandableHeightGridView, so the view with id
                        // list_grid in that layout must be one. Column count follows the same
                        // attr3 rule as the other grids: default 3, at least 1.
                        list = ValueHelper.inflateView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                R.layout.app_list_style_grid, null, frame, R.id.list_grid);
                        ((ExpandableHeightGridView) list).setExpanded(true);
                        int col = 3;
                        if (component.attr3 != null) if (AppUtils.isInteger(component.attr3)) {
                            col = Integer.parseInt(component.attr3);
                            if (col < 1) col = 1;
                        }
                        ((ExpandableHeightGridView) list).setNumColumns(col);
                        ((ExpandableHeightGridView) list).setAdapter(new ItemArrayAdapter(context,
                                R.layout.list_app_list_grid, component.items, listPremiumFlag));
                    } else if (style == 2) {
                        // Styles 2 and 3 expect RecyclerViews under their ids; the result is cast
                        // without a check.
                        list = ValueHelper.inflateView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                R.layout.app_list_style_grid_info, null, frame, R.id.list_grid_info);
                        int col = 3;
                        if (component.attr3 != null) if (AppUtils.isInteger(component.attr3)) {
                            col = Integer.parseInt(component.attr3);
                            if (col < 1) col = 1;
                        }
                        GridInfoAdapter listAdapter = new GridInfoAdapter(
                                context, component.items, listPremiumFlag, col);
                        RecyclerView gridList = (RecyclerView) list;
                        gridList.setLayoutManager(new GridLayoutManager(context, col));
                        gridList.setAdapter(listAdapter);
                    } else if (style == 3) {
                        list = ValueHelper.inflateView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                R.layout.app_list_style_grid_space, null, frame,
                                R.id.list_grid_space);
                        int col = 3;
                        if (component.attr3 != null) if (AppUtils.isInteger(component.attr3)) {
                            col = Integer.parseInt(component.attr3);
                            if (col < 1) col = 1;
                        }
                        GridSpaceAdapter listAdapter = new GridSpaceAdapter(
                                context, component.items, listPremiumFlag, col);
                        RecyclerView gridList = (RecyclerView) list;
                        gridList.setLayoutManager(new GridLayoutManager(context, col));
                        gridList.setAdapter(listAdapter);
                    } else if (style == 4) {
                        // Both linear styles share the id R.id.list but use different layouts;
                        // only these two get colorIndex and the summary bar.
                        list = ValueHelper.inflateView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                R.layout.app_list_style_list_detail, null, frame, R.id.list);
                        ItemListAdapter listAdapter = new ItemListAdapter(context, component.items,
                                colorIndex, summaryLayout, listPremiumFlag);
                        RecyclerView detailList = (RecyclerView) list;
                        detailList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        detailList.setAdapter(listAdapter);
                    } else {
                        list = ValueHelper.inflateView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                R.layout.app_list_style_list, null, frame, R.id.list);
                        AppListAdapter listAdapter = new AppListAdapter(context, component.items,
                                colorIndex, summaryLayout, listPremiumFlag);
                        RecyclerView lineList = (RecyclerView) list;
                        lineList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        lineList.setAdapter(listAdapter);
                    }

                    // The listener reuses the list view and adapter inputs built above, so a
                    // reload targets the list already on screen.
                    reloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Local copies hold the same references as the outer variables;
                            // nothing is cloned.
                            final Context reloadContext = context;
                            final RelativeLayout reloadLoading = reloadLayout;
                            final Button reloadBttn = reloadButton;
                            final ScreenComponent reloadComponent = component;
                            final Object reloadList = list;
                            final int reloadColorIndex = colorIndex;
                            final RelativeLayout reloadSummary = summaryLayout;
                            final boolean reloadPremiumFlag = config.premiumFlag;

                            // The context is cast to Activity for the network check, so the host
                            // must be an Activity.
                            if (AppUtils.isNetworkConnected((Activity) reloadContext)) {
                                // The button is hidden and the loading view shown before the
                                // request is queued; both views are passed to the listeners.
                                reloadButton.setVisibility(View.INVISIBLE);
                                reloadLayout.setVisibility(View.VISIBLE);

                                // The success listener gets everything populateList takes plus the
                                // loading view and button. The error listener gets the loading
                                // view, button and component. The component itself is also passed
                                // to the request.
                                final ListRequest listReq = new ListRequest(1,
                                        "https://www.builder.example/api/v3/app/view_list.php",
                                        new ListResponseListener(reloadContext, reloadComponent,
                                                reloadList, reloadColorIndex, reloadSummary,
                                                reloadPremiumFlag, reloadLoading, reloadButton),
                                        new ListErrorListener(reloadLoading, reloadBttn, reloadComponent),
                                        reloadComponent);
                                // Queued under the "load_list" tag through the app-wide
                                // controller.
                                AppController.getInstance().addRequest(listReq, "load_list");
                            } else {
                                // When offline, only a toast is shown and the button stays
                                // visible.
                                Toast.makeText(reloadContext, R.string.no_connection_error,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Sets the starting state: the button shows only if more pages remain, and the
                    // loading view starts hidden.
                    updateReloadVisibility(reloadLayout, reloadButton, component);
                }
                // Runs even when the item list is empty. Here the frame is a NestedScrollView,
                // unlike the ScrollView in the text layout.
                if (component.background != null) {
                    String backgroundUrl = UrlBuilder.from("https://www.builder.example/api/compbackground/")
                            .append(component.background).toString();
                    final NestedScrollView frame3 = v.findViewById(R.id.component_frame);
                    Glide.with(context).load(backgroundUrl)
                            .apply(AppUtils.createPlaceholderOptions())
                            .into(new com.bumptech.glide.request.target.SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                    frame3.setBackground((Drawable) resource);
                                    frame3.getBackground().setAlpha(component.alpha * 255 / 100);
                                }
                            });
                }
            // 4: call to action
            } else if (category == 4) {
                v = vi.inflate(R.layout.app_view_component_cta, parent, false);
                ImageView icon = (ImageView) v.findViewById(R.id.component_icon);
                TextView title = (TextView) v.findViewById(R.id.component_title);
                TextView content = (TextView) v.findViewById(R.id.component_content);
                CardView contentLayout = (CardView) v.findViewById(R.id.component_content_layout);

                // The icon URL is built from component.icon. The title is white when colorIcon is
                // 0 and uses the text color otherwise.
                String iconUrl = UrlBuilder.from("https://www.builder.example/api/compicon/")
                        .append(component.icon).toString();
                if (config.colorIcon == 0)
                    title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
                else title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorText));
                ((RequestBuilder) Glide.with(context).load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .centerInside()).into(icon);
                // Repeats centerInside on the view itself, so the scale type holds even before the
                // image request completes.
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                title.setText(component.name);
                content.setText(component.attr1);
                // ColorHex.withAlpha must return a string Color.parseColor accepts; otherwise
                // parseColor throws IllegalArgumentException.
                content.setBackgroundColor(Color.parseColor(ColorHex.withAlpha(
                        androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite), 50)));
                // attr1 must be non-null here. An empty description hides the whole content card
                // rather than showing an empty box.
                if (component.attr1.equals("")) contentLayout.setVisibility(View.GONE);
                else contentLayout.setVisibility(View.VISIBLE);

                if (component.background != null) {
                    final NestedScrollView frame2 = (NestedScrollView) v.findViewById(R.id.component_frame);
                    String backgroundUrl = UrlBuilder.from("https://www.builder.example/api/compbackground/")
                            .append(component.background).toString();
                    Glide.with(context).load(backgroundUrl)
                            .apply(AppUtils.createPlaceholderOptions())
                            .into(new com.bumptech.glide.request.target.SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                    frame2.setBackground((Drawable) resource);
                                    frame2.getBackground().setAlpha(component.alpha * 255 / 100);
                                }
                            });
                }

                FrameLayout frame = (FrameLayout) v.findViewById(R.id.frame_list);
                // With no CTAs, the frame stays as inflated and no adapter is attached.
                if (component.ctas.size() > 0) {

                    frame.removeAllViews();

                    // CTA style comes from attr3 and the column count from attr4, whereas item
                    // lists use attr1 and attr3. Non-integer values give style 0 and 3 columns.
                    int style = 0;
                    String attr3 = component.attr3;
                    if (AppUtils.isInteger(attr3)) style = Integer.parseInt(attr3);
                    // 1: grid, 2: grid with info, 3: grid with spacing, 4: detailed list, otherwise plain list
                    if (style == 1) {
                        RecyclerView list = (RecyclerView) ValueHelper.inflateView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                R.layout.app_cta_style_grid, null, frame, R.id.app_list_grid);
                        // Same clamp as the item grids: "0" or a negative value in attr4 becomes 1
                        // column, and a missing value stays 3.
                        int col = 3;
                        String attr4 = component.attr4;
                        if (attr4 != null) if (AppUtils.isInteger(attr4)) {
                            col = Integer.parseInt(attr4);
                            if (col < 1) col = 1;
                        }
                        CtaAdapter gridListAdaptor = new CtaAdapter(context, component.ctas, col, config);
                        list.setLayoutManager(new GridLayoutManager(context, col));
                        list.setAdapter(gridListAdaptor);
                    } else if (style == 2) {
                        RecyclerView list = (RecyclerView) ValueHelper.inflateView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                R.layout.app_cta_style_grid_info, null, frame, R.id.app_list_grid_info);
                        int col = 3;
                        String attr4 = component.attr4;
                        if (attr4 != null) if (AppUtils.isInteger(attr4)) {
                            col = Integer.parseInt(attr4);
                            if (col < 1) col = 1;
                        }
                        CtaIconAdapter gridListAdaptor = new CtaIconAdapter(context, component.ctas, col, config);
                        list.setLayoutManager(new GridLayoutManager(context, col));
                        list.setAdapter(gridListAdaptor);
                    } else if (style == 3) {
                        RecyclerView list = (RecyclerView) ValueHelper.inflateView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                R.layout.app_cta_style_grid_space, null, frame, R.id.app_list_grid_space);
                        int col = 3;
                        String attr4 = component.attr4;
                        if (attr4 != null) if (AppUtils.isInteger(attr4)) {
                            col = Integer.parseInt(attr4);
                            if (col < 1) col = 1;
                        }
                        CtaGridSpaceAdapter gridListAdaptor = new CtaGridSpaceAdapter(context, component.ctas, col, config);
                        list.setLayoutManager(new GridLayoutManager(context, col));
                        list.setAdapter(gridListAdaptor);
                    } else if (style == 4) {
                        RecyclerView list = (RecyclerView) ValueHelper.inflateView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                R.layout.app_cta_style_list_detail, null, frame, R.id.app_list_detail);
                        CtaListDetailAdapter listAdapter = new CtaListDetailAdapter(context, component.ctas, config);
                        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        list.setAdapter(listAdapter);
                    } else {
                        RecyclerView list = (RecyclerView) ValueHelper.inflateView((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                R.layout.app_cta_style_list, null, frame, R.id.app_list);
                        // Only the plain CTA list adapter also receives the component itself.
                        CtaListAdapter listAdapter = new CtaListAdapter(context, component.ctas,
                                component, config);
                        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        list.setAdapter(listAdapter);
                    }
                }
            // 6: PPOB header
            } else if (category == 6) {
                // The host must be an AppCompatActivity; the cast fails for any other context. The
                // fragment replaces whatever the fragment manager finds under R.id.frame_list.
                v = vi.inflate(R.layout.app_view_component_ppob, parent, false);
                final Bundle bundle = new Bundle();
                // The fragment gets the component's viewUid under the key "component_view_uid".
                bundle.putString("component_view_uid", component.viewUid);

                PpobHeaderFragment myFragment = new PpobHeaderFragment();
                FragmentManager fm = ((androidx.appcompat.app.AppCompatActivity) context)
                        .getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.frame_list, myFragment);
                // commit only schedules the transaction on the main thread, so it does not run
                // before the next line.
                fragmentTransaction.commit();
                myFragment.setArguments(bundle);

            // 7: custom segments
            } else if (category == 7) {
                // Custom segments go to CustomAppListAdapter with the fixed arguments 1 and true
                // plus the premium flag; the list scrolls vertically.
                v = vi.inflate(R.layout.app_view_component_custom, parent, false);
                RecyclerView list = v.findViewById(R.id.list_custom);
                CustomAppListAdapter gridInfoAdaptor = new CustomAppListAdapter(context,
                        component.segments, 1, true, config.premiumFlag);
                list.setAdapter(gridInfoAdaptor);
                list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // 2: map
            } else if (category == 2) {
                // A horizontal place list sits under the map. The map is handed to the list
                // adapter once it is ready, so the adapter has no map before the callback fires.
                v = vi.inflate(R.layout.app_view_component_map, parent, false);
                MapView mapView = (MapView) v.findViewById(R.id.map_view);
                RecyclerView mapList = (RecyclerView) v.findViewById(R.id.list_maps);

                final MapsListAdapter placeAdapter = new MapsListAdapter(context, component.maps);
                mapList.setAdapter(placeAdapter);
                LinearLayoutManager horizontalLayoutManagaer
                        = new SpeedyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                mapList.setLayoutManager(horizontalLayoutManagaer);

                // MapView needs its lifecycle calls forwarded by hand. Here only onCreate, with an
                // empty bundle, and onResume are made at creation.
                mapView.onCreate(new Bundle());
                mapView.onResume();
                mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        placeAdapter.map = googleMap;

                        // With places, each one gets a titled marker. The camera jumps to any
                        // place whose mainAddress is 1, and if several are, the last one wins. If
                        // none is, the camera stays at the map's default position.
                        if (component.maps != null && component.maps.size() > 0) {
                            for (int i = 0; i < component.maps.size(); i++) {
                                // Coordinates pass through String.valueOf and parseDouble, so a
                                // numeric lat of 1.5 becomes "1.5" and parses back to 1.5.
                                double placeLat = Double.parseDouble(String.valueOf(component.maps.get(i).lat));
                                double placeLong = Double.parseDouble(String.valueOf(component.maps.get(i).lng));
                                LatLng coordinate = new LatLng(placeLat, placeLong);
                                MarkerOptions markerOptions = MapMarkerFactory.createMarker(coordinate);
                                markerOptions.title(component.maps.get(i).name);
                                googleMap.addMarker(markerOptions);
                                if (component.maps.get(i).mainAddress == 1) {
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                            coordinate, context.getResources()
                                                    .getInteger(R.integer.my_component_default_zoom_map)));
                                }
                            }
                            // Without either location permission the my-location layer stays
                            // off; the marker click listener further down is still set.
                            if (androidx.core.content.ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    || androidx.core.content.ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) googleMap.setMyLocationEnabled(true);
                        } else {
                            // Without places, attr1 and attr2 are read as latitude and longitude
                            // strings. A non-numeric value throws NumberFormatException inside the
                            // callback. If either is null, no marker is placed and the camera is
                            // not moved.
                            if (component.attr1 != null && component.attr2 != null) {
                                double placeLat = Double.parseDouble(component.attr1);
                                double placeLong = Double.parseDouble(component.attr2);
                                LatLng coordinate = new LatLng(placeLat, placeLong);
                                MarkerOptions markerOptions = MapMarkerFactory.createMarker(coordinate);
                                markerOptions.title(component.name);
                                googleMap.addMarker(markerOptions);
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                        coordinate, context.getResources()
                                                .getInteger(R.integer.my_component_default_zoom_map)));
                                // On this path, missing permission returns before the marker click
                                // listener is set. The places path sets it regardless.
                                if (androidx.core.content.ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                        && androidx.core.content.ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.ACCESS_COARSE_LOCATION)
                                        != PackageManager.PERMISSION_GRANTED) return;
                                googleMap.setMyLocationEnabled(true);
                            }
                        }
                        // Clicking a marker finds the place at exactly that position, animates the
                        // camera there, refreshes the place list and scrolls it to the match.
                        // Returning false keeps the map's default marker handling, which shows the
                        // info window.
                        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(final Marker marker) {
                                LatLng target = marker.getPosition();
                                int position = -1;
                                // If several places share a position, the last match wins. With no
                                // places, position stays -1 and the list does not scroll.
                                for (int i = 0; component.maps != null && i < component.maps.size(); i++) {
                                    if (target.latitude == component.maps.get(i).lat
                                            && target.longitude == component.maps.get(i).lng) {
                                        position = i;
                                    }
                                }
                                Preconditions.checkNotNull(target, "location must not be null.");
                                // Zoom 13, with tilt and bearing both 0.
                                CameraPosition cameraPosition = new CameraPosition(target, 13, 0, 0);
                                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                placeAdapter.notifyDataSetChanged();

                                if (position != -1)
                                    mapList.smoothScrollToPosition(position);
                                return false;
                            }
                        });
                    }
                });
            } else {
                // Reached by unknown categories and by category 5 without premium; it shows name
                // and attr1 as text with no background image.
                v = vi.inflate(R.layout.app_view_component_text, parent, false);
                TextView title = (TextView) v.findViewById(R.id.component_title);
                TextView content = (TextView) v.findViewById(R.id.component_content);
                title.setText(component.name);
                content.setText(component.attr1);
            }
        } else {
            v = new View(context);
        }
        return v;
    }

    public static void openLink(Activity activity, WebView web, RelativeLayout load, String url) {
        if (AppUtils.isNetworkConnected(activity)) {
            if (url.startsWith("tel:")) {
                // Opens the dialer with the number filled in; no call is placed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                activity.startActivity(intent);
            } else if (url.startsWith("whatsapp:")) {
                try {
                    // Parsed as an intent URI and started only if some activity resolves it. A
                    // parse error is swallowed, so the user sees nothing.
                    Intent sendIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(sendIntent);
                    }
                } catch (URISyntaxException ex) {
                    ex.getMessage();
                }
            } else if (url.startsWith("https://www.google.com/maps")) {
                Uri gmmIntentUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Pinned to the maps app package, so that app must be installed for startActivity
                // to succeed.
                intent.setPackage("com.google.android.apps.maps");
                activity.startActivity(intent);
            } else if (AppUtils.isValidUrl(url) || url.startsWith("action://")) {
                String prefix = "https://links.example/p/";
                String searchPrefix = "action://p/";
                if (url.startsWith(prefix) || url.startsWith(searchPrefix)) {
                    int startIndex;
                    if (url.startsWith(prefix)) startIndex = prefix.length();
                    else startIndex = searchPrefix.length();
                    String viewUid = url.substring(startIndex);
                    Intent intent = new Intent(activity, ItemViewAct.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", viewUid);
                    activity.startActivity(intent);
                } else {
                    String prefix2 = "https://links.example/m/";
                    String searchPrefix2 = "action://m/";
                    if (url.startsWith(prefix2) || url.startsWith(searchPrefix2)) {
                        int startIndex2;
                        if (url.startsWith(prefix2)) startIndex2 = prefix2.length();
                        else startIndex2 = searchPrefix2.length();
                        String viewUid = url.substring(startIndex2);
                        // /m/ links scroll to the component in the current AppViewAct; in any
                        // other activity they do nothing.
                        if (activity instanceof AppViewAct) {
                            AppViewAct appViewAct = (AppViewAct) activity;
                            appViewAct.scrollToComponent(viewUid);
                        }
                    } else {
                        String prefix3 = "https://links.example/act/";
                        if (url.startsWith(prefix3) || url.startsWith("action://act/")) {
                            prefix3 = url.startsWith("https://links.example/act/") ? "https://links.example/" : "action://";
                            if (PartnerCtaHelper.endsWithConcat(prefix3, "act/admin", url)
                                    || PartnerCtaHelper.endsWithConcat(prefix3, "act/topup", url)
                                    || PartnerCtaHelper.endsWithConcat(prefix3, "act/withdraw", url)
                                    || url.startsWith(prefix3 + "act/nearme")
                                    || PartnerCtaHelper.endsWithConcat(prefix3, "act/cart", url)
                                    || PartnerCtaHelper.endsWithConcat(prefix3, "act/account", url)
                                    || url.startsWith(prefix3 + "act/search")
                                    || PartnerCtaHelper.endsWithConcat(prefix3, "act/driver", url)
                                    || PartnerCtaHelper.endsWithConcat(prefix3, "act/partner", url)
                                    || PartnerCtaHelper.endsWithConcat(prefix3, "act/shopping", url))
                                Toast.makeText(activity, activity.getString(R.string.not_in_main_app),
                                        Toast.LENGTH_SHORT).show();
                            else {
                                if (url.startsWith(prefix3 + "act/")) Toast.makeText(activity,
                                        activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String prefix4 = "https://links.example/f/";
                            // /f/ links also show the not_in_main_app toast and load nothing.
                            if (url.startsWith(prefix4) || url.startsWith("action://f/")) {
                                Toast.makeText(activity, activity.getString(R.string.not_in_main_app),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // The overlay is shown and the web view hidden before loading
                                // starts; WebPageClient holds both views.
                                load.setVisibility(View.VISIBLE);
                                web.setVisibility(View.GONE);
                                web.loadUrl(url);
                            }
                        }
                    }
                }
            } else {
                // Reached when url is neither a known scheme nor a valid URL, for example plain
                // text.
                String error = activity.getString(R.string.wrong_url_format);
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // When offline, nothing is opened or loaded, whatever the url.
            Toast.makeText(activity, R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The button shows only while currentPage < numPage, and the loading view is hidden in both
     * cases. For example, page 1 of 3 shows the button, while page 3 of 3 hides it.
     */
    public static void updateReloadVisibility(RelativeLayout reloadLayout,
                                              Button reloadButton, ScreenComponent component) {
        if (component.currentPage < component.numPage) {
            reloadButton.setVisibility(View.VISIBLE);
            reloadLayout.setVisibility(View.INVISIBLE);
        } else {
            reloadButton.setVisibility(View.INVISIBLE);
            reloadLayout.setVisibility(View.INVISIBLE);
        }
    }
}
