/*
 * Binds each ScreenComponent in an AppConfigModel's component list to a list row with its name, an
 * optional 1-based number, an optional count line and a right arrow. On every call, getView also
 * writes the model's five color values into a preferences file. The selected-row branch later
 * reads one of those values back from the same file, so the writes come first. The row at
 * selectedPosition gets font-colored text, a tinted arrow and a darkened layout-color background.
 * All other rows get fixed text and white colors. Changes to selectedPosition or showNumbers show
 * only when rows are bound again.
 */
package app.adapter2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.theme.LayoutColors;

import java.util.ArrayList;
import java.util.Locale;

public class AppListAdapter extends ArrayAdapter<ScreenComponent> {

    public final Context context;
    public final int layoutResId;
    public final ArrayList<ScreenComponent> apps;
    public final AppConfigModel appData;
    /**
     * -1 marks that no row is selected, because positions start at 0. getView compares this value
     * with each row's position.
     */
    public int selectedPosition = -1;

    /**
     * The constructor sets this to false. When true, each row shows its position number.
     */
    public Boolean showNumbers;

    /**
     * Holds the row views found by id in the inflated row layout.
     */
    public static class ViewHolder {
        public final TextView title;
        public final TextView countText;
        public final TextView number;
        public final ImageView arrow;

        public final RelativeLayout container;

        public ViewHolder(View view) {
            title = view.findViewById(R.id.component_text);
            countText = view.findViewById(R.id.component_text_num);
            number = view.findViewById(R.id.component_number);
            arrow = view.findViewById(R.id.component_arrow);

            container = view.findViewById(R.id.component_layout);
        }
    }

    public AppListAdapter(Context context, int layoutResId, AppConfigModel data) {
        super(context, layoutResId);

        this.context = context;
        this.layoutResId = layoutResId;
        this.appData = data;
        // The list is kept here and is not passed to the ArrayAdapter constructor, so getCount and
        // getView are overridden to read from it.
        this.apps = data.components;

        showNumbers = false;
    }

    @Override
    public int getCount() {
        // A null component list gives an empty list instead of failing.
        if (apps != null) {
            return apps.size();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScreenComponent comp = apps.get(position);
        View rowView;

        // A recycled row is reused. A new row is inflated with attachToRoot false, so the parent
        // only provides layout params and the ListView attaches the row itself.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(layoutResId, parent, false);
        } else {
            rowView = convertView;
        }

        ViewHolder holder = new ViewHolder(rowView);
        rowView.setTag(holder);

        holder.title.setText(comp.name);
        // Numbers are 1-based, so position 0 shows "1". INVISIBLE keeps the number's space, so
        // titles stay aligned whether or not numbers show.
        holder.number.setText(String.valueOf(position + 1));
        if (showNumbers) {
            holder.number.setVisibility(View.VISIBLE);
        } else {
            holder.number.setVisibility(View.INVISIBLE);
        }
        // Cleared first because a recycled row may still hold the previous component's count. In
        // switch mode 1 with an empty item list, nothing else sets this text.
        holder.countText.setText(null);
        // The count line appears only when the model's numList is 1 and the component's category
        // is 1. Otherwise GONE removes it from the layout.
        if (appData.numList == 1 && comp.category == 1) {
            holder.countText.setVisibility(View.VISIBLE);

            SharedPreferences pref;
            SharedPreferences.Editor editor;
            pref = context.getSharedPreferences(
                    "jugglejack",
                    Context.MODE_PRIVATE
            );
            editor = pref.edit();

            // switch_mode reads as 0 when it was never stored. Any value other than 1 shows
            // listCount. Mode 1 shows the size of the component's items: three items format
            // list_count with 3, and a null or empty list leaves the line blank but visible.
            int switchMode = pref.getInt("switch_mode", 0);
            if (switchMode != 1) {
                holder.countText.setText(String.format(
                        Locale.getDefault(),
                        context.getString(R.string.list_count),
                        comp.listCount
                ));
            } else {
                if (comp.items != null && comp.items.size() != 0) {
                    holder.countText.setText(String.format(
                            Locale.getDefault(),
                            context.getString(R.string.list_count),
                            comp.items.size()
                    ));
                }
            }
        } else {
            holder.countText.setVisibility(View.GONE);
        }

        // Store the app's layout colors so the theme helpers can read them
        SharedPreferences sharedPref = context.getSharedPreferences(
                "customjj",
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPref.edit();

        // commit writes synchronously, so all five values are stored on each row bind, before the
        // selected-row check below reads layout_color_icon.
        editor.putInt("layout_color", appData.header);
        editor.commit();

        editor.putInt("layout_color_font", appData.colorFont);
        editor.commit();

        editor.putInt("layout_color_custom_flag", appData.colorCustomFlag);
        editor.commit();

        editor.putInt("layout_color_custom", appData.colorCustom);
        editor.commit();

        editor.putInt("layout_color_icon", appData.colorIcon);
        editor.commit();

        if(selectedPosition == position) {
            LayoutColors.applyFontColor(context,holder.title);
            LayoutColors.applyFontColor(context,holder.countText);

            final boolean tinting;
            // The arrow uses applyIconTint only when the file holds layout_premium_flag true and
            // layout_color_icon equals 1, a value just written from appData.colorIcon. Otherwise
            // the arrow is tinted with the font color.
            if (sharedPref.getBoolean("layout_premium_flag", false) && sharedPref.getInt("layout_color_icon", 0) == 1) {
                tinting = true;
            } else {
                tinting = false;
            }

            if(tinting) {
                LayoutColors.applyIconTint(context, holder.arrow, R.drawable.ic_arrow_right_black);
            } else {
                // Tint the arrow with the font color
                try {
                    // If creating or tinting the drawable throws, the exception is swallowed and
                    // the arrow keeps whatever image it already had.
                    androidx.vectordrawable.graphics.drawable.VectorDrawableCompat drawable = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(context.getResources(), R.drawable.ic_arrow_right_black, null);
                    androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, LayoutColors.getFontColor(context));
                    holder.arrow.setImageDrawable(drawable);
                } catch (Exception e) {
                }
            }
            // A darker shade of the layout color marks the selected row.
            holder.container.setBackgroundColor(LayoutColors.darken(LayoutColors.getLayoutColor(context)));
        } else {
            // Every color the selected branch can change is reset here, because a recycled row may
            // have been the selected one.
            LayoutColors.applyIconTint(context, holder.arrow, R.drawable.ic_arrow_right_black);
            holder.title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorText));
            holder.countText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorText));
            holder.container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
        }

        return rowView;
    }
}
