/*
 * Builds one pager page per screen component of an app configuration, choosing the layout by the
 * component's category code: text, item list, map with a place strip, button list, custom
 * segments, or a web view for link and widget pages. instantiateItem reads the shared component
 * list and wires each page to its own adapters and Glide background targets. destroyItem removes
 * the page and shuts down any map view that instantiateItem started. loadLink either acts on a
 * link, by starting system intents, opening other screens or moving the owning ViewPager to
 * another component's page, or, in preview mode, only shows the link inside the page's web view.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.MapView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.widget.ExpandableHeightGridView;
import com.welvevex.buataplikasiandroid.widget.SpeedyLinearLayoutManager;

import app.cart.list.CtaAdapter;
import app.cart.list.CtaGridSpaceAdapter;
import app.cart.list.CtaIconAdapter;
import app.cart.list.CtaListDetailAdapter;
import app.cart.list.CustomAppListAdapter;
import app.cart.list.MapsListAdapter;
import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.myapp.ui.CtaListAdapter;
import app.myapp.ui.MyAppListAdapter;
import app.myapp.ui.MyListArrayAdapter;
import app.myapp.ui.MyListDetailAdapter;
import app.myapp.ui.MyListGridAdapter;
import app.myapp.ui.ProductListAdapter;
import app.color.ColorHex;
import androidx.core.content.ContextCompat;
import app.session.AppPrefs;
import app.util.PartnerCtaHelper;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.ValueHelper;
import app.util2.WidgetWebViewHelper;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Pages are built fresh from the configuration each time the pager asks; the adapter keeps no
 * per-page cache, so all page state lives in the views it returns.
 */
