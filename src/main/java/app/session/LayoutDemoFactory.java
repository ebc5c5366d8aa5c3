/*
 * Builds the live preview of an app layout inside a host FrameLayout. buildLayout picks a layout
 * resource by layout type, dresses its header with bindHeader, wires the navigation (tabs, drawer,
 * icon list or flexible grid, some with an image slider) and returns the DemoLayoutController the
 * caller keeps for later updates. Each builder colours its navigation view from the same config
 * flags and records the views it made in a ScreenViews object on the controller. Component bodies
 * come from createComponentView, and links inside web components go through openLink, which can
 * switch the drawer to another component by rebuilding that body. Everything here touches views,
 * so calls belong on the UI thread.
 */
package app.session;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import app.color.ColorHex;
import app.util.ColorPalette;
import app.util.PartnerCtaHelper;
import app.util.UrlBuilder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppSliderActivity;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;
import com.welvevex.buataplikasiandroid.widget.ExpandableHeightGridView;
import com.welvevex.buataplikasiandroid.widget.SpeedyLinearLayoutManager;
import com.welvevex.buataplikasiandroid.widget.tablayout.MyAppLayoutDemoTabLayout;

import app.myapp.ui.CtaListAdapter;
import app.myapp.ui.MyAppListAdapter;
import app.myapp.ui.MyListArrayAdapter;
import app.myapp.ui.MyListDetailAdapter;
import app.myapp.ui.MyListGridAdapter;
import app.myapp.ui.ProductListAdapter;
import app.myapp.ui.SlidePagerAdapter;

import app.adapter2.AppListAdapter;
import app.adapter2.ComponentIconAdapter;
import app.adapter2.ComponentListAdapter;
import app.adapter2.LayoutDemoComponentPagerAdapter;
import app.adapter2.MyComponentGridAdapter;

import app.cart.list.CtaAdapter;
import app.cart.list.CtaGridSpaceAdapter;
import app.cart.list.CtaIconAdapter;
import app.cart.list.CtaListDetailAdapter;
import app.cart.list.CustomAppListAdapter;
import app.cart.list.MapsListAdapter;

import app.builder.handlers.MyWebLayoutPreviewFragment;

import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.model.ScreenViews;
import app.model.ShopItem;

import app.util2.AppUtils;
import app.util2.MapMarkerFactory;
import app.util2.ValueHelper;
import app.util2.WidgetWebViewHelper;

import app.myapp.layout.ChooseLayoutFragment;
import app.myapp.layout.MyAppLayoutEditFragment;
import app.myapp.layout.MyAppMenuFragment;
import app.myapp.layout.MyAppPreviewFragment;

import app.myapp3.MyAppLayoutFragment;

import app.ui.ChangeLogoDialog;
import app.ui.InputHintDialog;

import app.controller.FlexListController;
import app.controller.DrawerLayoutController;
import app.controller.DrawerListController;
import app.controller.FlexGridController;
import app.controller.TabPagerController;

import me.relex.circleindicator.CircleIndicator;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

public class LayoutDemoFactory {

    /**
     * Clears the host, inflates the layout for layoutType, fills it and adds it back, returning
     * the controller for its navigation. Types 0 and 1 get tabs, 2 a drawer, 4 and 6 an icon list,
     * 5 and 7 a flexible list, 8 and 9 a flexible grid; 6, 7 and 9 also get the slider. Any other
     * value, 3 included, falls back to the same layout and tab setup as 0. The inflated view must
     * contain header_more and header_menu, since both are dereferenced after the branch without a
     * null check.
     */
    public static android.support.v4.media.DemoLayoutController buildLayout(Context context, FrameLayout host, AppConfigModel config, int layoutType, Fragment fragment) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        android.support.v4.media.DemoLayoutController controller;

        // Emptying the host first means each call replaces the previous preview instead of
        // stacking a second one on top; this happens before the new view is built.
        host.removeAllViews();
        View view;

