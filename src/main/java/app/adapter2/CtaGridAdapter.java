/*
 * Binds a grid of call-to-action option items to icon-only cells. When an item names an icon, the
 * image is loaded remotely through Glide. Otherwise the item's numeric type picks a built-in
 * drawable that ViewStyler tints white. Every bind then applies the default cell style, attaches a
 * CtaFormClickListener that holds this adapter and the item, and sets icon padding from the icon
 * source and the column count. The constructor stores component, label, callback and ownerId as
 * public fields; binding does not read them, but they are reachable through the adapter passed to
 * the click listener.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.OptionItem;
import app.model.ScreenComponent;
import app.mycomponent.CtaFormFragment;
import app.util2.AppUtils;
import app.util2.ViewStyler;

public class CtaGridAdapter extends RecyclerView.Adapter<CtaGridAdapter.CtaViewHolder> {

    public final Context context;
    /**
     * Held by reference, so getItemCount reflects the caller's list size at the time RecyclerView
     * asks.
     */
    public final ArrayList<OptionItem> ctaItems;
    public final ScreenComponent component;
    public final String label;
    /**
     * Read only when choosing padding for built-in drawable icons.
     */
    public final int columns;
    public final CtaFormFragment callback;
    public final String ownerId;

    public CtaGridAdapter(Context context, ArrayList<OptionItem> ctaItems, ScreenComponent component, String label, int columns, CtaFormFragment callback, String ownerId) {
        this.context = context;
        this.ctaItems = ctaItems;
        this.component = component;
        this.label = label;
        this.columns = columns;
        this.callback = callback;
        this.ownerId = ownerId;
    }

    @Override
    public int getItemCount() {
        return ctaItems.size();
    }

    @NonNull
    @Override
    public CtaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_my_component_cta_grid, parent, false);
        return new CtaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CtaViewHolder holder, int position) {
        OptionItem ctaItem = ctaItems.get(position);

        // Any non-null icon takes the remote path, an empty string included; only null falls back
        // to the type switch.
        if (ctaItem.icon != null) {
            // The URL is the fixed base, then the ctas folder, then the icon name. For example, an
            // icon of star.png gives a URL ending in ctas/star.png.
            StringBuilder builder = new StringBuilder("https://www.appbuilder.example/api/compicon/");
            builder.append("ctas");
            builder.append("/");
            builder.append(ctaItem.icon);

            // The placeholder options from AppUtils apply while the remote image loads.
            Glide.with(context)
                    .load(builder.toString())
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(holder.icon);
        } else {
            // Types 0 to 38 each map to one built-in drawable. Any other type clears the icon, so
            // a recycled holder shows no previous cell's icon.
            switch (ctaItem.type) {
                case 0:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_whatsapp);
                    break;
                case 1:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_line);
                    break;
                case 2:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_phone);
                    break;
                case 3:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_email);
                    break;

                case 4:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_facebook);
                    break;
                case 5:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_twitter);
                    break;
                case 6:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_instagram);
                    break;
                case 7:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_link);
                    break;
                case 8:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_topup);
                    break;
                case 9:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_withdraw);
                    break;
                case 10:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_admin);
                    break;
                case 11:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_product);
                    break;
                case 12:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_near_me);
                    break;
                case 13:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_cart);
                    break;
                case 14:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_account);
                    break;
                case 15:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_search);
                    break;
                case 16:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_register_driver);
                    break;
                case 17:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_register_partner);
                    break;
                case 18:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_form);
                    break;
                case 19:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_shopping);
                    break;
                case 20:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_discussion);
                    break;
                case 21:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_balance);
                    break;
                case 22:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_message_list);
                    break;
                case 23:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_profile);
                    break;
                case 24:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_address);
                    break;
                case 25:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_password);
                    break;
                case 26:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_referral);
                    break;
                case 27:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_referral_list);
                    break;
                case 28:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_back);
                    break;
                case 29:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_logout);
                    break;
                case 30:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_driver_maps);
                    break;
                case 31:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_driver_waiting);
                    break;
                case 32:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_driver_done);
                    break;
                case 33:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_driver_cancel);
                    break;
                case 34:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_partner_sales);
                    break;
                case 35:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_partner_product);
                    break;
                case 36:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_partner_discount);
                    break;
                case 37:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_partner_cancel);
                    break;
                case 38:
                    ViewStyler.setWhiteIcon(context, holder.icon, R.drawable.ic_cta_customer_point);
                    break;
                default:
                    // Clearing through Glide cancels any load still pending into this recycled
                    // ImageView, so a late remote image from an earlier bind cannot land after the
                    // icon is emptied.
                    Glide.with(context).clear(holder.icon);
                    holder.icon.setImageDrawable(null);
                    break;
            }
        }

        // Styling runs on every bind whatever the icon source, so recycled cells are restyled.
        ViewStyler.applyDefaultStyle(context, holder.itemView, 0);

        // A fresh listener is attached per bind, so it always holds the item bound at this
        // position.
        holder.itemView.setOnClickListener(new CtaFormClickListener(this, ctaItem));

        // Pengaturan Padding
        if (ctaItem.icon != null) {
            // Remote icons get no padding so they fill the cell.
            holder.icon.setPadding(0, 0, 0, 0);
        } else {
            // The padding values are raw pixels, not dp. For example, columns 3 gives 24 on all
            // sides and columns 5 gives 8.
            if (columns <= 4) {
                // Menerapkan padding 24 px ke kiri, atas, kanan, bawah
                holder.icon.setPadding(24, 24, 24, 24);
            } else {
                holder.icon.setPadding(8, 8, 8, 8);
            }
        }
    }

    /**
     * Caches the single ImageView with id image so binding avoids repeated lookups.
     */
    public static class CtaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public CtaViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image);
        }
    }
}
