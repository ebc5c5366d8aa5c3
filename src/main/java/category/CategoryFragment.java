/*
 * Shows one product category: a banner thumbnail sized from the screen width, a tab strip bound to
 * a pager of child fragments, and a pager of subcategory pages that hold two subcategories each.
 * onCreateView wires everything up. The category comes from the hosting CategoryAct and the tabs
 * are built from CategoryTab. Tab selection (TabSelectListener) and page swipes
 * (TabLayoutOnPageChangeListener) keep the strip and the pager in step. The holder, tabPosition
 * and categoryIndex fields are shared with the listener classes, so onCreateView must have run
 * before any of them fire.
 */
package category;

import com.google.android.material.tabs.TabLayout;


import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.category.CategoryAct;
import com.welvevex.buataplikasiandroid.widget.WrapContentVPager;
import com.welvevex.buataplikasiandroid.widget.tablayout.CategoryTabLayout;

import app.adapter5.CategoryPagerAdapter;
import app.adapter5.TabPagerAdapter;

import app.util2.AppUtils;
import app.util2.CategoryTab;
import app.util2.ProductCategory;
import app.util2.ProductSubcategory;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {

    /**
     * Set in onCreateView; updateTabColors, TabSelectListener and ThumbnailLoadListener all read
     * it, so they need the view to exist.
     */
    public ViewHolder holder;

    /**
     * Index into ProductCategory.values(); it stays 0 unless the host activity is a CategoryAct.
     */
    public int categoryIndex;
    /**
     * Written by TabSelectListener and reapplied when the view is rebuilt, so the chosen tab
     * survives view recreation within the same fragment instance.
     */
    public int tabPosition;
    public TabPagerAdapter categoryPagerAdapter;

    public final void updateTabColors() {

        // Colors follow the pager's current item rather than the strip's own selection, and the
        // loop expects one tab per CategoryTab, as onCreateView builds them.
        final int currentTabPosition = holder.categoryPager.getCurrentItem();
        final int tabsCount = CategoryTab.values().length;

        for (int tabIndex = 0; tabIndex < tabsCount; ++tabIndex) {

            final View tabContent = holder.categoryTab.getTabAt(tabIndex).getCustomView();
            final TextView tabText = (TextView) tabContent.findViewById(R.id.tab_menu_text);
            final View tabDivider = tabContent.findViewById(R.id.tab_menu_line);

            if (currentTabPosition == tabIndex) {

                tabText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.my_app_layout_tab_menu_text));
                tabDivider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.my_app_layout_tab_menu_line));

            } else {
                tabText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.my_app_layout_tab_menu_text_inactive));
                tabDivider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.my_app_layout_tab_menu_line_inactive));
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Created once per fragment instance with the child fragment manager, so the same adapter
        // is reused when the view is rebuilt.
        categoryPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View rootView =
                inflater.inflate(R.layout.fragment_category, container, false);

        holder = new ViewHolder(rootView);
        rootView.setTag(holder);

        if (getActivity() instanceof CategoryAct) {
            categoryIndex = ((CategoryAct) getActivity()).categoryPosition;
        }

        {
            final TypedValue outValue = new TypedValue();
            // Reads a float dimension resource as the banner's height-to-width ratio.
            getResources().getValue(R.dimen.category_thumbnail_height_from_width_ratio, outValue, true);
            final float heightToWidthRatio = outValue.getFloat();
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            final int width = displayMetrics.widthPixels;
            // Height scales with screen width, e.g. a 1080 px wide screen and a ratio of 0.5 give
            // a 540 px tall thumbnail.
            final int height = (int) (width * heightToWidthRatio);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    height);
            holder.thumbnail.setLayoutParams(layoutParams);

            final ProductCategory category = ProductCategory.values()[categoryIndex];
            // The image address is built from the category's enum name plus an extension taken
            // from a string resource.
            final String thumbnailUrl = new StringBuilder("https://www.appbuilder.example/api/libimage/category/").append(category.name())
                    .append(getString(R.string.category_thumbnail_extension))
                    .toString();
            final com.bumptech.glide.RequestBuilder<Drawable> requestBuilder =
                    com.bumptech.glide.Glide.with(getContext())
                            .load(thumbnailUrl)
                            .apply(AppUtils.createPlaceholderOptions());

            // ThumbnailLoadListener is the only request listener.
            requestBuilder.listener(new ThumbnailLoadListener(this));
            requestBuilder.into(holder.thumbnail);
        }

        holder.categoryPager.setAdapter(categoryPagerAdapter);
        {
            final CategoryTabLayout categoryTabMenu = holder.categoryTab;
            CategoryTab[] tabs = CategoryTab.values();

            final int tabsCount = tabs.length;

            for (int tabIndex = 0; tabIndex < tabsCount; ++tabIndex) {
                CategoryTab tab = tabs[tabIndex];

                // Each tab gets its own inflated custom view, and updateTabColors later finds its
                // text and line views by id.
                final View tabView = LayoutInflater.from(categoryTabMenu.getContext())
                        .inflate(R.layout.tab_category_menu, null);
                ((TextView) tabView.findViewById(R.id.tab_menu_text))
                        .setText(categoryTabMenu.getContext().getString(tab.titleRes));
                final TabLayout.Tab newTab = categoryTabMenu.newTab();
                newTab.setCustomView(tabView);
                categoryTabMenu.addTab(newTab);
            }
        }
        // Swipes on the category pager move the tab indicator; the select listener below handles
        // the opposite direction.
        holder.categoryPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(holder.categoryTab));
        {
            final TabLayout tabLayout = holder.categoryTab;
            final TabSelectListener tabSelectListener = new TabSelectListener(this);
            tabLayout.addOnTabSelectedListener(tabSelectListener);
        }
        // The tabs must already be added here. TabLayout selects the first added tab on its own,
        // before the listener was attached. So when tabPosition is 0 this call only counts as a
        // reselect, which TabSelectListener ignores, and the explicit updateTabColors call covers
        // that case.
        holder.categoryTab.getTabAt(tabPosition).select();
        updateTabColors();

        final ArrayList<ProductSubcategory[]> twoCategoriesPages = new ArrayList<>();
        final ProductCategory categoryItem = ProductCategory.values()[categoryIndex];
        final ProductSubcategory[] subcategories = categoryItem.subcategories;
        final int subcategoriesCount = subcategories.length;
        // Subcategories are split by column: page i shows item i on the left and item i +
        // pageCount on the right. With 5 subcategories pageCount is 3 and the pages hold (0,3),
        // (1,4) and (2, none). With no subcategories there are no pages.
        final int pageCount = (int) Math.ceil(subcategories.length / 2.0);

        for (int pageIndex = 0; pageIndex < pageCount; ++pageIndex) {
            final ProductSubcategory[] twoCategories = new ProductSubcategory[2];
            twoCategories[0] = subcategories[pageIndex];

            final int rightCategoryIndex = pageIndex + pageCount;

            if (rightCategoryIndex < subcategoriesCount) {
                // Only the last page of an odd count leaves the right slot null.
                twoCategories[1] = subcategories[rightCategoryIndex];
            }

            twoCategoriesPages.add(twoCategories);
        }

        holder.subcategoryPager.setAdapter(
                new CategoryPagerAdapter(getContext(),
                        twoCategoriesPages,
                        categoryIndex));

        // Block swiping when there are fewer than four pages
        if (pageCount < 4) {
            holder.subcategoryPager.setOnTouchListener(new TouchBlockListener(this));
        }

        return rootView;
    }

    /**
     * Looks up the four views once per inflated layout; the casts require the layout's views to
     * have these types.
     */
    public static class ViewHolder {

        public final ImageView thumbnail;
        public final ViewPager subcategoryPager;
        public final WrapContentVPager categoryPager;
        public final CategoryTabLayout categoryTab;

        public ViewHolder(final View layout) {
            thumbnail = layout.findViewById(R.id.category_thumbnail);
            subcategoryPager = (ViewPager) layout.findViewById(R.id.subcategory_pager);
            categoryPager = (WrapContentVPager) layout.findViewById(R.id.category_pager);
            categoryTab = (CategoryTabLayout) layout.findViewById(R.id.category_tab);

        }
    }
}
