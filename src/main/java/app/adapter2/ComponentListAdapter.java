/*
 * Binds a page's components, taken from an AppConfigModel, to grid cells. The settings pick the
 * cell layout through the font type and decide, per row, whether a list count, a custom text color
 * and a border are shown. Each cell shows an icon loaded with Glide, the component name and an
 * optional one-based index. Every bind attaches fresh click and long-click listeners that carry
 * this adapter and the row position, so those listeners can read the adapter's shared state at tap
 * time.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.controller.FlexGridController;
import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class ComponentListAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * This is the same list object as settings.components, so changes made through either
     * reference are seen by both, and getItemCount reads its current size.
     */
    public final ArrayList<ScreenComponent> components;
    public AppConfigModel appSettings;
    /**
     * Boxed flag read on every bind to show or hide the index number; rows already on screen only
     * pick up a change when they are bound again.
     */
    public Boolean showIndex;
    public FlexGridController styleConfig;
    public int mode;
    public final Fragment fragment;

    public ComponentListAdapter(Context context, int mode, AppConfigModel settings, Fragment fragment) {
        this.context = context;
        this.appSettings = settings;
        this.components = settings.components;
        this.showIndex = Boolean.FALSE;
        // No move is pending yet; the mode argument is a layout id, not a position.
        this.mode = -1;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // fontType 2 picks the fullscreen cell, 1 the cell with font and any other value the cell
        // without font; all three layouts must contain the ids that ComponentViewHolder looks up.
        if(appSettings.fontType == 2) {
            itemView = LayoutInflater.from(context).inflate(R.layout.list_demo_flex_my_component_fullscreen, parent, false);
        } else if(appSettings.fontType == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.list_demo_flex_my_component, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.list_demo_flex_my_component_no_font, parent, false);
        }

        return new ComponentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ComponentViewHolder itemHolder = (ComponentViewHolder) holder;
        final ScreenComponent item = components.get(position);

        String url = UrlBuilder.create("https://www.appmaker.example/api/compicon/")
                       .append(item.icon)
                       .toString();

        Glide.with(context)
          .load(url)
          .apply(AppUtils.createPlaceholderOptions())
          .into(itemHolder.icon);

        itemHolder.title.setText(item.name);
        // The shown index is one-based, so position 0 displays "1".
        itemHolder.number.setText(String.valueOf(position + 1));

        // INVISIBLE rather than GONE keeps the number's space, so cells stay the same size whether
        // or not indices are shown.
        if(showIndex)
            itemHolder.number.setVisibility(View.VISIBLE);
        else
            itemHolder.number.setVisibility(View.INVISIBLE);

        // The count line appears only when numbered lists are on in settings and the component's
        // category is 1; listCount is filled into the list_count format string.
        if(appSettings.numList == 1 && item.category == 1) {
            itemHolder.countText.setVisibility(View.VISIBLE);
            itemHolder.countText.setText(String.format(Locale.getDefault(), context.getString(R.string.list_count), item.listCount));
        } else {
            itemHolder.countText.setVisibility(View.GONE);
        }

        // -1 means no custom color, and the layout's own text color is then left in place.
        if(appSettings.colorFont != -1) {
            itemHolder.countText.setTextColor(appSettings.colorFont);
            itemHolder.title.setTextColor(appSettings.colorFont);
        }

        if(appSettings.borderType == 1) {
            itemHolder.gridLayout.setBackgroundResource(R.drawable.app_demo_grid_border);
        } else {
            itemHolder.gridLayout.setBackground(null);
        }

        // New listeners are made on each bind so that a recycled view never keeps a previous row's
        // position or item.
        itemHolder.itemView.setOnClickListener(new ComponentItemClickListener(this, position));
        itemHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item, position));
    }

    public static class ComponentViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView countText;
        public TextView number;
        public RelativeLayout gridLayout;

        public ComponentViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.component_icon);
            title = itemView.findViewById(R.id.component_text);
            countText = itemView.findViewById(R.id.component_text_num);
            number = itemView.findViewById(R.id.component_number);

            gridLayout = itemView.findViewById(R.id.list_grid_layout);

            LinearLayout tabMenuLayout = itemView.findViewById(R.id.tab_menu_layout);
        }
    }
}
