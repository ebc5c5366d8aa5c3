/*
 * Feeds ComponentImage slides to an adapter-backed list view, where each row uses the layout given
 * by layoutId and holds one image loaded from the slider base url plus the slide's image value.
 * The row count comes from this class's own list, not from ArrayAdapter's internal storage.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.welvevex.buataplikasiandroid.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.util.UrlBuilder;
import app.model.ComponentImage;
import app.util2.AppUtils;

public class SliderAdapter extends ArrayAdapter<ComponentImage> {

    public Context context;
    public int layoutId;
    public ArrayList<ComponentImage> slides;

    public static class SliderViewHolder {

        public final ImageView image;

        public SliderViewHolder(View itemView) {
            this.image = itemView.findViewById(R.id.image);
        }
    }

    public SliderAdapter(Context context, int layoutId, ArrayList<ComponentImage> slides) {
        // ArrayAdapter is given no items here, and getCount is overridden to use the slides list.
        // Three slides, for example, give three rows.
        super(context, layoutId);
        this.context = context;
        this.layoutId = layoutId;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return this.slides.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, and a new row is inflated only when none is offered.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(this.layoutId, parent, false);
        }
        View row = view;
        // A holder is built on every call, whether or not the row is recycled, and stored as the
        // row's tag.
        SliderViewHolder holder = new SliderViewHolder(row);
        row.setTag(holder);
        // Loading a new image into the same ImageView replaces any request still pending from the
        // row's earlier position.
        Glide.with(this.context)
                .load(UrlBuilder.from("https://www.appbuilder.example/api/appslider/").append(this.slides.get(position).image).toString()).apply(AppUtils.createPlaceholderOptions())
                .into(holder.image);
        return row;
    }
}
