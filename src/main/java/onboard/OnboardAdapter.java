/*
 * RecyclerView adapter for the onboard slide images of one app, identified by appUniqueId. Each
 * row loads its image from the slider base path with Glide and wires its delete button to
 * ConfirmDeleteClickListener. For items whose defaultFlag is 1, an image tap goes to
 * ImageClickListener. The adapter is also shared state for those listeners: they read its context,
 * items, appUniqueId and fragment, and the delete flow stores its session and in-flight request in
 * the adapter's fields.
 */
package onboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageItem;
import app.myapp4.OnboardFragment;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import com.android.volley.toolbox.StringRequest;

public class OnboardAdapter extends RecyclerView.Adapter {

    public Context context;

    public ArrayList<ImageItem> items;
    public String appUniqueId;

    final public static int viewTypeItem      = 0;

    public StringRequest request;
    public AppPrefs session;
    public OnboardFragment listener;

    public OnboardAdapter(Context context, ArrayList<ImageItem> items, String appUniqueId, OnboardFragment listener) {
        super();
        this.context = context;
        this.items = items;
        this.appUniqueId = appUniqueId;
        this.listener = listener;

        LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == items.size()) ? 1 : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OnboardViewHolder viewHolder = (OnboardViewHolder) holder;
        ImageItem item = items.get(position);

        // Rows without an item or image URL skip the image load and keep whatever image and
        // delete-button visibility the layout or a recycled holder already had.
        if(item != null && item.imageUrl != null) {
            // The stored imageUrl is a path appended to the slider base address.
            String imageUrl = UrlBuilder.start("https://www.appbuilder.example/api/appslider/")
                    .append(item.imageUrl)
                    .toString();
            Glide.with(context)
                    .load(imageUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(viewHolder.image);
            viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        }

        // Rebuilt on every bind so the confirm dialog deletes the item now bound to this holder,
        // not one from an earlier use.
        viewHolder.deleteButton.setOnClickListener(new ConfirmDeleteClickListener(this, viewHolder, item));
        if (item.defaultFlag == 1) {
            viewHolder.image.setOnClickListener(new ImageClickListener(this,position));
        } else {
            // Cleared explicitly because holders are recycled; without this a non-default row
            // could keep the crop listener of an earlier default row.
            viewHolder.image.setOnClickListener(null);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == viewTypeItem) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.list_onboard_slide_bottom, parent, false);
            viewHolder = new OnboardViewHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View loader = inflater.inflate(R.layout.list_onboard_slide_bottom, parent, false);
            viewHolder = new OnboardViewHolder(loader);
        }

        return viewHolder;
    }

    public static class OnboardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageButton deleteButton;

        public OnboardViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image_onboard);
            deleteButton = itemView.findViewById(R.id.delete);
        }
    }

}
