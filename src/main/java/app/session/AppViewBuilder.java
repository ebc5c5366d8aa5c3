/*
 * Static helpers that turn an AppConfigModel into navigation views: a drawer frame, a recycler
 * grid, a grid, a tab bar with pager, a list and an auto-advancing image slider. Item clicks and
 * tab changes write the chosen index to feed.sortOrder. They then either run the component's first
 * call-to-action or open a ComponentFragment in R.id.container. Colours follow one rule:
 * colorCustomFlag 1 uses feed.colorCustom, and otherwise a ColorPalette entry indexed by
 * feed.navigation is used. In the recycler and grid views, fontType 2 picks the fullscreen layout,
 * 1 the text layout, and any other value the layout without text.
 */
package app.session;

import com.google.android.material.tabs.TabLayout;

import app.util.ColorPalette;
import app.util.UrlBuilder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.tablayout.AppViewTabLayout;

import java.util.Locale;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

import app.cart.list.SliderPagerAdapter;
import app.component.ComponentFragment;
import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.util2.AppUtils;
import app.view.drawer.GridAdapter;
import app.view.drawer.PagerItemAdapter;
import app.view.drawer.RecyclerItemAdapter;
import app.view.drawer.SimpleGridAdapter;

public class AppViewBuilder {

    /**
     * Renders the component at position into frame, replacing what was there, after closing the
     * drawer if it is open. A position at or past the component count only closes the drawer.
     */
    public static void showDrawerItem(Context context, DrawerLayout drawer,
                                      FrameLayout frame, AppConfigModel feed, int position) {
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawers();
        if (position < feed.components.size()) {
            frame.removeAllViews();
            // Set before createView, so the feed passed to it already carries the selected index.
            feed.sortOrder = position;
            frame.addView(ComponentRenderer.createView(context, frame,
                    feed.components.get(position), feed.header, feed));
        }
    }

