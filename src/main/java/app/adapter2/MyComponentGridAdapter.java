/*
 * Shows a page's components as a grid of icon cells with a position number, an optional list count
 * and page-wide styling taken from AppConfigModel. Each bind attaches a ComponentClickListener and
 * a ComponentLongClickListener holding this adapter and the position, and the long-click Move
 * action writes movingIndex back here. The components list is taken from page.components once, in
 * the constructor. If page is later reassigned, styling follows the new page but the rows still
 * come from the original list.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.controller.FlexListController;
import app.model.AppConfigModel;
import app.model.ScreenComponent;
import app.util2.AppUtils;

public class MyComponentGridAdapter extends RecyclerView.Adapter<MyComponentGridAdapter.GridViewHolder> {
    public final Context context;
    public AppConfigModel page;
    public final ArrayList<ScreenComponent> components;
    public FlexListController componentState;
    /**
     * Written by ComponentLongClickListener when Move is chosen; it is 0 until then.
     */
    public int movingIndex;
    /**
     * This is a boxed Boolean that onBindViewHolder unboxes, so it must not be set to null or
     * binding throws NullPointerException.
     */
    public Boolean showNumbers;
    public final Fragment fragment;

    public MyComponentGridAdapter(Context context, AppConfigModel page, Fragment fragment) {
        this.context = context;
        this.page = page;
        components = page.components;
        this.showNumbers = false;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

   @NonNull
   @Override
   public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // 1. Tentukan Layout yang akan digunakan berdasarkan style/tipe
       View view;

       // viewType is ignored, so every holder created while fontType has a given value uses the
       // same layout: 2 uses fullscreen, 1 uses the standard layout, and anything else uses the
       // no-font layout.
       if (page.fontType == 2) {
           // HANYA menggunakan layout dari kasus 2
           view = LayoutInflater.from(context).inflate(R.layout.list_demo_grid_my_component_fullscreen, parent, false);
       } else if (page.fontType == 1) {
           // HANYA menggunakan layout dari kasus 1
           view = LayoutInflater.from(context).inflate(R.layout.list_demo_grid_my_component, parent, false);
       } else {
           // Style default (jika gridStyle bukan 1 atau 2)
           view = LayoutInflater.from(context).inflate(R.layout.list_demo_grid_my_component_no_font, parent, false);
       }

       // 2. Buat dan kembalikan ViewHolder BARU (harus di luar if/else)
       return new GridViewHolder(view);
   }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        ScreenComponent screenComponent = components.get(position);

        // The icon URL is the fixed base followed directly by the component's icon name.
        StringBuilder builder = new StringBuilder("https://www.appbuilder.example/api/compicon/");
        builder.append(screenComponent.icon);
        Glide.with(context).load(builder.toString())
                .apply(AppUtils.createPlaceholderOptions()).
                into(holder.icon);

        holder.title.setText(screenComponent.name);
        // The text is set even when it will be hidden, so toggling showNumbers and rebinding shows
        // correct numbers. INVISIBLE keeps the space reserved, unlike GONE.
        holder.numberText.setText(String.valueOf(position + 1));

        if (showNumbers) {
            holder.numberText.setVisibility(View.VISIBLE);
        } else {
            holder.numberText.setVisibility(View.INVISIBLE);
        }

        // The count appears only when the page enables counts (numList 1) and the component's
        // category is 1. It is formatted with the list_count string and listCount.
        if (page.numList == 1 && screenComponent.category == 1) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(String.format(Locale.getDefault(), context.getString(R.string.list_count), screenComponent.listCount));
        } else {
            holder.countText.setVisibility(View.GONE);
        }

        // A value of -1 keeps the layout's own text colours. Any other value recolours both the
        // title and count texts.
        if (page.colorFont != -1) {
            holder.countText.setTextColor(page.colorFont);
            holder.title.setTextColor(page.colorFont);
        }

        // The else branch clears the background so a recycled cell does not keep a border from an
        // earlier bind.
        if (page.borderType == 1) {
            holder.gridLayout.setBackgroundResource(R.drawable.app_demo_grid_border);
        } else {
            holder.gridLayout.setBackground(null);
        }

        // Listeners are recreated per bind so they carry the current position.
        holder.itemView.setOnClickListener(new ComponentClickListener(this, position));
        holder.itemView.setOnLongClickListener(new ComponentLongClickListener(this, position));
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView countText;
        public final TextView numberText;
        public final RelativeLayout gridLayout;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.component_icon);
            title = itemView.findViewById(R.id.component_text);
            countText = itemView.findViewById(R.id.component_text_num);
            numberText = itemView.findViewById(R.id.component_number);
            gridLayout = itemView.findViewById(R.id.list_grid_layout);
            LinearLayout advertLayout = itemView.findViewById(R.id.tab_menu_layout);
        }
    }
}