public class LayoutDemoComponentPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
	/**
	 * Same list object as appData.components, so getCount, instantiateItem and the page search in
	 * loadLink all see one list; it must not be changed without telling the pager.
	 */
	public final ArrayList<ScreenComponent> components;
	public final Context context;
	public final AppConfigModel appData;
	/**
	 * Pager that loadLink moves when a page-jump link is followed; if null, such links do nothing.
	 */
	public final ViewPager viewPager;
	public final LayoutInflater inflater;

	/**
	 * appData must be non-null, since its components list is read here and becomes the page
	 * source.
	 */
	public LayoutDemoComponentPagerAdapter(Context context, AppConfigModel appData, ViewPager viewPager) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.components = appData.components;
		this.appData = appData;
		this.viewPager = viewPager;
	}

	/**
	 * Removes the page view first, then looks for a map view inside it; only map pages have one,
	 * and they are paused and destroyed to match the onCreate and onResume calls made when the
	 * page was built. Other pages find null and skip this.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(((View) object));
		MapView mapView = ((View) object).findViewById(R.id.map_view);
		if (mapView != null) {
			mapView.onPause();
			mapView.onDestroy();
		}
	}

	/**
	 * One page per component; an empty list gives an empty pager.
	 */
	@Override
	public int getCount() {
		return components.size();
	}

	/**
	 * Picks the page layout from component.category and fills it. Every branch inflates without
	 * attaching and assigns view; the page is attached at the end, and the returned view serves as
	 * both the page and its key for isViewFromObject.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
		ScreenComponent component = components.get(position);
		if (component.category == 0) {
			view = inflater.inflate(R.layout.app_layout_demo_component_text, container, false);
			TextView name = view.findViewById(R.id.component_title);
			TextView content = view.findViewById(R.id.component_content);
			name.setText(component.name);
			content.setText(component.attr1);
			// Text pages get a remote background only when the component names one and the app is
			// premium; the loaded image goes to BackgroundTarget together with the scroll holder
			// and the component.
			if (component.background != null && appData.premiumFlag) {
				ScrollView bgHolder = view.findViewById(R.id.component_frame);
				String bgUrl = UrlBuilder.start("https://www.appbuilder.example/api/compbackground/").append(component.background).toString();
				Glide.with(context).load(bgUrl).apply(AppUtils.createPlaceholderOptions()).into(new BackgroundTarget(this, bgHolder, component));
			}
		} else if (component.category == 1) {
			view = inflater.inflate(R.layout.app_layout_demo_component_list, container, false);
			FrameLayout frameLayout = view.findViewById(R.id.frame_list);
			// With no items the frame keeps whatever the layout inflated into it; it is cleared
			// only when there are items to show.
			if (component.items.size() > 0) {
				frameLayout.removeAllViews();

				// List style comes from attr1; anything that is not an integer keeps 0 and falls
				// through to the plain vertical list. For example, attr1 "2" picks the info grid,
				// while "x" or "9" give the plain list.
				int style = 0;
				if (AppUtils.isInteger(component.attr1)) {
					style = Integer.parseInt(component.attr1);
				}

				// Style 1 uses a grid view with an array adapter rather than a RecyclerView.
				if (style == 1) {
					LayoutInflater li = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					ExpandableHeightGridView listView = (ExpandableHeightGridView) ValueHelper.inflateView(li, R.layout.app_list_style_grid, null, frameLayout, R.id.list_grid);
					listView.setExpanded(true);

					// Column count comes from attr3, defaulting to 3 and raised to at least 1: "5"
					// gives 5, "0" or "-4" give 1, and null or "x" keep 3. The same rule repeats
					// for styles 2 and 3.
					int columnCount = 3;
					if (component.attr3 != null && AppUtils.isInteger(component.attr3)) {
						columnCount = Integer.parseInt(component.attr3);
						if (columnCount < 1) {
							columnCount = 1;
						}
					}
					listView.setNumColumns(columnCount);

					MyListArrayAdapter adapter = new MyListArrayAdapter(context, R.layout.list_my_app_list_grid, component.items, component);
					listView.setAdapter(adapter);
				} else if (style == 2) {
					LayoutInflater li = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					// Styles 2 and 3 are RecyclerView grids that differ only in layout and item
					// adapter; style 4 and the default are vertical lists.
					RecyclerView rv = (RecyclerView) ValueHelper.inflateView(li, R.layout.app_list_style_grid_info, null, frameLayout, R.id.list_grid_info);
					int columnCount = 3;
					if (component.attr3 != null && AppUtils.isInteger(component.attr3)) {
						columnCount = Integer.parseInt(component.attr3);
						if (columnCount < 1) {
							columnCount = 1;
						}
					}
					MyListGridAdapter adapter = new MyListGridAdapter(context, component.items, component);
					rv.setLayoutManager(new GridLayoutManager(context, columnCount));
					rv.setAdapter(adapter);
				} else if (style == 3) {
					LayoutInflater li = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					RecyclerView rv = (RecyclerView) ValueHelper.inflateView(li, R.layout.my_app_list_style_grid_space, null, frameLayout, R.id.list_grid_space);
					int columnCount = 3;
					if (component.attr3 != null && AppUtils.isInteger(component.attr3)) {
						columnCount = Integer.parseInt(component.attr3);
						if (columnCount < 1) {
							columnCount = 1;
						}
					}
					ProductListAdapter adapter = new ProductListAdapter(context, component.items, component);
					rv.setLayoutManager(new GridLayoutManager(context, columnCount));
					rv.setAdapter(adapter);
				} else if (style == 4) {
					LayoutInflater li = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					RecyclerView rv = (RecyclerView) ValueHelper.inflateView(li, R.layout.app_list_style_list_detail, null, frameLayout, R.id.list);
					MyListDetailAdapter adapter = new MyListDetailAdapter(context, component.items, component);
					// Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
					rv.setLayoutManager(new LinearLayoutManager(context, 1, false));
					rv.setAdapter(adapter);
				} else {
					LayoutInflater li = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					RecyclerView rv = (RecyclerView) ValueHelper.inflateView(li, R.layout.app_list_style_list, null, frameLayout, R.id.list);
					MyAppListAdapter adapter = new MyAppListAdapter(context, component.items, component);
					rv.setLayoutManager(new LinearLayoutManager(context, 1, false));
					rv.setAdapter(adapter);
				}
			}

			// List backgrounds follow the same premium rule as text pages but go to the list frame
			// through FrameBackgroundTarget, and they load even when the list is empty.
			if (component.background != null && appData.premiumFlag) {
				String bgUrl = UrlBuilder.start("https://www.appbuilder.example/api/compbackground/").append(component.background).toString();
				Glide.with(context).load(bgUrl).apply(AppUtils.createPlaceholderOptions()).into(new FrameBackgroundTarget(this, frameLayout, component));
			}
		} else if (component.category == 2) {
			view = inflater.inflate(R.layout.app_layout_demo_component_map, container, false);
			MapView mapView = view.findViewById(R.id.map_view);
			RecyclerView list = view.findViewById(R.id.list_maps);
			MapsListAdapter adapter = new MapsListAdapter(context, component.maps);
			// Places are shown in a horizontal strip using the speedy layout manager.
			list.setAdapter(adapter);
			list.setLayoutManager(new SpeedyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

			// An empty bundle starts the map with no saved state. onCreate and onResume both run
			// before getMapAsync, and destroyItem later undoes them.
			Bundle mapViewBundle = new Bundle();
			mapView.onCreate(mapViewBundle);
			mapView.onResume();
			// The map-ready callback is handed the component, the place adapter and the strip
			// list.
			mapView.getMapAsync(new MapReadyCallback(this, component, adapter, list));
		} else if (component.category == 4) {
			view = inflater.inflate(R.layout.app_layout_demo_component_cta, container, false);
			ImageView iconView = view.findViewById(R.id.component_icon);
			TextView name = view.findViewById(R.id.component_title);
			TextView content = view.findViewById(R.id.component_content);
			CardView contentLayout = view.findViewById(R.id.component_content_layout);
			// The icon is always loaded, unlike backgrounds, and is centred inside the image view
			// both by Glide and by the scale type.
			String lightIconUrl = UrlBuilder.start("https://www.appbuilder.example/api/compicon/").append(component.icon).toString();
			((RequestBuilder) Glide.with(context).load(lightIconUrl).apply(AppUtils.createPlaceholderOptions()).centerInside()).into(iconView);
			iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			name.setText(component.name);
			content.setText(component.attr1);
			// The content text gets a background of the white colour resource at alpha 50;
			// ColorHex.withAlpha builds it as a string, which is parsed back to a colour int.
			content.setBackgroundColor(Color.parseColor(ColorHex.withAlpha(androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite), 50)));
			// attr1 must be non-null here; empty text hides the whole content card rather than
			// showing a blank one.
			if (component.attr1.equals("")) {
				contentLayout.setVisibility(View.GONE);
			} else {
				contentLayout.setVisibility(View.VISIBLE);
			}

			// Unlike text and list pages, this background has no premium check.
			if (component.background != null) {
				ScrollView bgHolder = view.findViewById(R.id.component_frame);
				String bgUrl = UrlBuilder.start("https://www.appbuilder.example/api/compbackground/").append(component.background).toString();
				Glide.with(context).load(bgUrl).apply(AppUtils.createPlaceholderOptions()).into(new ScrollBackgroundTarget(this, bgHolder, component));
			}

			FrameLayout frameLayout = view.findViewById(R.id.frame_list);
			if (component.ctas.size() > 0) {
				frameLayout.removeAllViews();

				// Button pages shift their settings: attr1 holds the body text, style comes from
				// attr3 and column count from attr4. For example, attr3 "3" with attr4 "2" gives
				// the style 3 grid in two columns.
				int style = 0;
				if (AppUtils.isInteger(component.attr3)) {
					style = Integer.parseInt(component.attr3);
				}

				if (style == 1) {
					LayoutInflater li = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					RecyclerView rv = (RecyclerView) ValueHelper.inflateView(li, R.layout.app_cta_style_grid, null, frameLayout, R.id.app_list_grid);
					int columnCount = 3;
					if (component.attr4 != null && AppUtils.isInteger(component.attr4)) {
						columnCount = Integer.parseInt(component.attr4);
						if (columnCount < 1) {
							columnCount = 1;
						}
					}
					// The grid button adapters also receive the column count and appData.
					CtaAdapter adapter = new CtaAdapter(context, component.ctas, columnCount, appData);
					rv.setLayoutManager(new GridLayoutManager(context, columnCount));
					rv.setAdapter(adapter);
				} else if (style == 2) {
					LayoutInflater li = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					RecyclerView rv = (RecyclerView) ValueHelper.inflateView(li, R.layout.app_cta_style_grid_info, null, frameLayout, R.id.app_list_grid_info);
					int columnCount = 3;
					if (component.attr4 != null && AppUtils.isInteger(component.attr4)) {
						columnCount = Integer.parseInt(component.attr4);
						if (columnCount < 1) {
							columnCount = 1;
						}
					}
					CtaIconAdapter adapter = new CtaIconAdapter(context, component.ctas, columnCount, appData);
					rv.setLayoutManager(new GridLayoutManager(context, columnCount));
					rv.setAdapter(adapter);
				} else if (style == 3) {
					LayoutInflater li = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					RecyclerView rv = (RecyclerView) ValueHelper.inflateView(li, R.layout.app_cta_style_grid_space, null, frameLayout, R.id.app_list_grid_space);
					int columnCount = 3;
					if (component.attr4 != null && AppUtils.isInteger(component.attr4)) {
						columnCount = Integer.parseInt(component.attr4);
						if (columnCount < 1) {
							columnCount = 1;
						}
					}
					CtaGridSpaceAdapter adapter = new CtaGridSpaceAdapter(context, component.ctas, columnCount, appData);
					rv.setLayoutManager(new GridLayoutManager(context, columnCount));
					rv.setAdapter(adapter);
				} else if (style == 4) {
					LayoutInflater li = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					RecyclerView rv = (RecyclerView) ValueHelper.inflateView(li, R.layout.app_cta_style_list_detail, null, frameLayout, R.id.app_list_detail);
					CtaListDetailAdapter adapter = new CtaListDetailAdapter(context, component.ctas, appData);
					rv.setLayoutManager(new LinearLayoutManager(context, 1, false));
					rv.setAdapter(adapter);
				} else {
					LayoutInflater li = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					RecyclerView rv = (RecyclerView) ValueHelper.inflateView(li, R.layout.app_cta_list, null, frameLayout, R.id.list);
					// Only the default list adapter also receives the component itself.
					CtaListAdapter adapter = new CtaListAdapter(context, component.ctas, component, appData);
					rv.setAdapter(adapter);
					rv.setLayoutManager(new LinearLayoutManager(context, 1, false));
				}
			}
		} else if (component.category == 7) {
			view = inflater.inflate(R.layout.app_layout_demo_component_custom, container, false);
			RecyclerView list = view.findViewById(R.id.list_custom);
			// Custom pages list the component's segments in a vertical list.
			CustomAppListAdapter adapter = new CustomAppListAdapter(context, component.segments, 0, false, false);
			list.setAdapter(adapter);
			list.setLayoutManager(new LinearLayoutManager(context, 1, false));
		} else if (component.category == 3 || component.category == 5 && appData.premiumFlag) {
			// Link pages, and widget pages when the app is premium
			view = inflater.inflate(R.layout.app_layout_demo_component_link, container, false);
			WebView webView = view.findViewById(R.id.web_view);
			RelativeLayout loading = view.findViewById(R.id.loading);

			// Third-party cookies are accepted for this web view only, before any page loads.
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

			WebSettings ws = webView.getSettings();
			// JavaScript, wide viewport with overview fit, and zoom controls are all set before
			// the client is attached and the first load starts.
			ws.setJavaScriptEnabled(true);
			ws.setUseWideViewPort(true);
			ws.setLoadWithOverviewMode(true);
			ws.setBuiltInZoomControls(true);
			// The client is given the web view and the loading view that loadLink shows.
			webView.setWebViewClient(new CustomWebViewClient(this, webView, loading));
			// Widget pages load through WidgetWebViewHelper with the app's view id, stored
			// preferences and attr1; link pages treat attr1 as the URL.
			if (component.category == 5) {
				WidgetWebViewHelper.loadWidget(appData.viewUid, context, new AppPrefs(context), null, component.attr1, webView);
			} else {
				// The container's context must be an Activity for this cast. Passing false selects
				// preview mode, so special links are shown as a notice in the page instead of
				// being acted on.
				loadLink((Activity) container.getContext(), webView, loading, component.attr1, false);
			}
		} else {
			// Every other category lands here as a plain text page, including category 5 on a
			// non-premium app.
			view = inflater.inflate(R.layout.app_layout_demo_component_text, container, false);
			TextView name = view.findViewById(R.id.component_title);
			TextView content = view.findViewById(R.id.component_content);
			name.setText(component.name);
			content.setText(component.attr1);
		}

		// Index 0 puts the newest page first among the container's children.
		container.addView(view, 0);
		return view;
	}

	/**
	 * instantiateItem returns the page view itself as the key, so comparing the view with the key
	 * is enough.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	/**
	 * Routes url in one of two modes. With shouldOpenInBrowser true, links act: dial, launch an
	 * intent URI, open the maps app, open an item screen, jump to another page, show a
	 * not-available toast, or load into the web view. With false, every special link is shown as a
	 * formatted notice in the web view and only ordinary web URLs load. Without a network only a
	 * toast appears. In both modes the first matching prefix wins, so branch order matters.
	 */
	public final void loadLink(Activity activity, WebView webView, RelativeLayout loading, String url, boolean shouldOpenInBrowser) {
		if (AppUtils.isNetworkConnected(activity)) {
			if (shouldOpenInBrowser) {
				if (url.startsWith("tel:")) {
					activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
				} else if (url.startsWith("whatsapp:")) {
					try {
						// Intent-scheme parsing turns the URI into an intent. If no installed app
						// resolves it, nothing happens; a malformed URI shows the wrong-format
						// toast.
						Intent sendIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
							activity.startActivity(sendIntent);
						}
					} catch (URISyntaxException e) {
						Toast.makeText(activity, activity.getString(R.string.wrong_url_format), Toast.LENGTH_SHORT).show();
					}
				} else if (url.startsWith("https://www.google.com/maps")) {
					Uri gmmIntentUri = Uri.parse(url);
					Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
					// Pinning the package sends the view intent only to the maps app; if no
					// activity can handle it, startActivity throws.
					mapIntent.setPackage("com.google.android.apps.maps");
					activity.startActivity(mapIntent);
				} else if (AppUtils.isValidUrl(url) || url.startsWith("action://")) {
					// Only URLs that pass isValidUrl or use the action scheme reach this point;
					// the rest get the wrong-format toast.
					if (url.startsWith("https://short.example/p/") || url.startsWith("action://p/")) {
						// The slug is everything after the matched prefix: the action-scheme p/
						// prefix followed by abc gives abc. That slug opens ItemViewAct under the
						// selected-list-view extra key.
						String slug = url.substring((url.startsWith("https://short.example/p/") ? "https://short.example/p/" : "action://p/").length());
						Intent intent = new Intent(activity, ItemViewAct.class);
						intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", slug);
						activity.startActivity(intent);
					} else if (url.startsWith("https://short.example/m/") || url.startsWith("action://m/")) {
						String slug = url.substring((url.startsWith("https://short.example/m/") ? "https://short.example/m/" : "action://m/").length());
						// Searches the components in order for the first whose viewUid equals the
						// slug and moves the pager there. No match, or no pager, leaves the
						// current page in place; every compared viewUid must be non-null.
						if (viewPager != null) {
							int pos = -1;
							for (int i = 0, count = appData.components.size(); i < count; i++) {
								if (appData.components.get(i).viewUid.equals(slug)) {
									pos = i;
									break;
								}
							}
							if (pos >= 0) {
								viewPager.setCurrentItem(pos);
							}
						}
					} else if (url.startsWith("https://short.example/act/") || url.startsWith("action://act/")) {
						// pre is everything before act/, so each action can be tested in both link
						// forms. nearme and search match as prefixes, and the rest go through
						// PartnerCtaHelper.endsWithConcat. Every listed action only toasts that it
						// is unavailable here, and an act link matching none of them does nothing.
						String pre = url.startsWith("https://short.example/act/") ? "https://short.example/" : "action://";
						if (PartnerCtaHelper.endsWithConcat(pre, "act/admin", url)) {
							Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
						} else if (PartnerCtaHelper.endsWithConcat(pre, "act/topup", url)) {
							Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
						} else if (PartnerCtaHelper.endsWithConcat(pre, "act/withdraw", url)) {
							Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
						} else if (url.startsWith(pre + "act/nearme")) {
							Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
						} else if (PartnerCtaHelper.endsWithConcat(pre, "act/cart", url)) {
							Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
						} else if (PartnerCtaHelper.endsWithConcat(pre, "act/account", url)) {
							Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
						} else if (url.startsWith(pre + "act/search")) {
							Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
						} else if (PartnerCtaHelper.endsWithConcat(pre, "act/driver", url)) {
							Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
						} else if (PartnerCtaHelper.endsWithConcat(pre, "act/partner", url)) {
							Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
						} else if (PartnerCtaHelper.endsWithConcat(pre, "act/shopping", url)) {
							Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
						}
					} else if (url.startsWith("https://short.example/f/") || url.startsWith("action://f/")) {
						Toast.makeText(activity, activity.getString(R.string.not_in_main_app), Toast.LENGTH_SHORT).show();
					} else {
						// Unrecognised valid URLs load in this page's web view, which is hidden
						// behind the loading view before the load starts.
						loading.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
						webView.loadUrl(url);
					}
				} else {
					Toast.makeText(activity, activity.getString(R.string.wrong_url_format), Toast.LENGTH_SHORT).show();
				}
			} else {
				// Preview mode never acts on special links. The url is inserted into the
				// url_disable_preview string using the default locale and shown as inline HTML.
				if (url.startsWith("tel:")) {
					loading.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
					webView.loadData(String.format(Locale.getDefault(), activity.getString(R.string.url_disable_preview), url), "text/html", "UTF-8");
				} else if (url.startsWith("whatsapp:")) {
					loading.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
					webView.loadData(String.format(Locale.getDefault(), activity.getString(R.string.url_disable_preview), url), "text/html", "UTF-8");
				} else if (url.startsWith("https://www.google.com/maps")) {
					loading.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
					webView.loadData(String.format(Locale.getDefault(), activity.getString(R.string.url_disable_preview), url), "text/html", "UTF-8");
				} else if (AppUtils.isValidUrl(url) || url.startsWith("action://")) {
					if (url.startsWith("https://short.example/p/") || url.startsWith("action://p/")) {
						loading.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
						webView.loadData(String.format(Locale.getDefault(), activity.getString(R.string.url_disable_preview), url), "text/html", "UTF-8");
					} else if (url.startsWith("https://short.example/m/") || url.startsWith("action://m/")) {
						loading.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
						webView.loadData(String.format(Locale.getDefault(), activity.getString(R.string.url_disable_preview), url), "text/html", "UTF-8");
					} else if (url.startsWith("https://short.example/act/") || url.startsWith("action://act/")) {
						loading.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
						webView.loadData(String.format(Locale.getDefault(), activity.getString(R.string.url_disable_preview), url), "text/html", "UTF-8");
					} else if (url.startsWith("https://short.example/f/") || url.startsWith("action://f/")) {
						loading.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
						webView.loadData(String.format(Locale.getDefault(), activity.getString(R.string.url_disable_preview), url), "text/html", "UTF-8");
					} else {
						// Plain web links still load normally in preview mode.
						loading.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
						webView.loadUrl(url);
					}
				} else {
					Toast.makeText(activity, activity.getString(R.string.wrong_url_format), Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			// Without a connection no branch runs, not even the preview notices.
			Toast.makeText(activity, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
		}
	}

}
