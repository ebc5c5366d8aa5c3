/*
 * Binds call-to-action options into grid cells that each show an icon, a title and a value, and
 * opens the option's contact action on tap. The icon comes from a remote image when the option
 * names one; otherwise it is a bundled drawable picked by option type, and the shared app config
 * is passed to the styling helpers. The span count given by the caller only tunes icon padding and
 * text size, so one adapter serves grids of different widths. Options of type 0 to 7 show the
 * description over the value, while higher types show the description alone in the value slot.
 */
package app.cart.list;

import app.model.AppConfigModel;
import app.model.OptionItem;
import app.util.ViewUtils;
import app.util2.AppUtils;
import app.util2.ViewStyler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class CtaGridSpaceAdapter extends RecyclerView.Adapter<CtaGridSpaceAdapter.GridSpaceViewHolder> {
    /**
     * Shared app config handed to every ViewStyler call that sets or styles the icon.
     */
    public final AppConfigModel listener;
    public final Context context;
    /**
     * Held by reference, not copied; after the caller changes it, the adapter must be notified for
     * cells to update.
     */
    public final ArrayList<OptionItem> items;
    /**
     * Grid column count; within this class it only picks icon padding and text size.
     */
    public final int spanCount;

    public CtaGridSpaceAdapter(Context context, ArrayList<OptionItem> items,
                               int spanCount, AppConfigModel listener) {
        this.context    = context;
        this.items      = items;
        this.spanCount  = spanCount;
        this.listener   = listener;
    }

    @Override
    public GridSpaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, as RecyclerView attaches
        // cells itself.
        View row = LayoutInflater.from(context).inflate(
                R.layout.list_app_cta_grid_space, parent, false);
        return new GridSpaceViewHolder(row);
    }

    @Override
    public void onBindViewHolder(GridSpaceViewHolder holder, int position) {
        // The option at this position drives the icon, the text and the click target for the cell.
        final OptionItem item   = items.get(position);
        // Reset on every bind because a recycled holder may still be hidden from an earlier row
        // with an unknown type.
        holder.icon.setVisibility(View.VISIBLE);

        // A named remote image takes priority over the type; the name is appended to the fixed
        // ctas icon path, so a name such as "shop.png" loads .../ctas/shop.png.
        if (item.icon != null) {
            StringBuilder sb_image  = new StringBuilder();
            sb_image.append("https://www.appmaker.example/api/compicon/ctas/")
                    .append(item.icon);
            String url  = sb_image.toString();
            // Glide loads asynchronously into the view and applies the shared placeholder options
            // until the image arrives.
            Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(holder.icon);
        } else {
            // Types 0 to 38 map one-to-one to bundled drawables; any other value, such as -1 or
            // 39, hides the icon instead.
            switch (item.type) {
                case 0: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_whatsapp); break;
                case 1: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_line); break;
                case 2: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_phone); break;
                case 3: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_email); break;
                case 4: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_facebook); break;
                case 5: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_twitter); break;
                case 6: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_instagram); break;
                case 7: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_link); break;
                case 8: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_topup); break;
                case 9: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_withdraw); break;
                case 10: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_admin); break;
                case 11: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_product); break;
                case 12: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_near_me); break;
                case 13: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_cart); break;
                case 14: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_account); break;
                case 15: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_search); break;
                case 16: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_register_driver); break;
                case 17: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_register_partner); break;
                case 18: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_form); break;
                case 19: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_shopping); break;
                case 20: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_discussion); break;
                case 21: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_balance); break;
                case 22: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_message_list); break;
                case 23: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_profile); break;
                case 24: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_address); break;
                case 25: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_password); break;
                case 26: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_referral); break;
                case 27: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_referral_list); break;
                case 28: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_back); break;
                case 29: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_logout); break;
                case 30: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_driver_maps); break;
                case 31: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_driver_waiting); break;
                case 32: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_driver_done); break;
                case 33: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_driver_cancel); break;
                case 34: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_partner_sales); break;
                case 35: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_partner_product); break;
                case 36: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_partner_discount); break;
                case 37: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_partner_cancel); break;
                case 38: ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_customer_point); break;
                default: holder.icon.setVisibility(View.GONE); break;
            }
        }

        // Styling runs on every bind, whichever source supplied the image, including when the icon
        // was hidden.
        ViewStyler.applyItemStyle(context, holder.icon, listener, 10);

        // A new listener per bind captures this row's option, so a recycled holder never opens an
        // earlier row's item.
        holder.itemView.setOnClickListener(new CtaItemClickListener(this, item));
        // For example, type 2 with the description "Call us" and a value set shows both lines,
        // while type 9 puts "Call us" in the value line and hides the title.
        if (item.type <= 7) {
            // Title
            if (item.description != null) {
                holder.title.setText(item.description);
                holder.title.setVisibility(View.VISIBLE);
            } else {
                // A null description hides the title rather than leaving an empty line above the
                // value.
                holder.title.setVisibility(View.GONE);
            }

            if (item.value != null) {
                holder.value.setText(item.value);
            } else {
                // Cleared explicitly so a recycled holder does not keep an earlier row's value
                // text.
                holder.value.setText(null);
            }
        } else {
            // Value
            if (item.description != null) {
                holder.value.setText(item.description);
                holder.title.setVisibility(View.GONE);
            } else {
                holder.value.setText(null);
            }
        }

        // Remote images fill the view unpadded. Bundled drawables get 24 px of padding in grids of
        // up to 4 columns and 8 px in wider ones, so spanCount 5 gives 8.
        if (item.icon != null) {
            holder.icon.setPadding(0, 0, 0, 0);
        } else {
            if (spanCount <= 4) {
                holder.icon.setPadding(24, 24, 24, 24);
            } else {
                holder.icon.setPadding(8, 8, 8, 8);
            }
        }

        // Exactly 4 columns uses the very small size and more than 4 uses the extra small one;
        // fewer than 4, such as spanCount 3, keeps the layout's own size.
        if (spanCount == 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, holder.title, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, holder.value, 0);
        } else if (spanCount > 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.title, 0);
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.value, 0);
        }
    }

    @Override
    public int getItemCount() {
        // One cell per option, so an empty list shows an empty grid.
        return items.size();
    }

    /**
     * Looks up the cell's image, title and value views once per inflated row, so binding avoids
     * repeated findViewById calls.
     */
    public static class GridSpaceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView value;

        public GridSpaceViewHolder(View itemView) {
            super(itemView);
            icon    = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            title   = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
            value   = itemView.findViewById(R.id.value);
        }
    }
}
