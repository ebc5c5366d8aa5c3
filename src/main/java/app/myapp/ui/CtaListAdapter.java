/*
 * Lists call-to-action options as cards, each with a description, an icon, an arrow and a
 * separator line. The shared style's theme value picks the card look. A stored switch_mode flag
 * decides how the icon field becomes an image source. Tapping a card hands this adapter's context
 * and the option item to AppCardClickListener.
 */
package app.myapp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import androidx.core.content.ContextCompat;
import app.model.AppConfigModel;
import app.model.OptionItem;
import app.model.ScreenComponent;
import app.theme.LayoutColors;
import app.util2.AppUtils;

import java.util.ArrayList;

public class CtaListAdapter extends RecyclerView.Adapter<CtaListAdapter.CtaViewHolder> {
    public final Context context;
    public final ArrayList<OptionItem> items;
    /**
     * There is one style for the whole list, so every row gets the same theme treatment.
     */
    public final ScreenComponent style;
    public final AppConfigModel appData;

    public CtaListAdapter(final Context context, final ArrayList<OptionItem> items, final ScreenComponent style, final AppConfigModel appData) {
        this.context = context;
        this.items = items;
        this.style = style;
        this.appData = appData;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CtaViewHolder holder, int position) {
        final OptionItem item = this.items.get(position);
        // Check flag.
        final SharedPreferences sp = this.context.getSharedPreferences("jugglejack", Context.MODE_PRIVATE);
        sp.edit();
        // Bind data.
        holder.titleView.setText(item.description);
        // The arrow and the line are tinted through LayoutColors on every bind, before any
        // theme-specific change.
        LayoutColors.applyIconTint(this.context, holder.arrowView, R.drawable.ic_arrow_right_white);
        LayoutColors.applyThemeToView(this.context, holder.lineView);
        if (item.icon != null) {
            // A missing switch_mode reads as 0, which takes the endpoint branch. Any value but 1
            // treats icon as a file name under the cta icon endpoint; a value of 1 passes icon to
            // Glide unchanged.
            if (sp.getInt("switch_mode", 0) != 1) {
                String imgurl = "https://www.builder.example/api/compicon/ctas/" + item.icon;
                Glide.with(this.context)
                        .load(imgurl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(holder.iconView);
            } else {
                Glide.with(this.context)
                        .load(item.icon)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(holder.iconView);
            }
        }
        // Bind listeners.
        holder.itemView.setOnClickListener(new AppCardClickListener(CtaListAdapter.this, item));
        // Theme 1 rounds the corners to a 100 px radius. Themes 2 and 3 drop the card fill and
        // shadow. Any other value keeps the layout's default card.
        if (this.style.theme == 1) {
            holder.cardView.setRadius(100);
        } else if (this.style.theme == 2) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.colorTransparent));
            holder.cardView.setCardElevation(0f);
            // Only theme 2 shows the separator line.
            holder.lineView.setVisibility(View.VISIBLE);
        } else if (this.style.theme == 3) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.colorTransparent));
            holder.cardView.setCardElevation(0f);
            // colorIcon 0 picks the white square background and any other value the black one; in
            // both cases the title turns white.
            if (this.appData.colorIcon == 0) {
                holder.layoutView.setBackgroundResource(R.drawable.background_square_white);
            } else {
                holder.layoutView.setBackgroundResource(R.drawable.background_square_black);
            }
            holder.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
        }
    }

    @NonNull
    @Override
    public CtaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.list_my_app_cta_list, parent, false);
        return new CtaViewHolder(view);
    }

    /**
     * Caches the six views that each row binds.
     */
    public static class CtaViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView arrowView;
        public final ImageView iconView;
        public final CardView cardView;
        public final RelativeLayout layoutView;
        public final View lineView;

        public CtaViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.cta_title);
            this.arrowView = view.findViewById(R.id.cta_arrow);
            this.iconView = view.findViewById(R.id.cta_icon);
            this.cardView = view.findViewById(R.id.cta_background);
            this.layoutView = view.findViewById(R.id.cta_layout);
            this.lineView = view.findViewById(R.id.cta_line);
        }
    }
}
