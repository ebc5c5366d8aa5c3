/*
 * Supplies plain grid cells for an AdapterView from config.components, showing only an icon, a
 * name and an optional count. getView reuses the recycled row or inflates itemLayout. It then
 * loads the icon with Glide from a URL built from the component's icon value and applies
 * config.colorFont to both texts. No border or background is set.
 */
package app.view.drawer;

import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The superclass gets no data list, so getCount and getView both work from items.
 */
public class SimpleGridAdapter extends ArrayAdapter<ScreenComponent> {

   public Context context;
   public AppConfigModel config;
   /**
    * items is assigned config.components itself; replacing this public field changes what getCount
    * and getView read.
    */
   public ArrayList<ScreenComponent> items;
   public int itemLayout;


   public SimpleGridAdapter(Context context, int layout, AppConfigModel config) {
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
      // position must be within 0..items.size()-1, or ArrayList.get throws.
      ScreenComponent item = items.get(position);
      View row = convertView;
      ViewHolder holder;

      // Initiate row or the item view
      if (row == null) {
         LayoutInflater inflater = LayoutInflater.from(getContext());
         // attachToRoot is false so the AdapterView can add the returned row itself.
         row = inflater.inflate(itemLayout, parent, false);
      }

      // Initiate the ViewHolder
      holder = new ViewHolder(row);
      // A fresh holder is looked up for every call, recycled rows included, and stored as the tag.
      row.setTag(holder);

      // Load the image icon
      String url = UrlBuilder.create("https://www.appmaker.example/api/compicon/").append(item.icon).toString();
      Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(holder.icon);

      holder.textTitle.setText(item.name);
      // Shown only when numList and category are both 1; otherwise it is GONE, which clears a
      // count left on a recycled row.
      if (config.numList == 1 && item.category == 1) {
         holder.textCount.setVisibility(View.VISIBLE);
         holder.textCount.setText(String.format(Locale.getDefault(),
               context.getString(R.string.list_count), item.listCount));
      } else {
         holder.textCount.setVisibility(View.GONE);
      }

      // Both texts take config.colorFont on every bind, so a recycled row never keeps another
      // color.
      holder.textTitle.setTextColor(config.colorFont);
      holder.textCount.setTextColor(config.colorFont);
      return row;
   }


   /**
    * Holding or ViewHolder object
    */
   public static class ViewHolder {
      public final ImageView icon;
      public final TextView textTitle;
      public final TextView textCount;

      /**
       * The row layout must provide these three ids with matching view types, or the casts throw.
       */
      public ViewHolder(View view) {
         icon = (ImageView) view.findViewById(R.id.component_icon);
         textTitle = (TextView) view.findViewById(R.id.component_text);
         textCount = (TextView) view.findViewById(R.id.component_text_num);
      }
   }

}