    /**
     * Opens the component at position; out-of-range positions do nothing. The context must be an
     * AppCompatActivity, since the fragment branch casts it to reach the support fragment manager.
     */
    public static void openItemFragment(Context context, AppConfigModel feed, int position) {
        if (position < feed.components.size()) {
            feed.sortOrder = position;
            ScreenComponent component = feed.components.get(position);
            // components flagged with attr2 == 1 run their first action instead of opening a page
            if (AppUtils.isInteger(component.attr2) &&
                    Integer.parseInt(component.attr2) == 1) {
                // When attr2 is 1 but the component has no call-to-action, it still opens as a
                // page, exactly as in the else branch.
                if (component.ctas != null && component.ctas.size() > 0) {
                    AppUtils.openContactAction(context, component.ctas.get(0));
                } else {
                    ComponentFragment fragment = ComponentFragment.newInstance(
                            feed.components.get(position), feed.header, feed);
                    FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // replace swaps out whatever fragment is in R.id.container. The back-stack
                    // entry named after the fragment class lets Back return to the previous
                    // screen.
                    transaction.replace(R.id.container, fragment);
                    transaction.addToBackStack(fragment.getClass().getName());
                    transaction.commit();
                }
            } else {
                ComponentFragment fragment = ComponentFragment.newInstance(
                        feed.components.get(position), feed.header, feed);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment);
                transaction.addToBackStack(fragment.getClass().getName());
                transaction.commit();
            }
        }
    }

    /**
     * Same dispatch as openItemFragment, used for list rows. An attr2 of 1 with a call-to-action
     * runs its first action; anything else opens the component's ComponentFragment in
     * R.id.container and adds it to the back stack.
     */
    public static void openMenuFragment(Context context, AppConfigModel feed, int position) {
        if (position < feed.components.size()) {
            feed.sortOrder = position;
            ScreenComponent component = feed.components.get(position);
            if (AppUtils.isInteger(component.attr2) &&
                    Integer.parseInt(component.attr2) == 1) {
                if (component.ctas != null && component.ctas.size() > 0) {
                    AppUtils.openContactAction(context, component.ctas.get(0));
                } else {
                    ComponentFragment fragment = ComponentFragment.newInstance(
                            feed.components.get(position), feed.header, feed);
                    FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.replace(R.id.container, fragment);
                    transaction.addToBackStack(fragment.getClass().getName());
                    transaction.commit();
                }
            } else {
                ComponentFragment fragment = ComponentFragment.newInstance(
                        feed.components.get(position), feed.header, feed);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.container, fragment);
                transaction.addToBackStack(fragment.getClass().getName());
                transaction.commit();
            }
        }
    }

    /**
     * Builds the recycler grid with feed.colNum columns and one RecyclerItemAdapter over the whole
     * feed, and returns the RecyclerView.
     */
    public static Object createRecyclerView(Context context, View view, AppConfigModel feed) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_list);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, feed.colNum);
        // hidden components take no span
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if(feed.components.get(i).visibility == 1) {
                    // A visible component spans its size, capped at the column count. With colNum
                    // 3, size 2 takes two columns and size 5 is cut to three.
                    return Math.min(feed.components.get(i).size, feed.colNum);
                } else {
                    return 0;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        if (feed.fontType == 2) {
            recyclerView.setAdapter(new RecyclerItemAdapter(
                    context, R.layout.list_app_view_flex_component_fullscreen,
                    feed));
        } else if (feed.fontType == 1) {
            recyclerView.setAdapter(new RecyclerItemAdapter(
                    context, R.layout.list_app_view_flex_component,
                    feed));
        } else {
            recyclerView.setAdapter(new RecyclerItemAdapter(
                    context, R.layout.list_app_view_flex_component_no_font,
                    feed));
        }
        // ColorPalette.all() is indexed directly by feed.navigation, so that value must be a valid
        // palette index.
        if (feed.colorCustomFlag == 1) {
            recyclerView.setBackgroundColor(feed.colorCustom);
        } else {
            recyclerView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(
                    context, ColorPalette.colorRes(ColorPalette.all()[feed.navigation])));
        }
        return recyclerView;
    }

    /**
     * Builds a grid of components with feed.colNum columns. Tapping cell i opens component i
     * through openItemFragment, so adapter positions must match component indices.
     */
    public static Object createGridView(Context context, View view, AppConfigModel feed) {
        GridView gridView = (GridView) view.findViewById(R.id.grid_list);
        if (feed.fontType == 2) {
            gridView.setAdapter(new GridAdapter(
                    context, R.layout.list_app_view_grid_component_fullscreen, feed));
        } else if (feed.fontType == 1) {
            gridView.setAdapter(new GridAdapter(
                    context, R.layout.list_app_view_grid_component, feed));
        } else {
            gridView.setAdapter(new GridAdapter(
                    context, R.layout.list_app_view_grid_component_no_font, feed));
        }
        gridView.setNumColumns(feed.colNum);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openItemFragment(context, feed, i);
            }
        });
        if (feed.colorCustomFlag == 1) {
            gridView.setBackgroundColor(feed.colorCustom);
            // The pressed-cell highlight is the custom colour darkened, or the palette's own
            // selector when no custom colour is set.
            gridView.setSelector(new ColorDrawable(AppUtils.darkenColor(feed.colorCustom)));
        } else {
            gridView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(
                    context, ColorPalette.colorRes(ColorPalette.all()[feed.navigation])));
            gridView.setSelector(ColorPalette.getSelector(ColorPalette.all()[feed.navigation]));
        }
        return gridView;
    }

    /**
     * Builds one custom tab per non-null component and binds a PagerItemAdapter to the pager. It
     * keeps the tabs and pages in step in both directions and returns the ViewPager.
     */
    public static Object createTabLayout(Context context, View view, AppConfigModel feed) {
        AppViewTabLayout tabLayout = view.findViewById(R.id.navigation_layout);
        tabLayout.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(context,
                        ColorPalette.colorRes(ColorPalette.all()[feed.navigation])));
        int count = feed.components.size();
        for (int i = 0; i < count; i++) {
            ScreenComponent component = feed.components.get(i);
            if (component != null) {
                View v;
                // fontType 1 shows the component name and an optional count badge with the icon;
                // other values give an icon-only tab.
                if (feed.fontType == 1) {
                    v = LayoutInflater.from(tabLayout.getContext()).inflate(
                            R.layout.app_view_component_icon, null);
                    TextView title = v.findViewById(R.id.tab_menu_text);
                    title.setText(component.name);
                    TextView count_ = v.findViewById(R.id.tab_menu_text_num);
                    // The count badge appears only when feed.numList is 1 and the component's
                    // category is 1. It is formatted with the list_count string.
                    if (feed.numList == 1 && component.category == 1) {
                        count_.setVisibility(View.VISIBLE);
                        count_.setText(String.format(Locale.getDefault(),
                                tabLayout.context.getString(R.string.list_count),
                                component.listCount));
                    } else {
                        count_.setVisibility(View.GONE);
                    }
                    // Premium feeds recolour the tab text with colorFont, unless colorFont is
                    // white, in which case the layout's own colours stay.
                    if (feed.premiumFlag)
                        if (feed.colorFont != Color.WHITE) {
                            title.setTextColor(feed.colorFont);
                            count_.setTextColor(feed.colorFont);
                        }
                } else {
                    v = LayoutInflater.from(tabLayout.getContext()).inflate(
                            R.layout.app_view_component_icon_no_text, null);
                }
                ImageView imageView = v.findViewById(R.id.tab_menu_icon);
                // The icon URL is the fixed icon path with component.icon appended. Glide loads it
                // with the options from createPlaceholderOptions.
                String iconUrl = UrlBuilder.start("https://www.appbuilder.example/api/compicon/")
                        .append(component.icon).toString();
                Glide.with(tabLayout.context)
                        .load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(imageView);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(v);
                tabLayout.addTab(tab);
            }
        }
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.navigation_pager);
        viewPager.setAdapter(new PagerItemAdapter(context, feed, feed.header));
        // Swiping the pager moves the tab indicator; the tab listener below handles the other
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false jumps straight to the page without a scroll animation. The index is then
                // stored in feed.sortOrder and every tab is recoloured.
                viewPager.setCurrentItem(tab.getPosition(), false);
                feed.sortOrder = tab.getPosition();
                updateTabColors(context, viewPager, tabLayout, feed);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // reloads the page of a web component and shows its placeholder meanwhile
                ScreenComponent component = feed.components.get(tab.getPosition());
                // && binds tighter than ||, so this reads as category 3, or category 5 on a
                // premium feed. In either case it applies only if the component already has a
                // WebView.
                if ((component.category == 3 ||
                        component.category == 5 && feed.premiumFlag)
                        && component.webView != null) {
                    component.container.setVisibility(View.VISIBLE);
                    component.webView.setVisibility(View.GONE);
                    component.webView.loadUrl(component.attr1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(listener);
        // Selecting the first tab sets the initial page. updateTabColors is then called directly,
        // so the initial colours are applied even when this selection does not reach
        // onTabSelected.
        if (tabLayout.getTabAt(0) != null) {
            tabLayout.getTabAt(0).select();
        }
        updateTabColors(context, viewPager, tabLayout, feed);
        return viewPager;
    }

    /**
     * Builds a list of components with a one-pixel divider when borderType is 1 and none
     * otherwise. Tapping row i goes through openMenuFragment.
     */
    public static Object createListView(Context context, View view, AppConfigModel feed) {
        ListView listView = (ListView) view.findViewById(R.id.drawer_list);
        if (feed.borderType == 1) {
            listView.setDividerHeight(1);
        } else {
            listView.setDividerHeight(0);
        }
        listView.setAdapter(new SimpleGridAdapter(context, R.layout.list_app_view_list_component, feed));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openMenuFragment(context, feed, i);
            }
        });
        if (feed.colorCustomFlag == 1) {
            listView.setBackgroundColor(feed.colorCustom);
            listView.setSelector(new ColorDrawable(AppUtils.darkenColor(feed.colorCustom)));
        } else {
            listView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context,
                    ColorPalette.colorRes(ColorPalette.all()[feed.navigation])));
            listView.setSelector(ColorPalette.getSelector(ColorPalette.all()[feed.navigation]));
        }
        return listView;
    }

    /**
     * Colours the scroll view, then waits for the slider's first layout. At that point it sizes
     * the slider by the configured aspect ratio, binds the slider pages and indicator, and starts
     * a timer that advances a page every feed.sliderInterval seconds until the slider leaves the
     * window.
     */
    public static void setupSlider(Context context, View view, AppConfigModel feed) {
        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
        if (feed.colorCustomFlag == 1) {
            scrollView.setBackgroundColor(feed.colorCustom);
        } else {
            // Unlike the other builders, the palette entry here is indexed by feed.header.
            scrollView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context,
                    ColorPalette.colorRes(ColorPalette.all()[feed.header])));
        }
        RelativeLayout sliderLayout = (RelativeLayout) view.findViewById(R.id.slider_layout);
        // the slider is sized and filled once its width is known
        sliderLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int newWidth = sliderLayout.getWidth();
                        int numerator = context.getResources().getInteger(
                                R.integer.my_app_layout_slider_layout_width_ratio);
                        int denominator = context.getResources().getInteger(
                                R.integer.my_app_layout_slider_layout_height_ratio);
                        // Height follows the ratio resources with integer division, so the
                        // width-ratio resource must not be 0. With a width of 1080 and ratios of
                        // 16 and 9, the height is 1080 * 9 / 16 = 607.
                        int newHeight = (newWidth * denominator) / numerator;
                        sliderLayout.setLayoutParams(
                                new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, newHeight));
                        // Posted so the scroll to the top runs after the resize has been laid out.
                        scrollView.post(
                                new ScrollRunnable(scrollView));
                        // Removed on the first call, so later layouts, including the one this
                        // resize triggers, do not start another timer.
                        sliderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewPager viewPager = (ViewPager) view.findViewById(R.id.slider_pager);
                        viewPager.setAdapter(new SliderPagerAdapter(context, feed));
                        CircleIndicator indicator =
                                (CircleIndicator) view.findViewById(R.id.slider_indicator);
                        indicator.setViewPager(viewPager);
                        final int NUM_PAGES = feed.sliderImages.size();
                        // The Handler is created on the thread running this layout callback, the
                        // main thread. Pages therefore change there, while the Timer runs on its
                        // own thread.
                        final Handler handler = new Handler();
                        final Runnable update = new SliderPageRunnable(viewPager, NUM_PAGES);
                        Timer timer = new Timer();
                        // The first advance and each later one come sliderInterval seconds apart.
                        // The interval must be positive, since Timer.schedule rejects a period of
                        // zero or less.
                        timer.schedule(new SliderTimerTask(handler, update),
                                feed.sliderInterval * 1000, feed.sliderInterval * 1000);
                        sliderLayout.addOnAttachStateChangeListener(
                                new View.OnAttachStateChangeListener() {
                                    @Override
                                    public void onViewAttachedToWindow(View v) {
                                    }

                                    @Override
                                    public void onViewDetachedFromWindow(View v) {
                                        // Leaving the window stops the timer, drops page changes
                                        // already posted and unregisters this listener.
                                        timer.cancel();
                                        handler.removeCallbacks(update);
                                        sliderLayout.removeOnAttachStateChangeListener(this);
                                    }
                                });
                    }
                });
    }

    /**
     * Colours each tab's custom view. The pager's current tab gets the darkened custom colour or
     * the palette selector entry; every other tab gets the plain custom or palette colour. Tabs
     * without a custom view are skipped.
     */
    public static void updateTabColors(Context context, ViewPager viewPager,
                                       AppViewTabLayout tabLayout, AppConfigModel feed) {
        // Selection is read from the pager rather than the tab bar, so it is correct once
        // setCurrentItem has run in onTabSelected.
        int selectedIndex = viewPager.getCurrentItem();
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            View view = tabLayout.getTabAt(i).getCustomView();
            if (view != null) {
                if (selectedIndex == i) {
                    if (feed.colorCustomFlag == 1) {
                        view.setBackgroundColor(AppUtils.darkenColor(feed.colorCustom));
                    } else {
                        view.setBackgroundColor(
                                androidx.core.content.ContextCompat.getColor(context,
                                        ColorPalette.getSelector(
                                                ColorPalette.all()[feed.navigation])));
                    }
                } else {
                    if (feed.colorCustomFlag == 1) {
                        view.setBackgroundColor(feed.colorCustom);
                    } else {
                        view.setBackgroundColor(
                                androidx.core.content.ContextCompat.getColor(context,
                                        ColorPalette.colorRes(
                                                ColorPalette.all()[feed.navigation])));
                    }
                }
            }
        }
    }
}
