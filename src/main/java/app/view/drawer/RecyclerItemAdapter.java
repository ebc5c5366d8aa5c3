/*
 * Feeds a RecyclerView with cells for the components in config.components. onCreateViewHolder
 * inflates itemLayout into a ViewHolder, and onBindViewHolder fills the views. It loads the icon
 * with Glide from a URL built from the component's icon value and sets the name, an optional
 * count, the font color and an optional border. Each bound cell gets an ItemClickListener holding
 * this adapter and the position. On a click, that listener passes the adapter's context and config
 * with the position to AppViewBuilder.openItemFragment.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The adapter is declared without a holder type, so onBindViewHolder must cast; the cast holds
 * because onCreateViewHolder only creates this class's ViewHolder.
 */
public class RecyclerItemAdapter extends RecyclerView.Adapter {

   public final Context context;
   public final AppConfigModel config;
   public final ArrayList<ScreenComponent> items;
   public final int itemLayout;


   public RecyclerItemAdapter(Context context, int itemLayout, AppConfigModel config) {
      this.context = context;
      this.itemLayout = itemLayout;
      this.config = config;
      this.items = config.components;
   }


   @Override
   public int getItemCount() {
      return items.size();
   }


   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the item view itself.
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View row = inflater.inflate(itemLayout, parent, false);
      return new ViewHolder(row);
   }


   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      ViewHolder holder = (ViewHolder) viewHolder;
      // position comes from RecyclerView and lies within 0..getItemCount()-1.
      ScreenComponent item = items.get(position);

      // Load the image icon
      String url = UrlBuilder.create("https://www.appmaker.example/api/compicon/").append(item.icon).toString();
      Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(holder.icon);

      holder.textTitle.setText(item.name);
      // The count shows only when numList and category both equal 1; otherwise GONE hides text
      // left from an earlier bind.
      if (config.numList == 1 && item.category == 1) {
         holder.textCount.setVisibility(View.VISIBLE);
         holder.textCount.setText(String.format(Locale.getDefault(),
               context.getString(R.string.list_count), item.listCount));
      } else {
         holder.textCount.setVisibility(View.GONE);
      }

      holder.textTitle.setTextColor(config.colorFont);
      holder.textCount.setTextColor(config.colorFont);
      // Resetting the background for any borderType other than 1 keeps a reused holder from
      // showing an old border.
      if (config.borderType == 1) {
         holder.layoutRoot.setBackgroundResource(R.drawable.app_view_grid_border);
      } else {
         holder.layoutRoot.setBackground(null);
      }

      // A new listener replaces the previous one on every bind, and it keeps the position passed
      // to this bind.
      holder.itemView.setOnClickListener(new ItemClickListener(this, position));
   }


   public static class ViewHolder extends RecyclerView.ViewHolder {
      /**
       * These fields are not final, unlike the other holders, but only the constructor assigns
       * them here.
       */
      public ImageView icon;
      public TextView textTitle;
      public TextView textCount;
      public RelativeLayout layoutRoot;

      public ViewHolder(View view) {
         super(view);
         icon = (ImageView) view.findViewById(R.id.component_icon);
         textTitle = (TextView) view.findViewById(R.id.component_text);
         textCount = (TextView) view.findViewById(R.id.component_text_num);
         layoutRoot = (RelativeLayout) view.findViewById(R.id.list_grid_layout);
      }
   }

}
