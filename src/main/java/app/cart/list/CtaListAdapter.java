/*
 * Binds call-to-action options as list rows with a title, an optional remote icon, an arrow and a
 * divider line, and opens each option's contact action on tap. One ScreenComponent style shared by
 * all rows picks among three visual themes through its theme value, and the app config picks the
 * background for theme 3. The arrow and the divider are tinted through LayoutColors on every bind.
 */
package app.cart.list;

import app.model.AppConfigModel;
import app.model.OptionItem;
import app.model.ScreenComponent;
import app.theme.LayoutColors;
import app.util2.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class CtaListAdapter extends RecyclerView.Adapter<CtaListAdapter.CtaListViewHolder> {
    /**
     * Only its theme value is read here; 1, 2 and 3 pick the card looks below, and any other value
     * keeps the layout as inflated.
     */
    public final ScreenComponent style;
    public final AppConfigModel listener;
    public final Context context;
    public final ArrayList<OptionItem> items;

    public CtaListAdapter(Context context, ArrayList<OptionItem> items,
                          ScreenComponent style, AppConfigModel listener) {
        this.context    = context;
        this.items      = items;
        this.style      = style;
        this.listener   = listener;
    }

    @Override
    public CtaListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(
                R.layout.list_app_cta_list, parent, false);
        return new CtaListViewHolder(row);
    }

    @Override
    public void onBindViewHolder(CtaListViewHolder holder, int position) {
        final OptionItem row    = items.get(position);

        if (row.description != null) {
            holder.title.setText(row.description);
        } else {
            holder.title.setText(null);
        }

        // Theme 1 rounds the card corners with a 100 px radius, and theme 2 makes the card flat
        // and see-through and shows the divider.
        if (style.theme == 1) {
            holder.background.setRadius(100.0F);
        } else if (style.theme == 2) {
            holder.background.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
            holder.background.setCardElevation(0);
            holder.line.setVisibility(View.VISIBLE);
        } else if (style.theme == 3) {
            // Theme 3 is also flat and see-through, with a square background behind the row and
            // white title text.
            holder.background.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent));
            holder.background.setCardElevation(0);
            // A colorIcon of 0 picks the white square; any other value, such as 1, picks the black
            // one.
            if (listener.colorIcon == 0) {
                holder.layout.setBackgroundResource(R.drawable.background_square_white);
            } else {
                holder.layout.setBackgroundResource(R.drawable.background_square_black);
            }
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        }

        // The remote icon path is the fixed ctas URL with the option's icon name appended.
        if (row.icon != null) {
            StringBuilder sb_image  = new StringBuilder();
            sb_image.append("https://www.appmaker.example/api/compicon/ctas/")
                    .append(row.icon);
            String url  = sb_image.toString();
            Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(holder.icon);
        } else {
            // Cancelling Glide's pending load before clearing the drawable keeps an earlier row's
            // request from filling this recycled icon.
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageDrawable(null);
        }

        // Apply theme control for icon and border
        LayoutColors.applyIconTint(context, holder.arrow, R.drawable.ic_arrow_right_white);
        // The divider is themed on every bind even when hidden, so theme 2 reveals it already
        // styled.
        LayoutColors.applyThemeToView(context, holder.line);
        // A new listener per bind captures this row's option, so recycled rows never open an
        // earlier row's action.
        holder.itemView.setOnClickListener(new CtaListClickListener(this, row));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CtaListViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView arrow;
        public final ImageView icon;
        public final CardView background;
        public final RelativeLayout layout;
        public final View line;

        public CtaListViewHolder(View itemView) {
            super(itemView);
            title       = itemView.findViewById(R.id.cta_title);
            arrow       = itemView.findViewById(R.id.cta_arrow);
            icon        = itemView.findViewById(R.id.cta_icon);
            background  = itemView.findViewById(R.id.cta_background);
            layout      = itemView.findViewById(R.id.cta_layout);
            line        = itemView.findViewById(R.id.cta_line);
        }
    }
}
