/*
 * Shows a fixed list of custom icon slots in a RecyclerView, one row per entry in paths, each with
 * an image, a label and a delete button. Each slot is described by two parallel arrays: uris holds
 * a locally picked image and paths a server-side image name, and binding prefers the URI. Tapping
 * the image goes to PickIconClickListener and tapping delete to DeleteIconClickListener. Both keep
 * a reference back to this adapter and read its context, session, uniqueId and arrays, and the
 * delete flow stores its pending request in the request field.
 */
package app.blocklist;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import app.myapp5.CustomIconFragment;

import app.session.AppPrefs;

import com.android.volley.toolbox.StringRequest;

import app.util2.AppUtils;

public class CustomIconAdapter extends RecyclerView.Adapter<CustomIconAdapter.CustomIconViewHolder> {

    public static final int logCode;

    static {
        logCode = 0;
    }

    public final Context context;
    public final String uniqueId;
    public final CustomIconFragment userStore;
    public StringRequest request;
    public final AppPrefs session;
    /**
     * paths and uris are indexed by row position and written element by element by the delete
     * listener; a slot with null in both is empty.
     */
    public final String[] paths;
    public Uri[] uris;

    public CustomIconAdapter(Context context, String unique_id, CustomIconFragment userStore, StringRequest request, AppPrefs session, String[] paths, Uri[] uris) {
        this.context = context;
        this.uniqueId = unique_id;
        this.userStore = userStore;
        LayoutInflater.from(context);
        this.request = request;
        this.session = session;
        this.paths = paths;
        this.uris = uris;
    }

    @Override
    public int getItemCount() {
        // Row count comes from paths alone, so uris and the custom_type string array must be at
        // least as long, or binding throws ArrayIndexOutOfBoundsException.
        return paths.length;
    }

    @Override
    public CustomIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.list_my_app_setting_custom_icon, parent, false);
        return new CustomIconViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomIconViewHolder holder, int position) {
        final String iconPath = paths[position];
        final Uri iconUri = uris[position];
        holder.name.setVisibility(View.VISIBLE);
        // Cancels any Glide load still pending on this recycled ImageView, so an older remote
        // image cannot land on top of the one set below.
        Glide.with(context).clear(holder.image);
        // A local URI wins: when both are set, the URI is shown and the path is ignored.
        if (iconUri != null) {
            holder.image.setImageURI(iconUri);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.image.setPadding(0, 0, 0, 0);
        } else {
            if (iconPath != null) {
                // The path is appended to a fixed endpoint, and Glide loads it asynchronously with
                // the shared placeholder options.
                String uri = "https://www.appmaker.example/api/appcustomicon/" + iconPath;
                Glide.with(context)
                        .load(uri)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(holder.image);
                holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.image.setPadding(0, 0, 0, 0);
            } else {
                // With neither source present, the add-picture drawable marks an empty slot; scale
                // type and padding are left as the layout or an earlier bind set them.
                holder.image.setImageResource(R.drawable.ic_add_pic);
            }
        }
        // Hidden first so that a recycled row which earlier showed an image does not keep a
        // visible button.
        holder.deleteButton.setVisibility(View.GONE);
        if (iconUri != null || iconPath != null) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The listener captures this holder and this position at bind time.
            holder.deleteButton.setOnClickListener(new DeleteIconClickListener(this, holder, position));
        }
        holder.image.setOnClickListener(new PickIconClickListener(this, position));
        // The label is looked up by the same position in the custom_type array.
        holder.name.setText(context.getResources().getStringArray(R.array.custom_type)[position]);
    }

    public static class CustomIconViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageButton deleteButton;
        public final TextView name;

        public CustomIconViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            deleteButton = itemView.findViewById(R.id.delete);
            name = itemView.findViewById(R.id.name);
        }
    }

}
