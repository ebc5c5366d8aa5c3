package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.controller.DrawerListController;
import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.util.UrlBuilder;
import app.util2.AppUtils;

/**
 * Adapter for grid component on My Component menu
 * rendering list of available components.
 * */

public class ComponentIconAdapter extends RecyclerView.Adapter {
    /**
     * Context for string resources and Glide; it is also the inflater source for item rows.
     */
    public final Context context; // used for get string resource and context for "glide" library.
    public AppConfigModel component;
    public final ArrayList<ScreenComponent> items;
    public Boolean showNumbers;
    public DrawerListController listener;
    public int viewType;
    public final androidx.fragment.app.Fragment fragment;

    public ComponentIconAdapter(Context context, int viewType, AppConfigModel component, Fragment fragment) {
        this.context = context;
        this.component = component;
        // No move is recorded yet; the viewType argument is a layout id, not a position.
        this.viewType = -1;
        // items is the same list object as component.components, so changes to that list appear
        // here once the adapter is notified.
        this.items = component.components;
        // Numbers start hidden. showNumbers is a boxed Boolean and is unboxed on every bind, so it
        // must never be set to null.
        this.showNumbers = false;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Get ComponentIcon widget.

        ComponentIconViewHolder myHolder = (ComponentIconViewHolder) holder;

        // Every holder comes from onCreateViewHolder, so the ComponentIconViewHolder cast above
        // always holds.
        ScreenComponent item = items.get(position);

        // Create URL address to Component Icon.

        String url = UrlBuilder.createBuilder("https://www.appbuilder.example/api/compicon/")
                .append(item.icon)
                .toString();

        // Get Component icon using "glide" library and assign icon to Widget.

        Glide.with(context)
                .load(url)
                .apply(AppUtils.createPlaceholderOptions())
                .into(myHolder.icon);

        // Assign text to Widget (Component name).

        myHolder.title.setText(item.name);

        // Assign number to define other Component position number.

        myHolder.numberText.setText(String.valueOf(position + 1));


        // INVISIBLE keeps the number's space, so toggling showNumbers does not shift the title.
        // The number is one-based: position 0 shows "1".
        myHolder.numberText.setVisibility(showNumbers ? View.VISIBLE : View.INVISIBLE);


        // The list count is shown only when the config enables it
        // and the component is a list (category = 1).

        if (component.numList == 1 && item.category == 1) {

            // Rows are recycled, so visibility is set in both branches to clear a count left by an
            // earlier item.
            myHolder.countText.setVisibility(View.VISIBLE);

            // Assign integer to text of Widget (parameter will be show via placeholder).

            myHolder.countText.setText(String.format(Locale.getDefault(),
                    context.getString(R.string.list_count), item.listCount));

        } else {
            myHolder.countText.setVisibility(View.GONE);
        }

        // -1 means no custom font color.

        int colorFont = component.colorFont;

        // -1 keeps the layout's text colour. Any other value is applied to every row, because it
        // comes from the shared config.
        if (colorFont != -1) {

            myHolder.countText.setTextColor(component.colorFont);
            myHolder.title.setTextColor(component.colorFont);
        }

        // Assign onClick and onLongClick listener

        myHolder.itemView.setOnClickListener(new ComponentIconClickListener(this, position));

        // Both listeners capture the position at bind time. Any change to items must be followed
        // by a notify call so rows rebind with fresh positions.
        myHolder.itemView.setOnLongClickListener(new ComponentIconLongClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed for layout params only; RecyclerView attaches the view itself.
        View itemLayoutView = inflater.inflate(R.layout.list_demo_list_my_component, parent, false);
        return new ComponentIconViewHolder(itemLayoutView);
    }


    /**
     * Component view holder pattern, consist of TextView
     * to define component name, TextView to define amount of List of
     * component, TextView for the position number,
     * ImageView to define component icon
     */

    public static class ComponentIconViewHolder extends RecyclerView.ViewHolder {

        // Textview component name.

        public final TextView title;
        // Textview will be show list count if component has list.

        public final TextView countText;
        // Imageview show component icon.

        public final ImageView icon;

        // Component number position.

        public final TextView numberText;

        public ComponentIconViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.component_icon);
            title = itemView.findViewById(R.id.component_text);
            countText = itemView.findViewById(R.id.component_text_num);
            numberText = itemView.findViewById(R.id.component_number);
        }
    }

}
