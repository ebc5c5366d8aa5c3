/*
 * Pager adapter that shows the subcategories of one category as narrow pages, each holding a top
 * and a bottom tile taken from one pair in the list. For each page it inflates a tile layout. Each
 * non-null entry gets an image loaded with Glide from a URL built from its name() and a resource
 * suffix, gets its text, and on click opens the search screen with the category position and a
 * subcategory position. A null entry hides its tile. destroyItem removes the page view, and
 * isViewFromObject matches a page to its view by equals.
 */
package app.adapter5;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.SearchAct;

import java.util.ArrayList;

import app.util2.AppUtils;
import app.util2.ProductSubcategory;

public class CategoryPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final Context context;
    public final ArrayList<ProductSubcategory[]> categories;
    public final LayoutInflater inflater;
    public final int categoryPosition;

    public CategoryPagerAdapter(Context context, ArrayList<ProductSubcategory[]> categories,
                                int categoryPosition) {
        this.context = context;
        this.categories = categories;
        this.categoryPosition = categoryPosition;
        this.inflater = LayoutInflater.from(context);
    }

    @Override public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // object is the view returned by instantiateItem, so removing it undoes the addView made
        // there.
        viewGroup.removeView((View) object);
    }

    @Override public int getCount() {
        return this.categories.size();
    }

    /**
     * With more than three pairs each page takes 0.3 of the pager width, so a little over three
     * show at once. With fewer pairs they share the width evenly: 2 pairs give 0.5 each, while 5
     * pairs give 0.3 each.
     */
    @Override public float getPageWidth(int position) {
        if (this.getCount() > 3) return 0.3f;
        else return 1f / this.getCount();
    }

    @Override public Object instantiateItem(ViewGroup viewGroup, final int position) {
        final View view = this.inflater.inflate(R.layout.list_category_subcategory, viewGroup, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        view.setTag(holder);
        // pair[0] feeds the top tile and pair[1] the bottom one; either may be null, but the array
        // needs at least two slots.
        final ProductSubcategory[] pair = this.categories.get(position);
        if (pair[0] != null) {
            // The image path follows what name() returns, so renaming an entry changes the image
            // URL it requests.
            String url = new StringBuilder("https://www.appbuilder.example/api/libimage/category/")
                    .append(pair[0].name())
                    .append(this.context.getString(R.string.subcategory_image_extension))
                    .toString();
            Glide.with(this.context)
                    .load(url)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(holder.topImage);
            holder.topText.setText(this.context.getString(pair[0].nameRes));
            holder.topLayout.setVisibility(View.VISIBLE);
            // The anonymous listener captures position and categoryPosition, so the top tile on
            // page 3 sends subcategory position 3.
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(context, SearchAct.class);
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_category_position",
                            categoryPosition);
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_subcategory_position",
                            position);
                    context.startActivity(intent);
                }
            });
        }
        else {
            holder.topLayout.setVisibility(View.GONE);
        }
        if (pair[1] != null) {
            String url = new StringBuilder("https://www.appbuilder.example/api/libimage/category/")
                    .append(pair[1].name())
                    .append(this.context.getString(R.string.subcategory_image_extension))
                    .toString();
            Glide.with(this.context)
                    .load(url)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(holder.bottomImage);
            holder.bottomText.setText(this.context.getString(pair[1].nameRes));
            holder.bottomLayout.setVisibility(View.VISIBLE);
            // getCount() is read at click time. With 4 pairs, the bottom tile of page 1 sends 4 +
            // 1 = 5, just after the top positions 0 to 3.
            holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(context, SearchAct.class);
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_category_position",
                            categoryPosition);
                    // Bottom entries are indexed after all top entries.
                    intent.putExtra(
                            "com.welvevex.buataplikasiandroid.selected_subcategory_position",
                            CategoryPagerAdapter.this.getCount() + position);
                    context.startActivity(intent);
                }
            });
        }
        else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        // Adding at index 0 puts each new page first among the container's children. Lookup goes
        // through isViewFromObject, not child order.
        viewGroup.addView(view, 0);
        return view;
    }

    @Override public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    public static class CategoryViewHolder {
        public final FrameLayout topLayout;
        public final ImageView topImage;
        public final TextView topText;
        public final FrameLayout bottomLayout;
        public final ImageView bottomImage;
        public final TextView bottomText;

        public CategoryViewHolder(View view) {
            this.topLayout = view.findViewById(R.id.top_layout);
            this.topImage = view.findViewById(R.id.top_image);
            this.topText = view.findViewById(R.id.top_text);
            this.bottomLayout = view.findViewById(R.id.bottom_layout);
            this.bottomImage = view.findViewById(R.id.bottom_image);
            this.bottomText = view.findViewById(R.id.bottom_text);
        }
    }
}
