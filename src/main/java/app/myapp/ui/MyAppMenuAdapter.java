/*
 * Backs the edit-menu dialog's RecyclerView with the app's screen components, one row per
 * component. Each row shows the component name, an icon loaded with Glide and themed with the
 * layout colours, and edit and delete icons. The click listeners on those icons receive this
 * adapter and read its context, app and menuListener fields, so these fields must be set at
 * construction for the listeners to work.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.ui.EditMenuDialog;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.theme.LayoutColors;
import app.model.AppConfigModel;
import app.model.ScreenComponent;

public class MyAppMenuAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<ScreenComponent> items;
    public final AppConfigModel app;
    public final EditMenuDialog menuListener;

    public MyAppMenuAdapter(Context context, ArrayList<ScreenComponent> items, AppConfigModel app,
                            EditMenuDialog menuListener) {
        super();
        this.context = context;
        this.items = items;
        this.app = app;
        this.menuListener = menuListener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;
        final ScreenComponent item = items.get(position);
        // Sets the name on nameView, then builds the icon address by appending the component's
        // icon value to a fixed base through the builder the helper returns.
        String iconURL = StringUtils.setTextAndBuilder(viewHolder.nameView, item.name, "https://www.appmaker.example/api/compicon/").append(item.icon).toString();
        // Glide loads the icon into iconView using the shared placeholder options.
        com.bumptech.glide.Glide.with(this.context).load(iconURL).apply(AppUtils.createPlaceholderOptions()).into(viewHolder.iconView);

        LayoutColors.applyThemeToView(this.context, viewHolder.iconView);
        // Listeners are replaced on each bind; the edit listener captures the item itself, and the
        // delete listener captures the holder, so delete reads the row's position when clicked.
        viewHolder.editView.setOnClickListener(new ComponentEditClickListener(this, item));
        viewHolder.deleteView.setOnClickListener(new MenuDeleteClickListener(this, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View itemLayoutView = inflater.inflate(R.layout.list_my_app_menu, parent, false);
        return new MenuViewHolder(itemLayoutView);
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView nameView;
        public final ImageView editView;
        public final ImageView deleteView;

        public MenuViewHolder(View rowView) {
            super(rowView);

            iconView = (ImageView) rowView.findViewById(R.id.icon_menu);
            nameView = (TextView) rowView.findViewById(R.id.name_menu);
            editView = (ImageView) rowView.findViewById(R.id.edit_menu);
            deleteView = (ImageView) rowView.findViewById(R.id.delete_menu);
        }
    }
}