        if (layoutType == 0) {
            // Inflated with a null root, so the root's layout_ attributes are not applied; the
            // view gets its layout params from host.addView at the end.
            view = inflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_top, null);
            bindHeader(context, view, config);
            // Types 0 and 1 differ only in the layout resource (app_layout_demo_top and
            // app_layout_demo_bottom); both are wired by createTabLayout.
            controller = createTabLayout(context, view, config, fragment);

        } else if (layoutType == 1) {
            view = inflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_bottom, null);
            bindHeader(context, view, config);
            controller = createTabLayout(context, view, config, fragment);

        } else if (layoutType == 2) {
            // The drawer type builds its navigation inline instead of through a create helper, and
            // places the body of a component straight into the drawer's container.
            final View drawerView = inflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_left, null);
            view = drawerView;
            bindHeader(context, drawerView, config);

            // These ids exist only in the drawer layout; drawer_header_text repeats the app name
            // shown in the header.
            TextView headerText = (TextView) drawerView.findViewById(R.id.drawer_header_text);
            DrawerLayout drawerLayout = (DrawerLayout) drawerView.findViewById(R.id.drawer_layout);
            FrameLayout content = (FrameLayout) drawerView.findViewById(R.id.container);

            headerText.setText(config.name);
            // The drawer is opened at once, so the component list is visible as soon as the
            // preview appears.
            drawerLayout.openDrawer(Gravity.START);

            ListView drawerList = (ListView) drawerView.findViewById(R.id.drawer_list);
            // The list adapter is built from the whole config with the
            // list_demo_drawer_my_component row layout.
            AppListAdapter listAdapter = new AppListAdapter(context, com.welvevex.buataplikasiandroid.R.layout.list_demo_drawer_my_component, config);
            drawerList.setAdapter(listAdapter);

            // Controller, adapter and listeners are linked both ways: the click, long-click and
            // swap listeners receive the controller, and the controller keeps the click and swap
            // listeners in its own fields.
            final DrawerLayoutController styleController = new DrawerLayoutController(drawerList, listAdapter);

            final DrawerComponentClickListener clickListener = new DrawerComponentClickListener(styleController, listAdapter, content, context, config, drawerList, fragment);
            ComponentSwapListener swapListener = new ComponentSwapListener(styleController, context);

            styleController.itemClickListener = clickListener;
            styleController.swapListener = swapListener;

            drawerList.setOnItemClickListener(clickListener);
            // Short clicks go to DrawerComponentClickListener, long presses to
            // ComponentLongClickListener; both are given the same controller.
            drawerList.setOnItemLongClickListener(new ComponentLongClickListener(styleController, context));

            if (config.components != null && config.components.size() != 0) {
                // The component at the controller's selectedPosition is passed to showComponent
                // together with the app's ids, layout and premium flag.
                ScreenComponent component = config.components.get(styleController.selectedPosition);

                styleController.showComponent(
                        config.uniqueId,
                        config.layout,
                        component.uniqueId,
                        component.category,
                        component.viewUid,
                        config.premiumFlag,
                        config.viewUid);
            }

            // Cleared before adding so a rebuild never leaves an earlier body behind; with no
            // components the container stays empty.
            content.removeAllViews();

            if (config.components != null && config.components.size() != 0) {
                // content is only the parent for layout params; createComponentView inflates with
                // attachToRoot false, so the body must be added here.
                content.addView(createComponentView(context, content, config, 0, styleController, listAdapter, drawerList));
            }

            // Row 0 is marked selected to match the body just placed, which is always component 0;
            // notifyDataSetChanged redraws the rows with the new highlight.
            listAdapter.selectedPosition = 0;
            listAdapter.notifyDataSetChanged();

            // The drawer controller gets an empty ScreenViews plus the DrawerLayout, while the
            // other builders fill ScreenViews with their adapter and list.
            styleController.screenViews = new ScreenViews();
            styleController.drawerLayout = drawerLayout;

            controller = styleController;

        }
        else if (layoutType == 4) {
            view = inflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_list, null);
            // Icon-list types use createDrawerListLayout, a RecyclerView of components, unlike
            // type 2 which uses a DrawerLayout with a ListView.
            bindHeader(context, view, config);
            controller = createDrawerListLayout(context, view, config, fragment);

        }
        else if (layoutType == 5) {
            view = inflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_flex, null);
            bindHeader(context, view, config);
            controller = createFlexListLayout(context, view, config, fragment);

        }
        else if (layoutType == 6) {
            view = inflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_list_slider, null);
            bindHeader(context, view, config);
            // setupSlider only registers listeners now; the slider's size, pager and timer are set
            // up on the first layout pass after the view is in the host.
            setupSlider(context, view, config, fragment);
            controller = createDrawerListLayout(context, view, config, fragment);

        }
        else if (layoutType == 7) {
            view = inflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_flex_slider, null);
            bindHeader(context, view, config);
            setupSlider(context, view, config, fragment);
            controller = createFlexListLayout(context, view, config, fragment);
        }
        else if (layoutType == 8) {
            // Types 8 and 5 share app_layout_demo_flex and differ only in createFlexGridLayout
            // versus createFlexListLayout, that is in span sizes and adapter.
            view = inflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_flex, null);
            bindHeader(context, view, config);
            controller = createFlexGridLayout(context, view, config, fragment);
        }
        else if (layoutType == 9) {
            view = inflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_flex_slider, null);
            bindHeader(context, view, config);
            setupSlider(context, view, config, fragment);
            controller = createFlexGridLayout(context, view, config, fragment);

        } else {
            // Fallback for any unlisted type: exactly the same steps as type 0.
            view = inflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_top, null);
            bindHeader(context, view, config);
            controller = createTabLayout(context, view, config, fragment);
        }

        ImageView more = (ImageView) view.findViewById(R.id.header_more);
        ImageView menu = (ImageView) view.findViewById(R.id.header_menu);

        // colorIcon 1 selects the black more and menu icons; any other value selects the white
        // ones.
        if (config.colorIcon == 1) {
            more.setImageResource(com.welvevex.buataplikasiandroid.R.drawable.ic_more_black);
            menu.setImageResource(com.welvevex.buataplikasiandroid.R.drawable.ic_menu_black);

        } else {
            more.setImageResource(com.welvevex.buataplikasiandroid.R.drawable.ic_more_white);
            menu.setImageResource(com.welvevex.buataplikasiandroid.R.drawable.ic_menu_white);
        }

        // The menu button, which toggles the drawer, is visible only for the drawer type (2), and
        // even there it is hidden when config.template is 3; every other type hides it. Example:
        // type 2 with template 0 shows it, type 2 with template 3 and type 4 with any template
        // hide it.
        if (layoutType == 2 && config.template == 3) {
            menu.setVisibility(View.GONE);

        } else if (layoutType != 2) {
            menu.setVisibility(View.GONE);

        } else {
            menu.setVisibility(View.VISIBLE);
        }

        // Add the inflated view to the host layout.
        host.addView(view);

        // The concrete class depends on the type: TabPagerController, DrawerLayoutController,
        // DrawerListController, FlexListController or FlexGridController.
        return controller;
    }

    /**
     * Builds the body view for the component at selectedPosition, choosing its layout by
     * component.category: 0 text, 4 CTA list, 1 item list, 2 map, 3 web page, 5 web widget for
     * premium apps, 7 custom segments, anything else plain text. The view is inflated against host
     * but not attached, so the caller adds it. styleController, listAdapter and listView are only
     * used in the map and web branches, where they are captured for later clicks. selectedPosition
     * must be a valid index into config.components.
     */
    public static View createComponentView(final Context context, FrameLayout host, final AppConfigModel config, int selectedPosition, final android.support.v4.media.DemoLayoutController styleController, final AppListAdapter listAdapter, final ListView listView) {
        View view;
        final ScreenComponent component = config.components.get(selectedPosition);
        final int category = component.category;

        if (category == 0) {
            final LayoutInflater layoutInflater;
            final int resource;
            resource = com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_component_text;

            layoutInflater = LayoutInflater.from(context);

            // Passing host with attachToRoot false keeps the root's layout_ attributes, which need
            // a parent to be resolved, without adding the view.
            view = layoutInflater.inflate(resource, host, false);

            TextView componentTitle = (TextView) view.findViewById(R.id.component_title);
            TextView componentContent = (TextView) view.findViewById(R.id.component_content);

            componentTitle.setText(component.name);
            componentContent.setText(component.attr1);

            // The remote background is applied only for premium apps; Glide fetches it
            // asynchronously, so the frame first appears without it.
            if (component.background != null && config.premiumFlag) {
                final ScrollView frame = (ScrollView) view.findViewById(R.id.component_frame);
                // The URL is the component-background endpoint followed by component.background.
                final String background = UrlBuilder.newBuilder("https://www.appbuilder.example/api/compbackground/").append(component.background).toString();

                com.bumptech.glide.Glide.with(context).load(background)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(new com.bumptech.glide.request.target.SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                frame.setBackground((Drawable) resource);
                                // component.alpha is a percentage turned into a 0 to 255 alpha
                                // with integer arithmetic: alpha 50 gives 50 * 255 / 100 = 127,
                                // alpha 100 gives 255. It is set after setBackground because it
                                // acts on the drawable just installed.
                                frame.getBackground().setAlpha(component.alpha * 255 / 100);
                            }
                        });
            }

        } else if (category == 4) {
            final LayoutInflater layoutInflater;
            final int resource;
            resource = com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_component_cta;

            layoutInflater = LayoutInflater.from(context);

            view = layoutInflater.inflate(resource, host, false);

            ImageView logoImageView = (ImageView) view.findViewById(R.id.component_icon);

            TextView componentTitle = (TextView) view.findViewById(R.id.component_title);
            TextView componentContent = (TextView) view.findViewById(R.id.component_content);

            CardView componentContentLayout = (CardView) view.findViewById(R.id.component_content_layout);

            // The icon comes from the component-icon endpoint followed by component.icon and is
            // centred inside without cropping.
            final String url = UrlBuilder.newBuilder("https://www.appbuilder.example/api/compicon/").append(component.icon).toString();
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).centerInside())

                    .into(logoImageView);
            // Also set on the view itself so the scale type holds before Glide delivers the image.
            logoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            componentTitle.setText(component.name);
            componentContent.setText(component.attr1);

            // colorIcon 0 gives a white title and any other value black, the same split as the
            // header icons.
            if (config.colorIcon == 0) {
                componentTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.colorWhite));
            } else {
                componentTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.colorBlack));
            }

            // White with the given alpha is produced as a colour string and parsed back to an int;
            // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on
            // anything else.
            String colorWhite = ColorHex.withAlpha(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.colorWhite), 50);
            int color = Color.parseColor(colorWhite);
            componentContent.setBackgroundColor(color);

            // A CTA with no text in attr1 hides the whole content card instead of showing an empty
            // box.
            if (component.attr1.equals("")) {
                componentContentLayout.setVisibility(View.GONE);
            } else {
                componentContentLayout.setVisibility(View.VISIBLE);
            }

            // Unlike the text and item-list branches, this background is applied without checking
            // premiumFlag.
            if (component.background != null) {
                final ScrollView frame = (ScrollView) view.findViewById(R.id.component_frame);
                final String background = UrlBuilder.newBuilder("https://www.appbuilder.example/api/compbackground/").append(component.background).toString();

                com.bumptech.glide.Glide.with(context).load(background)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(new com.bumptech.glide.request.target.SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                frame.setBackground((Drawable) resource);
                                frame.getBackground().setAlpha(component.alpha * 255 / 100);
                            }
                        });
            }

            // frame_list receives the CTA list; with no CTAs the frame keeps whatever the layout
            // put in it.
            FrameLayout frame = (FrameLayout) view.findViewById(R.id.frame_list);

            if (component.ctas.size() > 0) {
                frame.removeAllViews();
                // switch_mode is read from a private preferences file and defaults to 0 when
                // absent.
                SharedPreferences pref = context.getSharedPreferences("jugglejack", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                int switchMode = pref.getInt("switch_mode", 0);

                int listStyle;
                // attr3 picks the CTA style only when it is an integer and switch_mode is not 1;
                // otherwise the plain list (style 0) is used. Example: attr3 "2" with switch_mode
                // 0 gives the grid-info style, attr3 "2" with switch_mode 1 gives 0, attr3 "x"
                // gives 0. Numbers other than 1 to 4 also end in the plain list.
                if (AppUtils.isInteger(component.attr3) && switchMode != 1) {
                    listStyle = Integer.parseInt(component.attr3);
                } else {
                    listStyle = 0;
                }

                if (listStyle == 1) {
                    LayoutInflater systemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // ValueHelper.inflateView receives the style layout, the frame and the id of
                    // the list inside it; the result is cast, so that id must belong to a
                    // RecyclerView in the layout.
                    RecyclerView gridView = (RecyclerView) ValueHelper.inflateView(systemInflater, com.welvevex.buataplikasiandroid.R.layout.app_cta_style_grid, null, frame, R.id.app_list_grid);

                    int col;
                    // Column count from attr4: null or non-integer gives 3, and an integer below 1
                    // is raised to 1. So "4" gives 4, while "0" and "-2" both give 1.
                    if (component.attr4 != null) {
                        if (AppUtils.isInteger(component.attr4)) {
                            col = Integer.parseInt(component.attr4);
                            if (col < 1) col = 1;
                        } else {
                            col = 3;
                        }
                    } else {
                        col = 3;
                    }

                    // The same column count goes to the adapter and to the GridLayoutManager's
                    // span count.
                    CtaAdapter componentAdapter = new CtaAdapter(context, component.ctas, col, config);
                    gridView.setLayoutManager(new GridLayoutManager(context, col));

                    gridView.setAdapter(componentAdapter);

                } else if (listStyle == 2) {
                    LayoutInflater systemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Styles 1, 2 and 3 differ only in layout resource, RecyclerView id and
                    // adapter class; column handling is identical.
                    RecyclerView gridView = (RecyclerView) ValueHelper.inflateView(systemInflater, com.welvevex.buataplikasiandroid.R.layout.app_cta_style_grid_info, null, frame, R.id.app_list_grid_info);

                    int col;
                    if (component.attr4 != null) {
                        if (AppUtils.isInteger(component.attr4)) {
                            col = Integer.parseInt(component.attr4);
                            if (col < 1) col = 1;
                        } else {
                            col = 3;
                        }
                    } else {
                        col = 3;
                    }

                    CtaIconAdapter componentAdapter = new CtaIconAdapter(context, component.ctas, col, config);
                    gridView.setLayoutManager(new GridLayoutManager(context, col));

                    gridView.setAdapter(componentAdapter);

                } else if (listStyle == 3) {
                    LayoutInflater systemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RecyclerView gridView = (RecyclerView) ValueHelper.inflateView(systemInflater, com.welvevex.buataplikasiandroid.R.layout.app_cta_style_grid_space, null, frame, R.id.app_list_grid_space);

                    int col;
                    if (component.attr4 != null) {
                        if (AppUtils.isInteger(component.attr4)) {
                            col = Integer.parseInt(component.attr4);
                            if (col < 1) col = 1;
                        } else {
                            col = 3;
                        }
                    } else {
                        col = 3;
                    }

                    CtaGridSpaceAdapter gridAdapter = new CtaGridSpaceAdapter(context, component.ctas, col, config);
                    gridView.setLayoutManager(new GridLayoutManager(context, col));

                    gridView.setAdapter(gridAdapter);

                } else if (listStyle == 4) {
                    LayoutInflater systemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RecyclerView gridView = (RecyclerView) ValueHelper.inflateView(systemInflater, com.welvevex.buataplikasiandroid.R.layout.app_cta_style_list_detail, null, frame, R.id.app_list_detail);

                    // Style 4 is a single vertical column, so attr4 is not read.
                    CtaListDetailAdapter componentAdapter = new CtaListDetailAdapter(context, component.ctas, config);
                    gridView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                    gridView.setAdapter(componentAdapter);
                } else {
                    LayoutInflater systemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RecyclerView listRecyclerView = (RecyclerView) ValueHelper.inflateView(systemInflater, com.welvevex.buataplikasiandroid.R.layout.app_cta_list, null, frame, R.id.list);

                    // The plain list adapter also receives the component itself; the layout
                    // manager is set after the adapter, which RecyclerView accepts in either
                    // order.
                    CtaListAdapter componentAdapter = new CtaListAdapter(context, component.ctas, component, config);
                    listRecyclerView.setAdapter(componentAdapter);
                    listRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                }

            }

        } else if (category == 1) {
            final LayoutInflater layoutInflater;
            final int resource;
            resource = com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_component_list_new;

            layoutInflater = LayoutInflater.from(context);

            view = layoutInflater.inflate(resource, host, false);

            FrameLayout frame = (FrameLayout) view.findViewById(R.id.frame_list);

            // Item-list components build nothing when items is null or empty, leaving frame_list
            // as inflated.
            ArrayList<ShopItem> items = component.items;
            if (items != null && items.size() > 0) {
                frame.removeAllViews();
                SharedPreferences pref = context.getSharedPreferences("jugglejack", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                int switchMode = pref.getInt("switch_mode", 0);

                int listStyle;
                // Here attr1 picks the style and attr3 the column count. switch_mode 1 forces
                // style 3, but only when attr1 is an integer; a non-integer attr1 gives 0 whatever
                // switch_mode is. Example: attr1 "1" gives 3 with switch_mode 1 and 1 with
                // switch_mode 0.
                if (AppUtils.isInteger(component.attr1)) {
                    if (switchMode == 1) {
                        listStyle = 3;
                    } else {
                        listStyle = Integer.parseInt(component.attr1);
                    }
                } else {
                    listStyle = 0;
                }

                if (listStyle == 1) {
                    LayoutInflater systemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Style 1 uses an ExpandableHeightGridView instead of a RecyclerView;
                    // setExpanded(true) is called before the adapter is set, and the column count
                    // goes to setNumColumns.
                    ExpandableHeightGridView gridView = (ExpandableHeightGridView) ValueHelper.inflateView(systemInflater, com.welvevex.buataplikasiandroid.R.layout.app_list_style_grid, null, frame, R.id.list_grid);
                    gridView.setExpanded(true);

                    int col;
                    // Same column rule as the CTA grids, read from attr3: null or non-integer
                    // gives 3, below 1 becomes 1.
                    if (component.attr3 != null) {
                        if (AppUtils.isInteger(component.attr3)) {
                            col = Integer.parseInt(component.attr3);
                            if (col < 1) col = 1;
                        } else {
                            col = 3;
                        }
                    } else {
                        col = 3;
                    }

                    gridView.setNumColumns(col);

                    // This adapter also takes a row layout, list_my_app_list_grid, besides the
                    // items and the component.
                    MyListArrayAdapter componentAdapter = new MyListArrayAdapter(context, com.welvevex.buataplikasiandroid.R.layout.list_my_app_list_grid, component.items, component);
                    gridView.setAdapter(componentAdapter);

                } else if (listStyle == 2) {
                    LayoutInflater systemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RecyclerView gridView = (RecyclerView) ValueHelper.inflateView(systemInflater, com.welvevex.buataplikasiandroid.R.layout.app_list_style_grid_info, null, frame, R.id.list_grid_info);

                    int col;
                    if (component.attr3 != null) {
                        if (AppUtils.isInteger(component.attr3)) {
                            col = Integer.parseInt(component.attr3);
                            if (col < 1) col = 1;
                        } else {
                            col = 3;
                        }
                    } else {
                        col = 3;
                    }

                    // Styles 2 and 3 use RecyclerView grids with the attr3 column count as span
                    // count; only their layouts and adapters differ.
                    MyListGridAdapter componentAdapter = new MyListGridAdapter(context, component.items, component);
                    gridView.setLayoutManager(new GridLayoutManager(context, col));

                    gridView.setAdapter(componentAdapter);

                } else if (listStyle == 3) {
                    LayoutInflater systemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RecyclerView gridView = (RecyclerView) ValueHelper.inflateView(systemInflater, com.welvevex.buataplikasiandroid.R.layout.my_app_list_style_grid_space, null, frame, R.id.list_grid_space);

                    int col;
                    if (component.attr3 != null) {
                        if (AppUtils.isInteger(component.attr3)) {
                            col = Integer.parseInt(component.attr3);
                            if (col < 1) col = 1;
                        } else {
                            col = 3;
                        }
                    } else {
                        col = 3;
                    }

                    ProductListAdapter gridAdapter = new ProductListAdapter(context, component.items, component);
                    gridView.setLayoutManager(new GridLayoutManager(context, col));

                    gridView.setAdapter(gridAdapter);

                } else if (listStyle == 4) {
                    LayoutInflater systemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RecyclerView gridView = (RecyclerView) ValueHelper.inflateView(systemInflater, com.welvevex.buataplikasiandroid.R.layout.app_list_style_list_detail, null, frame, R.id.list);

                    // Style 4 and the default both use one vertical column, with
                    // MyListDetailAdapter and MyAppListAdapter respectively.
                    MyListDetailAdapter componentAdapter = new MyListDetailAdapter(context, component.items, component);
                    gridView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                    gridView.setAdapter(componentAdapter);
                } else {
                    LayoutInflater systemInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    RecyclerView listRecyclerView = (RecyclerView) ValueHelper.inflateView(systemInflater, com.welvevex.buataplikasiandroid.R.layout.app_list_style_list, null, frame, R.id.list);

                    MyAppListAdapter componentAdapter = new MyAppListAdapter(context, component.items, component);
                    listRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                    listRecyclerView.setAdapter(componentAdapter);

                }

            }

            // The premium background goes onto frame_list, looked up again as frame2, and not onto
            // a ScrollView as in the text and CTA branches.
            if (component.background != null && config.premiumFlag) {
                final FrameLayout frame2 = (FrameLayout) view.findViewById(R.id.frame_list);
                final String background = UrlBuilder.newBuilder("https://www.appbuilder.example/api/compbackground/").append(component.background).toString();

                com.bumptech.glide.Glide.with(context).load(background)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(new com.bumptech.glide.request.target.SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                frame2.setBackground((Drawable) resource);
                                frame2.getBackground().setAlpha(component.alpha * 255 / 100);
                            }
                        });
            }

        } else if (category == 2) {
            final LayoutInflater layoutInflater;
            final int resource;
            resource = com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_component_map;

            layoutInflater = LayoutInflater.from(context);

            view = layoutInflater.inflate(resource, host, false);

            MapView mapView = (MapView) view.findViewById(R.id.map_view);

            final RecyclerView mapsList = (RecyclerView) view.findViewById(R.id.list_maps);
            // The horizontal list shows component.maps, the same entries that get markers below.
            MapsListAdapter mapsAdapter = new MapsListAdapter(context, component.maps);
            mapsList.setAdapter(mapsAdapter);
            mapsList.setLayoutManager(new SpeedyLinearLayoutManager(context, SpeedyLinearLayoutManager.HORIZONTAL, false));

            // MapView needs its lifecycle calls forwarded by hand; onCreate with a fresh empty
            // Bundle means no saved map state is restored, and onResume starts it.
            mapView.onCreate(new Bundle());
            mapView.onResume();

            // getMapAsync hands over the GoogleMap later on the main thread; everything below runs
            // then, after this method has already returned the view.
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap googleMap) {
                    // With a maps list, each entry gets a marker titled with its name and the
                    // camera is moved to each in turn, so it ends on the last entry at the zoom
                    // from my_component_default_zoom_map. Without a list, attr1 and attr2 are read
                    // as latitude and longitude for a single marker titled with the component
                    // name, and nothing is placed if either is null. A non-numeric value makes
                    // Double.parseDouble throw NumberFormatException.
                    if (component.maps != null) {
                        for (int i = 0; i < component.maps.size(); i++) {
                            LatLng latLng = new LatLng(
                                    Double.parseDouble(String.valueOf(component.maps.get(i).lat)),
                                    Double.parseDouble(String.valueOf(component.maps.get(i).lng))
                            );

                            MarkerOptions markerOptions = MapMarkerFactory.createMarker(latLng);
                            markerOptions.title(component.maps.get(i).name);
                            googleMap.addMarker(markerOptions);
                            googleMap.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(latLng, context.getResources().getInteger(com.welvevex.buataplikasiandroid.R.integer.my_component_default_zoom_map))
                            );

                            // The my-location layer is enabled only when fine or coarse location
                            // permission is already granted; setMyLocationEnabled requires one of
                            // them. In the list case the check runs once per entry.
                            if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                    androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                googleMap.setMyLocationEnabled(true);
                            }
                        }
                    } else {
                        if (component.attr1 != null && component.attr2 != null) {
                            LatLng latLng = new LatLng(
                                    Double.parseDouble(String.valueOf(component.attr1)),
                                    Double.parseDouble(String.valueOf(component.attr2))
                            );

                            MarkerOptions markerOptions = MapMarkerFactory.createMarker(latLng);
                            markerOptions.title(component.name);
                            googleMap.addMarker(markerOptions);
                            googleMap.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(latLng, context.getResources().getInteger(com.welvevex.buataplikasiandroid.R.integer.my_component_default_zoom_map))
                            );

                            if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                    androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                googleMap.setMyLocationEnabled(true);
                            }
                        }
                    }

                    googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // Finds the maps entry whose coordinates exactly equal the tapped
                            // marker's (double ==). With duplicates the last match wins, and with
                            // no match selectedIndex stays -1 and the list is not scrolled. Only the
                            // list-of-maps case reaches this code; a single attr1/attr2 marker
                            // skips it.
                            if (component.maps != null) {
                                LatLng latlng = marker.getPosition();
                                int selectedIndex = -1;
                                for (int i = 0; i < component.maps.size(); i++) {
                                    if (latlng.latitude == component.maps.get(i).lat &&
                                            latlng.longitude == component.maps.get(i).lng) {
                                        selectedIndex = i;
                                    }
                                }
                                // The camera animates to the tapped marker's own position, so it
                                // moves even when no entry matched.
                                Preconditions.checkNotNull(latlng, "location must not be null.");
                                CameraPosition cameraPosition = new CameraPosition(latlng, 12, 0, 0);
                                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                                // listAdapter is the drawer list adapter passed into this method;
                                // it is redrawn on every tap before the maps list scrolls to the
                                // matched entry.
                                listAdapter.notifyDataSetChanged();
                                if (selectedIndex != -1)
                                    mapsList.smoothScrollToPosition(selectedIndex);
                            }

                            // Returning false keeps the map's default marker behaviour after this
                            // handler, such as showing the marker's info window.
                            return false;
                        }
                    });
                }
            });

        } else if (category == 3 || category == 5 && config.premiumFlag) {
            final LayoutInflater layoutInflater;
            layoutInflater = LayoutInflater.from(context);

            // attr1 is the page URL for category 3 and the url argument passed to
            // WidgetWebViewHelper.loadWidget for category 5.
            final String url = component.attr1;

            view = layoutInflater.inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_component_link, host, false);

            final WebView webView = (WebView) view.findViewById(R.id.web_view);
            final RelativeLayout loading = (RelativeLayout) view.findViewById(R.id.loading);

            // Third-party cookies are accepted for this WebView and JavaScript is on; wide
            // viewport with overview mode fits the page width into the component, and built-in
            // zoom controls allow zooming.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);

            // Both shouldOverrideUrlLoading overloads send every navigation through openLink with
            // loadUrl true and return true, so the WebView never follows a link by itself; the
            // String overload serves older platforms and the WebResourceRequest one API 24 and up.
            webView.setWebViewClient(new WebViewClient() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // view.getContext() is cast to Activity, so the WebView must have been
                    // inflated with an activity context.
                    Activity activity = (Activity) view.getContext();
                    openLink(activity, webView, loading, url, true, config, styleController, host, listAdapter, listView);

                    return true;
                }

                @Override
                @TargetApi(Build.VERSION_CODES.N)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    Activity activity = (Activity) view.getContext();
                    openLink(activity, webView, loading, url, true, config, styleController, host, listAdapter, listView);

                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    loading.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });

            // Widget mode loads only when the controller is a DrawerLayoutController, whose
            // widgetState is passed along; with other controllers the WebView is left unloaded.
            if (category == 5) {
                if (styleController instanceof DrawerLayoutController) {
                    DrawerLayoutController drawerLayoutController = (DrawerLayoutController) styleController;

                    WidgetWebViewHelper.loadWidget(
                            config.viewUid, context, new AppPrefs(context), drawerLayoutController.widgetState, url, webView);
                }
            } else {
                // The first load passes loadUrl false, so special links show a preview message
                // instead of launching anything.
                Activity activity = (Activity) view.getContext();
                openLink(activity, webView, loading, url, false, config, styleController, host, listAdapter, listView);
            }

        } else if (category == 7) {
            view = LayoutInflater.from(context).inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_component_custom, host, false);

            RecyclerView customList = (RecyclerView) view.findViewById(R.id.list_custom);
            // Custom components list their segments vertically; the other adapter arguments are
            // fixed at 0, false and false.
            customList.setAdapter(new CustomAppListAdapter(context, component.segments, 0, false, false));
            customList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        } else {
            // Fallback for unknown categories and non-premium widgets: the same text layout as
            // category 0, without the background image.
            view = LayoutInflater.from(context).inflate(com.welvevex.buataplikasiandroid.R.layout.app_layout_demo_component_text, host, false);

            TextView componentTitle = (TextView) view.findViewById(R.id.component_title);
            TextView componentContent = (TextView) view.findViewById(R.id.component_content);

            componentTitle.setText(component.name);
            componentContent.setText(component.attr1);
        }

        return view;
    }

    // loadUrl is true for links followed inside the page; the component's first load only shows a preview.
    public static void openLink(Activity activity, WebView webView, RelativeLayout loading, String url, boolean loadUrl,
                                 AppConfigModel config, android.support.v4.media.DemoLayoutController styleController, FrameLayout host,
                                 AppListAdapter listAdapter, ListView listView) {
        if (AppUtils.isNetworkConnected(activity)) {
            if (loadUrl) {
                if (url.startsWith("tel:")) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place a call, so no call permission is needed.
                    Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    activity.startActivity(i);

                } else if (url.startsWith("whatsapp:")) {
                    try {
                        // The link is parsed as an intent URI; clearing component and selector and
                        // adding CATEGORY_BROWSABLE stops the parsed intent from naming a specific
                        // component. It starts only when some activity resolves it, and a
                        // malformed URI throws URISyntaxException, which is caught, so the link is
                        // then ignored.
                        Intent sendIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        sendIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        sendIntent.setComponent(null);
                        sendIntent.setSelector(null);
                        if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(sendIntent);
                        }
                    } catch (URISyntaxException e) {
                        e.getMessage();
                    }

                } else if (url.startsWith("https://www.google.com/maps")) {
                    Uri mapUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
                    // setPackage restricts the view intent to the Google Maps app.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    activity.startActivity(mapIntent);

                } else if (!AppUtils.isValidUrl(url) && !url.startsWith("action://")) {
                    String errorMessage = activity.getString(R.string.wrong_url_format);
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();

                } else {
                    if (url.startsWith("https://applink.example/p/") ||
                            url.startsWith("action://p/")) {
                        String headerLink = (url.startsWith("https://applink.example/p/")) ? "https://applink.example/p/" : "action://p/";
                        String productId = url.substring(headerLink.length());

                        Intent intent = new Intent(activity, ItemViewAct.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", productId);
                        activity.startActivity(intent);

                    } else if (url.startsWith("https://applink.example/m/") ||
                            url.startsWith("action://m/")) {
                        String headerLink = (url.startsWith("https://applink.example/m/")) ? "https://applink.example/m/" : "action://m/";
                        String menuId = url.substring(headerLink.length());

                        int position = -1;
                        // The menu id is matched against each component's viewUid; the first match
                        // wins, and no match leaves position at -1 so nothing happens.
                        for (int i = 0; i < config.components.size(); i++) {
                            ScreenComponent component = config.components.get(i);

                            if (component.viewUid.equals(menuId)) {
                                position = i;
                                break;
                            }
                        }

                        if (position >= 0) {
                            // Only the drawer layout can switch components: the controller, the
                            // adapter highlight and list focus move to the new position, and host
                            // is refilled with the new component's body. Other controllers ignore
                            // the link.
                            if (styleController instanceof DrawerLayoutController) {
                                DrawerLayoutController drawerController = (DrawerLayoutController) styleController;
                                drawerController.selectedPosition = position;

                                listAdapter.selectedPosition = position;
                                listAdapter.notifyDataSetChanged();
                                listView.requestFocus();

                                // Update host view.
                                host.removeAllViews();
                                // The rebuild passes the same controller, adapter and list on, so
                                // links inside the new body can switch again.
                                host.addView(createComponentView(activity, host, config, position,
                                        styleController, listAdapter, listView));

                                // showComponent is told about the switch only when still online;
                                // components.size() > 0 always holds here because a match was
                                // found.
                                if (AppUtils.isNetworkConnected(activity)) {
                                    if (config.components.size() > 0) {
                                        ScreenComponent componentConfig = config.components.get(position);

                                        drawerController.showComponent(
                                                config.uniqueId,
                                                config.layout,
                                                componentConfig.uniqueId,
                                                componentConfig.category,
                                                componentConfig.viewUid,
                                                config.premiumFlag,
                                                config.viewUid);
                                    }
                                }
                            }
                        }
                    } else if (url.startsWith("https://applink.example/act/") ||
                            url.startsWith("action://act/")) {
                        String header = (url.startsWith("https://applink.example/act/")) ? "https://applink.example/" : "action://";

                        // Matched actions show not_in_main_app instead of running. nearme and
                        // search are matched by prefix, so anything after them also matches; the
                        // rest go through PartnerCtaHelper.endsWithConcat. Any other act/ link
                        // does nothing.
                        if (PartnerCtaHelper.endsWithConcat(header, "act/admin", url) ||
                                PartnerCtaHelper.endsWithConcat(header, "act/topup", url) ||
                                PartnerCtaHelper.endsWithConcat(header, "act/withdraw", url) ||
                                url.startsWith(header + "act/nearme") ||
                                PartnerCtaHelper.endsWithConcat(header, "act/cart", url) ||
                                PartnerCtaHelper.endsWithConcat(header, "act/account", url) ||
                                url.startsWith(header + "act/search") ||
                                PartnerCtaHelper.endsWithConcat(header, "act/driver", url) ||
                                PartnerCtaHelper.endsWithConcat(header, "act/partner", url) ||
                                PartnerCtaHelper.endsWithConcat(header, "act/shopping", url)) {
                            String errorMessage = activity.getString(R.string.not_in_main_app);
                            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();

                        }

                    } else if (url.startsWith("https://applink.example/f/") ||
                            url.startsWith("action://f/")) {
                        // Every f/ link, whatever follows the prefix, shows the same message.
                        String errorMessage = activity.getString(R.string.not_in_main_app);
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();

                    } else {
                        // Ordinary pages: the loading overlay replaces the WebView until
                        // onPageFinished swaps them back.
                        loading.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        webView.loadUrl(url);
                    }
                }

            } else {
                // First load (loadUrl false): special links are never launched.
                // url_disable_preview is used as a format string with the url as its argument and
                // loaded as HTML; for example a tel: link shows that message with the tel: url
                // substituted in. Only ordinary pages load for real.
                if (url.startsWith("tel:")) {
                    loading.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    String title = activity.getString(R.string.url_disable_preview);
                    // loadData is given "text/html" and "UTF-8"; String.format uses the default
                    // locale, which only matters if the resource contains locale-sensitive
                    // specifiers.
                    webView.loadData(String.format(Locale.getDefault(), title, url), "text/html", "UTF-8");

                } else if (url.startsWith("whatsapp:")) {
                    loading.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    String title = activity.getString(R.string.url_disable_preview);
                    webView.loadData(String.format(Locale.getDefault(), title, url), "text/html", "UTF-8");

                } else if (url.startsWith("https://www.google.com/maps")) {
                    loading.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    String title = activity.getString(R.string.url_disable_preview);
                    webView.loadData(String.format(Locale.getDefault(), title, url), "text/html", "UTF-8");

                } else if (!AppUtils.isValidUrl(url) && !url.startsWith("action://")) {
                    // An invalid non-action URL also shows wrong_url_format on first load, leaving
                    // the WebView blank and the loading overlay as inflated.
                    String errorMessage = activity.getString(R.string.wrong_url_format);
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();

                } else {
                    if (url.startsWith("https://applink.example/p/") ||
                            url.startsWith("action://p/")) {
                        loading.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        String title = activity.getString(R.string.url_disable_preview);
                        webView.loadData(String.format(Locale.getDefault(), title, url), "text/html", "UTF-8");

                    } else if (url.startsWith("https://applink.example/m/") ||
                            url.startsWith("action://m/")) {
                        loading.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        String title = activity.getString(R.string.url_disable_preview);
                        webView.loadData(String.format(Locale.getDefault(), title, url), "text/html", "UTF-8");

                    } else if (url.startsWith("https://applink.example/act/") ||
                            url.startsWith("action://act/")) {
                        loading.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        String title = activity.getString(R.string.url_disable_preview);
                        webView.loadData(String.format(Locale.getDefault(), title, url), "text/html", "UTF-8");

                    } else if (url.startsWith("https://applink.example/f/") ||
                            url.startsWith("action://f/")) {
                        loading.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        String title = activity.getString(R.string.url_disable_preview);
                        webView.loadData(String.format(Locale.getDefault(), title, url), "text/html", "UTF-8");

                    } else {
                        // Same as the followed-link case: overlay shown, real page loaded,
                        // onPageFinished restores the WebView.
                        loading.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        webView.loadUrl(url);
                    }
                }
            }

        } else {
            // Toast.makeText takes the string resource id directly here.
            int resource = R.string.no_connection_error;
            Toast.makeText(activity, resource, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills the header of an inflated layout from config: title, background colour, font colour
     * and which of title, search box or logo is shown, then attaches click handlers for the drawer
     * toggle, search hint, logo and more menu. The view must contain every id looked up here
     * except drawer_layout, which is only dereferenced when the menu button is clicked.
     */
    public static void bindHeader(Context context, View view, AppConfigModel config) {
        final DrawerLayout drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);

        final RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);

        final TextView headerText = (TextView) view.findViewById(R.id.header_text);
        final ImageView headerMore = (ImageView) view.findViewById(R.id.header_more);

        final LinearLayout searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
        final TextView searchView = (TextView) view.findViewById(R.id.search_view);

        final ImageView logoView = (ImageView) view.findViewById(R.id.header_logo);

        final RelativeLayout headerHide = (RelativeLayout) view.findViewById(R.id.header_hide);

        final ImageView headerMenu = (ImageView) view.findViewById(R.id.header_menu);

        // Toggles the start drawer; buildLayout hides this button for every layout but the drawer
        // type.
        headerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);
                } else {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }
        });

        headerText.setText(config.name);

        // Colour rule shared by the navigation builders: colorChangeFlag 0 gives the demo grey;
        // otherwise colorCustomFlag 1 gives colorCustom; otherwise the palette entry at
        // config.header. Example: flags 1 and 0 with header 2 use ColorPalette.all()[2]. An index
        // outside the palette throws ArrayIndexOutOfBoundsException.
        if (config.colorChangeFlag == 0) {
            headerLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.app_demo_grey));

        } else {
            if (config.colorCustomFlag == 1) {
                headerLayout.setBackgroundColor(config.colorCustom);

            } else {
                int colorId = ColorPalette.colorRes(ColorPalette.all()[config.header]);
                headerLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorId));
            }
        }

        // colorFont -1 means no custom font colour, so the title keeps the layout's colour.
        if (config.colorFont != -1) {
            headerText.setTextColor(config.colorFont);
        }

        // searchBox values match the header popup: 0 title, 1 search box, 2 logo, 3 hidden. Any
        // other value matches no case and leaves the visibilities as inflated. headerHide is
        // transparent for 0 to 2 and light grey for 3.
        switch (config.searchBox) {
            case 0: // Show text header.
                headerText.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);

                headerHide.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.colorTransparent));
                break;

            case 1: // Show search.
                headerText.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                // searchView is a TextView, so the hint is only displayed; editing happens through
                // the dialog opened on click below.
                searchView.setHint(config.searchHint);
                logoView.setVisibility(View.GONE);

                headerHide.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.colorTransparent));
                break;

            case 2: // Show logo.
                headerText.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                logoView.setVisibility(View.VISIBLE);

                // The logo comes from the fragment's imageUri when an image has been picked on the
                // device, otherwise from config.headerLogo on the app-image endpoint. With
                // neither, or with a context that is none of these activities, logoView keeps its
                // current drawable.
                if (context instanceof MyAppLayoutActivity) {
                    MyAppLayoutActivity act = (MyAppLayoutActivity) context;
                    Fragment fragment = act.fragment;
                    if (fragment instanceof MyAppLayoutEditFragment) {
                        Uri imageUri = ((MyAppLayoutEditFragment) fragment).imageUri;
                        if (imageUri != null) {
                            logoView.setImageURI(imageUri);
                            logoView.setScaleType(ImageView.ScaleType.FIT_START);
                        } else {
                            if (config.headerLogo != null) {
                                String url = UrlBuilder.newBuilder("https://www.appbuilder.example/api/appimage/").append(config.headerLogo).toString();
                                com.bumptech.glide.Glide.with(context).load(url)
                                        .apply(AppUtils.createPlaceholderOptions())
                                        .into(logoView);
                                logoView.setScaleType(ImageView.ScaleType.FIT_START);
                            }
                        }
                    } else if (fragment instanceof MyAppPreviewFragment) {
                        Uri imageUri = ((MyAppPreviewFragment) fragment).imageUri;
                        if (imageUri != null) {
                            logoView.setImageURI(imageUri);
                            logoView.setScaleType(ImageView.ScaleType.FIT_START);
                        } else {
                            if (config.headerLogo != null) {
                                String url = UrlBuilder.newBuilder("https://www.appbuilder.example/api/appimage/").append(config.headerLogo).toString();
                                com.bumptech.glide.Glide.with(context).load(url)
                                        .apply(AppUtils.createPlaceholderOptions())
                                        .into(logoView);
                                logoView.setScaleType(ImageView.ScaleType.FIT_START);
                            }
                        }
                    }
                } else if (context instanceof MyAppChooseLayoutActivity) {
                    MyAppChooseLayoutActivity act = (MyAppChooseLayoutActivity) context;
                    Fragment fragment = act.currentFragment;
                    if (fragment instanceof ChooseLayoutFragment) {
                        Uri imageUri = ((ChooseLayoutFragment) fragment).imageUri;
                        if (imageUri != null) {
                            logoView.setImageURI(imageUri);
                            logoView.setScaleType(ImageView.ScaleType.FIT_START);
                        } else {
                            if (config.headerLogo != null) {
                                String url = UrlBuilder.newBuilder("https://www.appbuilder.example/api/appimage/").append(config.headerLogo).toString();
                                com.bumptech.glide.Glide.with(context).load(url)
                                        .apply(AppUtils.createPlaceholderOptions())
                                        .into(logoView);
                                logoView.setScaleType(ImageView.ScaleType.FIT_START);
                            }
                        }
                    }
                }

                headerHide.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.colorTransparent));
                break;

            case 3: // Hide header.
                headerText.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);

                headerHide.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.colorGreyLighten2));
                break;
        }

        // Clicking the search box opens InputHintDialog with the on-screen editing fragment as
        // target, shown under the tag "input_hint"; the lookup matches the header item listener
        // plus MyWebLayoutActivity. When no matching fragment is found the click does nothing.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MyAppLayoutActivity) {
                    MyAppLayoutActivity act = (MyAppLayoutActivity) context;
                    Fragment fragment = act.fragment;

                    if (fragment instanceof MyAppLayoutEditFragment) {
                        Fragment target = (MyAppLayoutEditFragment) fragment;
                        Objects.requireNonNull(target);
                        InputHintDialog dialog = new InputHintDialog();
                        dialog.target = target;
                        // The fragment manager comes from target.getActivity(), so the fragment
                        // must still be attached when the box is clicked.
                        dialog.show(target.getActivity().getSupportFragmentManager(), "input_hint");
                    } else if (fragment instanceof MyAppPreviewFragment) {
                        Fragment target = (MyAppPreviewFragment) fragment;
                        Objects.requireNonNull(target);
                        InputHintDialog dialog = new InputHintDialog();
                        dialog.target = target;
                        dialog.show(target.getActivity().getSupportFragmentManager(), "input_hint");
                    }

                } else if (context instanceof MyAppChooseLayoutActivity) {
                    MyAppChooseLayoutActivity act = (MyAppChooseLayoutActivity) context;
                    Fragment fragment = act.currentFragment;

                    if (fragment instanceof ChooseLayoutFragment) {
                        Fragment target = (ChooseLayoutFragment) fragment;
                        Objects.requireNonNull(target);
                        InputHintDialog dialog = new InputHintDialog();
                        dialog.target = target;
                        dialog.show(target.getActivity().getSupportFragmentManager(), "input_hint");
                    }

                } else if (context instanceof MyWebLayoutActivity) {
                    MyWebLayoutActivity act = (MyWebLayoutActivity) context;
                    Fragment fragment = act.fragment;
                    if (fragment instanceof MyWebLayoutPreviewFragment) {
                        Fragment target = (MyWebLayoutPreviewFragment) fragment;
                        Objects.requireNonNull(target);
                        InputHintDialog dialog = new InputHintDialog();
                        dialog.target = target;
                        dialog.show(target.getActivity().getSupportFragmentManager(), "input_hint");
                    }
                }
            }
        });

        // Logo clicks use the same lookup and open ChangeLogoDialog with the fragment as
        // logoUrlFragment, under the tag "change_logo".
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MyAppLayoutActivity) {
                    MyAppLayoutActivity act = (MyAppLayoutActivity) context;
                    Fragment fragment = act.fragment;
                    if (fragment instanceof MyAppLayoutEditFragment) {
                        Fragment target = (MyAppLayoutEditFragment) fragment;
                        Objects.requireNonNull(target);
                        ChangeLogoDialog dialog = new ChangeLogoDialog();
                        dialog.logoUrlFragment = target;
                        dialog.show(target.getActivity().getSupportFragmentManager(), "change_logo");
                    } else if (fragment instanceof MyAppPreviewFragment) {
                        Fragment target = (MyAppPreviewFragment) fragment;
                        Objects.requireNonNull(target);
                        ChangeLogoDialog dialog = new ChangeLogoDialog();
                        dialog.logoUrlFragment = target;
                        dialog.show(target.getActivity().getSupportFragmentManager(), "change_logo");
                    }

                } else if (context instanceof MyAppChooseLayoutActivity) {
                    MyAppChooseLayoutActivity act = (MyAppChooseLayoutActivity) context;
                    Fragment fragment = act.currentFragment;
                    if (fragment instanceof ChooseLayoutFragment) {
                        Fragment target = (ChooseLayoutFragment) fragment;
                        Objects.requireNonNull(target);
                        ChangeLogoDialog dialog = new ChangeLogoDialog();
                        dialog.logoUrlFragment = target;
                        dialog.show(target.getActivity().getSupportFragmentManager(), "change_logo");
                    }

                } else if (context instanceof MyWebLayoutActivity) {
                    MyWebLayoutActivity act = (MyWebLayoutActivity) context;
                    Fragment fragment = act.fragment;
                    if (fragment instanceof MyWebLayoutPreviewFragment) {
                        Fragment target = (MyWebLayoutPreviewFragment) fragment;
                        Objects.requireNonNull(target);
                        ChangeLogoDialog dialog = new ChangeLogoDialog();
                        dialog.logoUrlFragment = target;
                        dialog.show(target.getActivity().getSupportFragmentManager(), "change_logo");
                    }
                }
            }
        });

        // A new HeaderMenuClickListener per bind captures this context and config; its popup edits
        // that same config object.
        headerMore.setOnClickListener(new HeaderMenuClickListener(context, config));
    }

    /**
     * Flexible grid: a RecyclerView grid of config.colNum columns in which each component spans as
     * many columns as its size, with a FlexGridController linked to the adapter both ways.
     */
    public static android.support.v4.media.DemoLayoutController createFlexGridLayout(
            final Context context, View view, final AppConfigModel config, Fragment fragment) {
        RecyclerView componentsList = (RecyclerView) view.findViewById(R.id.recycler_list);

        // setHasFixedSize tells RecyclerView that adapter changes never alter the list's own size,
        // so item changes skip a full relayout of it.
        componentsList.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(context, config.colNum);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Spans are capped at colNum because GridLayoutManager rejects a span larger than
                // its span count. Example with colNum 3: size 1 takes one cell, size 2 two cells,
                // size 5 the full row of 3. position indexes config.components, so adapter
                // positions must line up with it.
                return Math.min(config.components.get(position).size, config.colNum);
            }
        });
        componentsList.setLayoutManager(manager);
        // The adapter is built from the whole config, the list_demo_flex_my_component row layout
        // and the hosting fragment.
        final ComponentListAdapter adapter = new ComponentListAdapter(context, com.welvevex.buataplikasiandroid.R.layout.list_demo_flex_my_component, config, fragment);
        componentsList.setAdapter(adapter);
        final FlexGridController styleController = new FlexGridController(componentsList, adapter);
        // The adapter keeps the controller as styleConfig, so events raised in the adapter reach
        // it.
        adapter.styleConfig = styleController;

        // Same colour rule as the header, but the palette index is config.navigation instead of
        // config.header.
        if (config.colorChangeFlag == 0) {
            componentsList.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.app_demo_grey));

        } else {
            if (config.colorCustomFlag == 1) {
                componentsList.setBackgroundColor(config.colorCustom);

            } else {
                int colorId = ColorPalette.colorRes(ColorPalette.all()[config.navigation]);
                componentsList.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorId));
            }
        }

        // ScreenViews records the adapter (as cardAdapter) and the list so the controller can
        // reach them later.
        ScreenViews screenViews = new ScreenViews();
        screenViews.cardAdapter = adapter;
        screenViews.recyclerView = componentsList;
        styleController.screenViews = screenViews;

        return styleController;
    }

    /**
     * Flexible list: the same grid setup as createFlexGridLayout, but every item takes exactly one
     * column, so colNum components share each row; 7 components with colNum 3 fill rows of 3, 3
     * and 1.
     */
    public static android.support.v4.media.DemoLayoutController createFlexListLayout(
            final Context context, View view, final AppConfigModel config, Fragment fragment) {
        RecyclerView componentsList = (RecyclerView) view.findViewById(R.id.recycler_list);

        componentsList.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(context, config.colNum);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        componentsList.setLayoutManager(manager);
        final MyComponentGridAdapter adapter = new MyComponentGridAdapter(context, config, fragment);
        componentsList.setAdapter(adapter);
        final FlexListController styleController = new FlexListController(componentsList, adapter);
        // adapter.componentState links back to the controller, and ScreenViews stores this adapter
        // as itemAdapter.
        adapter.componentState = styleController;

        if (config.colorChangeFlag == 0) {
            componentsList.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.app_demo_grey));

        } else {
            if (config.colorCustomFlag == 1) {
                componentsList.setBackgroundColor(config.colorCustom);

            } else {
                int colorId = ColorPalette.colorRes(ColorPalette.all()[config.navigation]);
                componentsList.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorId));
            }
        }

        ScreenViews screenViews = new ScreenViews();
        screenViews.itemAdapter = adapter;
        screenViews.recyclerView = componentsList;
        styleController.screenViews = screenViews;

        return styleController;
    }

    /**
     * Tab layouts (top and bottom): the tab bar is coloured and filled from config, and a pager
     * gets one page per component. Both tab listeners go to the returned TabPagerController, but
     * only selectListener is registered with the tab layout here.
     */
    public static android.support.v4.media.DemoLayoutController createTabLayout(
            final Context context, View view, final AppConfigModel config, final Fragment fragment) {
        // The tab layout is found by navigation_layout, so both tab layouts (types 0 and 1) must
        // use that id.
        final MyAppLayoutDemoTabLayout tabLayout = (MyAppLayoutDemoTabLayout) view.findViewById(R.id.navigation_layout);

        if (config.colorChangeFlag == 0) {
            tabLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.app_demo_grey));

        } else {
            if (config.colorCustomFlag == 1) {
                tabLayout.setBackgroundColor(config.colorCustom);

            } else {
                int colorId = ColorPalette.colorRes(ColorPalette.all()[config.navigation]);
                tabLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorId));
            }
        }

        // Tabs are read below, in the long-click loop, the first-tab selection and
        // updateTabColors, only after bind has been given the config.
        tabLayout.bind(config);

        final ViewPager pager = (ViewPager) view.findViewById(R.id.navigation_pager);
        // pager.getCurrentItem() is used below as an index into config.components, so pages and
        // components must share order.
        pager.setAdapter(new LayoutDemoComponentPagerAdapter(context, config, pager));

        TextView editMenu = (TextView) view.findViewById(R.id.edit_menu);
        editMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // context is cast to Activity for the connectivity check; nothing happens when
                // offline or when there are no components.
                boolean isValidAccess = AppUtils.isNetworkConnected((Activity) context);

                if (isValidAccess) {
                    if (config.components.size() > 0) {
                        // The current page picks the component to edit; its ids and category, the
                        // app's ids, layout and premium flag travel as extras to
                        // MyComponentUpdateActivity.
                        ScreenComponent component = config.components.get(pager.getCurrentItem());

                        Intent intent = new Intent(context, MyComponentUpdateActivity.class);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", config.uniqueId);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", config.viewUid);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_layout", config.layout);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", component.uniqueId);
                        intent.putExtra("com.welvevex.buataplikasiandroid.component_type_server", component.category);
                        intent.putExtra("com.welvevex.buataplikasiandroid.premium_flag", config.premiumFlag);
                        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", component.viewUid);
                        // Started from the fragment with request code 105, so the result reaches
                        // that fragment's onActivityResult.
                        fragment.startActivityForResult(intent, 105);
                    }
                }
            }
        });

        // Swiping the pager updates the tab selection through TabLayoutOnPageChangeListener, and
        // tab selection moves the pager through selectListener, so the two stay in step.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        final TabLayout.OnTabSelectedListener selectListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab result) { }

            @Override
            public void onTabSelected(TabLayout.Tab result) {
                // With hasSortOrder set, selecting a tab neither moves the pager nor recolours
                // tabs. Otherwise the pager jumps without animation, tabs are recoloured and a
                // MyAppMenuFragment updates its title.
                if (!config.hasSortOrder) {
                    pager.setCurrentItem(result.getPosition(), false);
                    updateTabColors(context, pager, tabLayout, config);

                    if (fragment instanceof MyAppMenuFragment) {
                        ((MyAppMenuFragment) fragment).updateTitle();
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab result) {
            }
        };

        final TabLayout.OnTabSelectedListener swapListener = new TabLayout.OnTabSelectedListener() {
            // Holds the position of the tab that most recently lost selection; TabLayout calls
            // onTabUnselected on the old tab before onTabSelected on the new one, so onTabSelected
            // sees the previous position. -1 means no tab has been unselected yet.
            public int lastIndex = -1;

            @Override
            public void onTabUnselected(TabLayout.Tab result) {
                lastIndex = result.getPosition();
            }

            @Override
            public void onTabSelected(TabLayout.Tab result) {
                // result.getPosition() is the newly selected position.
                if (lastIndex != -1 && lastIndex != result.getPosition()) {
                    // A swap from lastIndex to the new position goes to the fragment owning the
                    // components: the current child of a MyAppLayoutFragment in the container
                    // first, else the fragment of a MyAppLayoutActivity or
                    // MyAppChooseLayoutActivity. Moving from tab 2 to tab 0 calls the swap with
                    // (2, 0). context must be an AppCompatActivity for this cast.
                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    Fragment basic = fragmentManager.findFragmentById(R.id.container);

                    if (basic instanceof MyAppLayoutFragment) {
                        Fragment fragment = ((MyAppLayoutFragment) basic).getCurrentFragment();

                        if (fragment instanceof MyAppMenuFragment) {
                            ((MyAppMenuFragment) fragment).swapComponent(lastIndex, result.getPosition());
                        }

                    } else if (context instanceof MyAppLayoutActivity) {
                        MyAppLayoutActivity act = (MyAppLayoutActivity) context;
                        Fragment fragment = act.fragment;

                        // Edit fragments expose swapComponents and the preview and choose
                        // fragments swapComponent; both get the old index first.
                        if (fragment instanceof MyAppLayoutEditFragment) {
                            ((MyAppLayoutEditFragment) fragment).swapComponents(lastIndex, result.getPosition());
                        } else if (fragment instanceof MyAppPreviewFragment) {
                            ((MyAppPreviewFragment) fragment).swapComponent(lastIndex, result.getPosition());
                        }

                    } else if (context instanceof MyAppChooseLayoutActivity) {
                        MyAppChooseLayoutActivity act = (MyAppChooseLayoutActivity) context;
                        Fragment fragment = act.currentFragment;

                        if (fragment instanceof ChooseLayoutFragment) {
                            ((ChooseLayoutFragment) fragment).swapComponent(lastIndex, result.getPosition());
                        }
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab result) {
            }
        };

        tabLayout.addOnTabSelectedListener(selectListener);

        // The TabLayout's first child is its strip of tab views, one per tab in order, so child i
        // is tab i and gets a TabLongClickListener for index i. Tabs added after this point get
        // none.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);

        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i)
                    .setOnLongClickListener(
                            new TabLongClickListener(pager, i, context));
        }

        // Guarded so an empty tab layout is skipped.
        if (tabLayout.getTabAt(0) != null) {
            tabLayout.getTabAt(0).select();
        }
        // Colours are applied once after the initial setup; later changes are recoloured through
        // selectListener.
        updateTabColors(context, pager, tabLayout, config);

        // The controller is handed the pager, the tab layout and both listeners; ScreenViews only
        // records the tab layout.
        final TabPagerController styleController = new TabPagerController(pager, tabLayout, selectListener, swapListener);

        ScreenViews screenViews = new ScreenViews();
        screenViews.tabLayout = tabLayout;
        styleController.screenViews = screenViews;

        return styleController;
    }

    /**
     * Icon list: a vertical RecyclerView of components with a ComponentIconAdapter, coloured by
     * the navigation rule and optionally divided, controlled by a DrawerListController that the
     * adapter reaches through its listener field.
     */
    public static android.support.v4.media.DemoLayoutController createDrawerListLayout(
            final Context context, View view, final AppConfigModel config, Fragment fragment) {
        RecyclerView drawerList = (RecyclerView) view.findViewById(R.id.drawer_list);

        drawerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        final ComponentIconAdapter listAdapter = new ComponentIconAdapter(context, com.welvevex.buataplikasiandroid.R.layout.list_demo_list_my_component, config, fragment);
        drawerList.setAdapter(listAdapter);
        final DrawerListController listController = new DrawerListController(drawerList, listAdapter);
        listAdapter.listener = listController;

        if (config.colorChangeFlag == 0) {
            drawerList.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.app_demo_grey));

        } else {
            if (config.colorCustomFlag == 1) {
                drawerList.setBackgroundColor(config.colorCustom);

            } else {
                int colorId = ColorPalette.colorRes(ColorPalette.all()[config.navigation]);
                drawerList.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorId));
            }
        }

        // borderType 1 adds a vertical divider drawn with R.drawable.divider; setting the drawable
        // after adding the decoration works because it is read at draw time. Any other value
        // removes the first item decoration if the list has one.
        if (config.borderType == 1) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            drawerList.addItemDecoration(itemDecoration);
            Drawable divider = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.divider);
            itemDecoration.setDrawable(divider);
            listAdapter.notifyDataSetChanged();

        } else {
            int count = drawerList.getItemDecorationCount();
            if (count > 0) {
                int position = 0;
                drawerList.removeItemDecorationAt(position);
                listAdapter.notifyDataSetChanged();
            }
        }

        // ScreenViews records the adapter as imageAdapter and the list, for the controller's later
        // use.
        ScreenViews screenViews = new ScreenViews();
        screenViews.imageAdapter = listAdapter;
        screenViews.recyclerView = drawerList;
        listController.screenViews = screenViews;

        return listController;
    }

    /**
     * Prepares the image slider: colours the scroll view, and on the first layout pass sizes the
     * slider by a width-to-height ratio, scrolls to the top, wires the pager and indicator and
     * starts an auto-advance timer tied to attach state. The edit button opens slider editing for
     * premium apps and the pricing screen otherwise.
     */
    public static void setupSlider(
            final Context context, final View view, final AppConfigModel config, final Fragment fragment) {
        final NestedScrollView scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);

        // This background uses the header palette index, config.header, unlike the navigation
        // builders.
        if (config.colorChangeFlag == 0) {
            scrollView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.app_demo_grey));

        } else {
            if (config.colorCustomFlag == 1) {
                scrollView.setBackgroundColor(config.colorCustom);

            } else {
                int colorId = ColorPalette.colorRes(ColorPalette.all()[config.header]);
                scrollView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorId));
            }
        }

        final RelativeLayout sliderLayout = (RelativeLayout) view.findViewById(R.id.slider_layout);
        ViewTreeObserver viewTreeObserver = sliderLayout.getViewTreeObserver();
        // Sizing needs the real width, which exists only after layout; the listener removes
        // itself, so this block runs once per setupSlider call.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int widthRatio = context.getResources().getInteger(R.integer.my_app_layout_slider_layout_width_ratio);
                int heightRatio = context.getResources().getInteger(R.integer.my_app_layout_slider_layout_height_ratio);
                int width = sliderLayout.getWidth();
                // height = heightRatio * width / widthRatio with integer division; for example a
                // width of 1080 with width ratio 2 and height ratio 1 gives 540. The new params
                // are LinearLayout.LayoutParams, so the slider's parent must be a LinearLayout.
                int height = (heightRatio * width / widthRatio);

                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height
                );
                sliderLayout.setLayoutParams(parms);

                // Posted rather than run now, so the scroll task executes after the current layout
                // pass.
                scrollView.post(new ScrollUpTask(scrollView));
                sliderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Setup sliders.
                final ViewPager pager = (ViewPager) view.findViewById(R.id.slider_pager);
                // The pager shows config.sliderImages, and the CircleIndicator follows that
                // pager's pages.
                pager.setAdapter(new SlidePagerAdapter(context, config.sliderImages));
                CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.slider_indicator);
                indicator.setViewPager(pager);

                int sliderCount = config.sliderImages.size();
                // interval is in seconds, since Timer takes milliseconds: 5 gives a first tick
                // after 5000 ms and then one every 5000 ms.
                long interval = config.sliderInterval;

                // new Handler() binds to the thread running onGlobalLayout, the UI thread; the
                // Timer ticks on its own thread and hands the pager update to this Handler.
                final Handler handler = new Handler();
                final Runnable update = new PagerAdvanceTask(pager, sliderCount);

                // A one-element array lets the attach listener replace the timer, because
                // anonymous classes can only capture effectively final locals.
                final Timer[] timer = { new Timer() }; // This will create a new Thread
                timer[0].schedule(new HandlerPostTask(handler, update), interval * 1000, interval * 1000);
                // Detaching cancels the timer so ticks stop while the slider is off screen;
                // reattaching cancels again and starts a new Timer with the same delay and period,
                // since a cancelled Timer cannot be scheduled again.
                sliderLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        timer[0].cancel();
                        timer[0] = new Timer();
                        timer[0].schedule(new HandlerPostTask(handler, update), interval * 1000, interval * 1000);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        timer[0].cancel();
                    }
                });
            }
        });

        Button button = (Button) view.findViewById(R.id.edit_slider);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium apps open MyAppSliderActivity from the fragment with request code 230,
                // so the result returns to that fragment; others get need_premium_error and the
                // pricing screen.
                if (config.premiumFlag) {
                    Intent intent = new Intent(context, MyAppSliderActivity.class);
                    intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", config.uniqueId);
                    intent.putExtra("com.welvevex.buataplikasiandroid.premium_flag", config.premiumFlag);
                    fragment.startActivityForResult(intent, 230);
                } else {
                    Toast.makeText(context, R.string.need_premium_error, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, MembershipPricingNewActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // bringToFront moves the button to the end of its parent's drawing order, so it is drawn
        // above its siblings.
        button.bringToFront();
    }

    /**
     * Colours each tab: the tab at the pager's current item gets the selected variant and the rest
     * get the normal colour, following the same colorMode, customColorFlag and themeColorIndex
     * rules as the tab bar. An entry is read for every component index, so the tab layout must
     * hold at least config.components.size() tabs. An index whose custom view is null is skipped.
     */
    public static void updateTabColors(
            Context context, ViewPager pager, MyAppLayoutDemoTabLayout tabLayout, AppConfigModel config) {
        // The selected tab is taken from the pager's current item, not from TabLayout's own
        // selection.
        int currentPosition = pager.getCurrentItem();
        int tabLength = config.components.size();

        // Tabs are visited for each component index, so tab i is coloured as selected exactly when
        // page i is current.
        for (int i = 0; i < tabLength; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            View view = tab.getCustomView();
            if (view != null) {
                if (currentPosition == i) {
                    if (config.colorChangeFlag == 0) {
                        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.app_demo_grey_selected));

                    } else {
                        if (config.colorCustomFlag == 1) {
                            // A selected tab with a custom colour gets
                            // AppUtils.darkenColor(config.colorCustom); the palette case uses the
                            // selected variant of the entry at config.navigation.
                            view.setBackgroundColor(AppUtils.darkenColor(config.colorCustom));

                        } else {
                            int colorId = ColorPalette.selectedColorRes(ColorPalette.all()[config.navigation]);
                            view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorId));
                        }
                    }

                } else {
                    // Unselected tabs get exactly the tab bar's own colour, so only the selected
                    // tab stands out.
                    if (config.colorChangeFlag == 0) {
                        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, com.welvevex.buataplikasiandroid.R.color.app_demo_grey));

                    } else {
                        if (config.colorCustomFlag == 1) {
                            view.setBackgroundColor(config.colorCustom);

                        } else {
                            int colorId = ColorPalette.colorRes(ColorPalette.all()[config.navigation]);
                            view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorId));
                        }
                    }
                }
            }
        }
    }

}
