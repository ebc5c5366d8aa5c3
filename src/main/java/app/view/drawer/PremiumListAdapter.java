/*
 * Supplies list rows for the components in config.components and highlights the row whose position
 * equals selectedPosition. getView collapses a component whose visibility is 0 to a 1-pixel, GONE
 * row and restores its saved layout params once it is visible again. The selected row gets the
 * theme font color, and its arrow is tinted from two shared-preference values. Every other row is
 * reset to colorText with the default arrow tint, which also clears a highlight left on a recycled
 * row.
 */
package app.view.drawer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.theme.LayoutColors;

import com.welvevex.buataplikasiandroid.R;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.Locale;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class PremiumListAdapter extends ArrayAdapter<ScreenComponent> {

   public final Context context;
   public final AppConfigModel config;
   public final ArrayList<ScreenComponent> items;
   public final int itemLayout;
   /**
    * getView compares this with each position; the default of -1 matches no position because
    * positions start at 0, and nothing in this class changes it.
    */
   public int selectedPosition = -1;


   public PremiumListAdapter(Context context, int layout, AppConfigModel config) {
      super(context, layout);
      this.context = context;
      this.itemLayout = layout;
      this.config = config;
      this.items = config.components;
   }


   @Override
   public int getCount() {
      return items.size();
   }


   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ScreenComponent item = items.get(position);
      View row = convertView;
      ViewHolder holder;
      if (row == null) {
         LayoutInflater inflater = LayoutInflater.from(getContext());
         row = inflater.inflate(itemLayout, parent, false);
      }
      holder = new ViewHolder(row);
      row.setTag(holder);

      // Collapse items that are not visible
      if (item.visibility == 0) {
         // The original params are saved under tag key R.id.component_layout only on the first
         // hide, so repeated hides do not overwrite them with the 1-pixel params.
         if (holder.layoutRoot.getTag(R.id.component_layout) == null) {
            holder.layoutRoot.setTag(R.id.component_layout, holder.layoutRoot.getLayoutParams());
         }
         // Width MATCH_PARENT and height 1, together with GONE, keep the hidden row from taking
         // visible space.
         holder.layoutRoot.setLayoutParams(new RelativeLayout.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT, 1));
         holder.layoutRoot.setVisibility(View.GONE);
      } else {
         // The restore runs only when params were saved by an earlier hide. Clearing the tag
         // afterwards lets the next hide save the current params again.
         Object savedParams = holder.layoutRoot.getTag(R.id.component_layout);
         if (savedParams != null) {
            holder.layoutRoot.setLayoutParams((ViewGroup.LayoutParams) savedParams);
            holder.layoutRoot.setTag(R.id.component_layout, null);
         }
         holder.layoutRoot.setVisibility(View.VISIBLE);
      }

      holder.textTitle.setText(item.name);
      if (config.numList == 1 && item.category == 1) {
         holder.textCount.setVisibility(View.VISIBLE);
         holder.textCount.setText(String.format(Locale.getDefault(),
               context.getString(R.string.list_count), item.listCount));
      } else {
         holder.textCount.setVisibility(View.GONE);
      }

      // A null arrow or text view here would throw, so the row layout must contain all four ids
      // looked up by ViewHolder.
      if (this.selectedPosition == position) {
         // Highlight the selected item with the theme's font color
         LayoutColors.applyFontColor(context, holder.textTitle);
         LayoutColors.applyFontColor(context, holder.textCount);

         // Apply the selected icon color for the selected list
         SharedPreferences sp = context.getSharedPreferences("customjj", 0);
         sp.edit();

         // Check the color icon for selected item
         boolean flag = sp.getBoolean("layout_premium_flag", false);
         int selected_icon_color = sp.getInt("layout_color_icon", 0);
         boolean enabled_custom_color = flag && selected_icon_color == 1;
         if (enabled_custom_color) {
            LayoutColors.applyIconTint(context, holder.iconArrow, R.drawable.ic_arrow_right_black);
         } else {
            // Tint the arrow with the theme's font color
            ImageView arrow = holder.iconArrow;
            try {
               // A drawable is inflated from the vector resource and tinted with
               // LayoutColors.getFontColor. If any step throws, the arrow keeps whatever drawable
               // it already had.
               VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(),
                     R.drawable.ic_arrow_right_black, null);
               DrawableCompat.setTint(drawable, LayoutColors.getFontColor(context));
               arrow.setImageDrawable(drawable);
            } catch (Exception e) {
               // Leave the icon as it is if it cannot be tinted
            }
         }
      } else {
         // Non-selected rows get the default tint and colorText.
         LayoutColors.applyIconTint(context, holder.iconArrow, R.drawable.ic_arrow_right_black);
         holder.textTitle.setTextColor(ContextCompat.getColor(context, R.color.colorText));
         holder.textCount.setTextColor(ContextCompat.getColor(context, R.color.colorText));
      }
      return row;
   }

   
   /**
    * Holding or ViewHolder object
    */
   public static class ViewHolder {
      public final TextView textTitle;
      public final TextView textCount;
      public final ImageView iconArrow;
      public final RelativeLayout layoutRoot;

      public ViewHolder(View view) {
         textTitle = (TextView) view.findViewById(R.id.component_text);
         textCount = (TextView) view.findViewById(R.id.component_text_num);
         iconArrow = (ImageView) view.findViewById(R.id.component_arrow);
         // layoutRoot is found by R.id.component_layout, the same id used as the tag key for its
         // saved layout params.
         layoutRoot = (RelativeLayout) view.findViewById(R.id.component_layout);
      }
   }

}
