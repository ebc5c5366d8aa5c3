/*
 * Binds call-to-action options into card cells that show an icon and a single title line, and
 * hands taps to an ItemClickListener. The icon comes from a remote image when the option names
 * one; otherwise it is a bundled drawable picked by type, and it is hidden for unknown types.
 * Title color and card style come from the shared app config, while the span count given by the
 * caller tunes icon padding and title size. Every type shows its description as the title.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

public class CtaIconAdapter extends RecyclerView.Adapter<CtaIconAdapter.IconViewHolder> {
    /**
     * Shared app config passed to every ViewStyler call for the icon, the title color and the card
     * style.
     */
    public final AppConfigModel listener;
    public final Context context;
    public final ArrayList<OptionItem> items;
    /**
     * Grid column count; here it only picks icon padding and title text size.
     */
    public final int spanCount;

    public CtaIconAdapter(Context context, ArrayList<OptionItem> items,
                          int spanCount, AppConfigModel listener) {
        this.context    = context;
        this.items      = items;
        this.spanCount  = spanCount;
        this.listener   = listener;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but left unattached, since
        // RecyclerView adds the row itself.
        View row = LayoutInflater.from(context).inflate(
                R.layout.list_app_cta_grid_info, parent, false);
        return new IconViewHolder(row);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        // The option at this position supplies the icon, the title and the click target for the
        // card.
        final OptionItem item   = items.get(position);

        // Visibility is restored on each bind because the default branch below may have hidden
        // this recycled icon for an earlier row.
        holder.icon.setVisibility(View.VISIBLE);
        // A named remote image wins over the type; the name is appended to the fixed ctas icon
        // path.
        if (item.icon != null) {
            StringBuilder sb_image  = new StringBuilder();
            sb_image.append("https://www.appmaker.example/api/compicon/ctas/")
                    .append(item.icon);
            String url  = sb_image.toString();
            // Glide loads asynchronously and applies the shared placeholder options while the
            // image is fetched.
            Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(holder.icon);
        } else {
            // Without a remote name, types 0 to 38 each pick one bundled drawable; for example,
            // type 13 gets the cart icon, while 39 or a negative type hides the view.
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

        // Apply item style
        ViewStyler.applyItemTextColor(context, holder.title, listener);
        // Styling goes to the card rather than the icon, and runs for every row whether or not its
        // icon is hidden.
        ViewStyler.applyItemStyle(context, holder.card, listener, 10);

        // A fresh listener per bind is built from this adapter and this row's option, so a
        // recycled holder is rebound to the current item.
        holder.itemView.setOnClickListener(new ItemClickListener(this, item));

        // Title
        if (item.description != null) {
            holder.title.setText(item.description);
        } else {
            // Cleared explicitly so a recycled card does not show the previous row's title.
            holder.title.setText(null);
        }

        // Remote images fill the view unpadded. Bundled drawables get 24 px of padding for up to 4
        // columns and 8 px above that, so spanCount 6 gives 8.
        if (item.icon != null) {
            holder.icon.setPadding(0, 0, 0, 0);
        } else {
            if (spanCount <= 4) {
                holder.icon.setPadding(24, 24, 24, 24);
            } else {
                holder.icon.setPadding(8, 8, 8, 8);
            }
        }

        // Exactly 4 columns sets the very small title size and more than 4 sets the extra small
        // one; fewer columns, such as 2, keep the layout default.
        if (spanCount == 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, holder.title, 0);
        } else if (spanCount > 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, holder.title, 0);
        }
    }

    @Override
    public int getItemCount() {
        // One card per option; the list is held by reference, so changes need a notify call to
        // appear.
        return items.size();
    }

    /**
     * Caches the icon, card and title views, which are found once when the row is inflated.
     */
    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final CardView card;
        public final TextView title;

        public IconViewHolder(View itemView) {
            super(itemView);
            icon    = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            card    = itemView.findViewById(R.id.list_layout);
            title   = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
        }
    }
}
