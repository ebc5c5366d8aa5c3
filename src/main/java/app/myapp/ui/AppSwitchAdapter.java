/*
 * Lists the user's apps as AppInfo entries for switching between them. A null entry in the list is
 * drawn as an "add app" row with a fixed icon and label. For a real app, the icon URL comes from
 * one of two endpoints chosen by messageType, each loaded by a different image path. The row whose
 * position equals selectionListener.getSelectedApp() gets a visible mark and a bold name. Every
 * row, including the null one, gets a MyAppClickListener holding the entry and the holder.
 */
package app.myapp.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.image.ImageLoader;
import app.model.AppInfo;
import app.session.AppPrefs;
import app.ui.SwitchModeDialog;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class AppSwitchAdapter extends RecyclerView.Adapter<AppSwitchAdapter.AppSwitchViewHolder> {

    /**
     * May hold null entries; onBindViewHolder turns each one into the add-app row.
     */
    public final ArrayList<AppInfo> apps;
    public final Context context;
    /**
     * Supplies the selected position that decides which row is marked.
     */
    public final AppPrefs selectionListener;
    public final SwitchModeDialog modeListener;

    public AppSwitchAdapter(Context context, ArrayList<AppInfo> apps, AppPrefs selectionListener, SwitchModeDialog modeListener) {

        this.context = context;
        this.apps = apps;
        this.selectionListener = selectionListener;
        this.modeListener = modeListener;
    }

    @Override
    public int getItemCount() {

        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppSwitchViewHolder holder, int position) {

        AppInfo app = apps.get(position);

        if (app != null) {

            holder.name.setText(app.name);
            // Forced visible on every bind, because the holder may be reused from any earlier row.
            holder.icon.setVisibility(View.VISIBLE);
            if (app.messageType == 0) {
                // A messageType of 0 appends the user's photo name to the user-photo endpoint and
                // loads it through ImageLoader into a BitmapImageTarget that receives the icon
                // view.
                String url =  UrlBuilder.newBuilder("https://www.appbuilder.example/api/userphoto/").append(app.photo).toString();
                ImageLoader.loadImage(context, url)
                        .apply(AppUtils.createImageOptions())
                        .into(new BitmapImageTarget(AppSwitchAdapter.this, holder.icon, holder.icon));
            } else {
                // Any other messageType appends the app icon name to the app-icon endpoint and
                // loads it with Glide, using rounded-image options with the argument 10.
                String url =  UrlBuilder.newBuilder("https://www.appbuilder.example/api/appicon/").append(app.icon).toString();
                Glide.with(context)
                        .load(url)
                        .apply(AppUtils.createRoundedImageOptions(10))
                        .into(holder.icon);
            }

            // Both branches set the mark and the typeface, so a recycled holder never keeps the
            // bold state from another position.
            if (selectionListener.getSelectedApp() == position) {

                holder.selectedMark.setVisibility(View.VISIBLE);
                holder.name.setTypeface(null, Typeface.BOLD);
            }

            else {

                holder.selectedMark.setVisibility(View.GONE);
                holder.name.setTypeface(null, Typeface.NORMAL);
            }
        }

        else {

            // The add-app row resets the mark and the typeface itself, for the same recycling
            // reason.
            holder.name.setText(context.getString(R.string.my_app_list_spinner_add));
            holder.icon.setImageResource(R.drawable.ic_add_app);
            holder.selectedMark.setVisibility(View.GONE);
            holder.name.setTypeface(null, Typeface.NORMAL);
        }

        // The listener gets the possibly null entry, so a click on the add-app row passes null.
        holder.itemView.setOnClickListener(new MyAppClickListener(AppSwitchAdapter.this, app, holder));
    }

    @NonNull
    @Override
    public AppSwitchAdapter.AppSwitchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_switch_mode, parent, false);
        return new AppSwitchAdapter.AppSwitchViewHolder(itemView);
    }

    public static class AppSwitchViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView name;
        public final ImageView selectedMark;

        public AppSwitchViewHolder(View itemView) {

            super(itemView);

            icon = itemView.findViewById(R.id.icon_app);
            name = itemView.findViewById(R.id.name_app);
            selectedMark = itemView.findViewById(R.id.selected_app);
        }
    }
}
