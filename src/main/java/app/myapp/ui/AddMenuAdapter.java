/*
 * Shows a list of component types to add, drawing its rows from one of two enums chosen by
 * menuType. A menuType of 1 uses WebComponentType and any other value uses ComponentType. Each row
 * is inflated from list_add_menu and filled with the enum constant's title, description and icon
 * resources. Each row also gets a CreateComponentClickListener that carries the row position.
 * getItemCount and onBindViewHolder both test menuType the same way, so every position indexes
 * into the same enum's values().
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import app.model.AppConfigModel;
import app.ui.AddMenuDialog;
import app.util2.ComponentType;
import app.util2.WebComponentType;

public class AddMenuAdapter extends RecyclerView.Adapter<AddMenuAdapter.AddMenuViewHolder> {

    public final Context context;
    public final AddMenuDialog menuListener;
    /**
     * Fixed at construction, so the row count and the enum being read cannot change while the
     * adapter is attached.
     */
    public final int menuType;

    public AppConfigModel selectedItem;
    public AddMenuAdapter(Context context, AddMenuDialog menuListener, int menuType) {

        this.context = context;
        this.menuListener = menuListener;
        this.menuType = menuType;
    }

    @Override
    public int getItemCount() {

        if (menuType == 1) {
            return WebComponentType.values().length;
        }

        return ComponentType.values().length;
    }

    @Override
    public void onBindViewHolder(@NonNull AddMenuViewHolder holder, int position) {

        if (menuType == 1) {
            // The position is used as the constant's ordinal. Reordering the enum constants
            // therefore reorders the menu.
            WebComponentType type = WebComponentType.values()[position];

            holder.title.setText(type.titleRes);
            holder.content.setText(type.descRes);
            holder.icon.setImageResource(type.iconRes);
        } else {
            ComponentType type = ComponentType.values()[position];

            holder.title.setText(type.titleRes);
            holder.content.setText(type.descRes);
            holder.icon.setImageResource(type.iconRes);
        }

        // The listener receives only the position, not the constant, so it has to resolve it
        // against the same enum that menuType picked here.
        holder.layout.setOnClickListener(new CreateComponentClickListener(AddMenuAdapter.this, position));
    }

    @NonNull
    @Override
    public AddMenuAdapter.AddMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_add_menu, parent, false);
        return new AddMenuAdapter.AddMenuViewHolder(itemView);
    }

    /**
     * Looks up the four row views once per inflated row, so rebinding a recycled row only sets
     * their values.
     */
    public static class AddMenuViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView content;
        public final ImageView icon;
        public final LinearLayout layout;

        public AddMenuViewHolder(View itemView) {

            super(itemView);

            title = itemView.findViewById(R.id.title_add_menu);
            content = itemView.findViewById(R.id.content_add_menu);
            icon = itemView.findViewById(R.id.icon_add_menu);
            layout = itemView.findViewById(R.id.add_menu_layout);
        }
    }
}
