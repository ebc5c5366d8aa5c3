/*
 * Binds a list of OptionItem entries to RecyclerView rows. onCreateViewHolder inflates the row
 * layout and keeps its four views in a CtaViewHolder, and onBindViewHolder fills those views from
 * the item at the bound position. Each bind resets the icon, both text slots and the click
 * handler, so a recycled row carries nothing over from its previous item. The AppConfigModel given
 * at construction is passed to every ViewStyler call for icon and row styling.
 */
package app.cart.list;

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

import app.model.AppConfigModel;
import app.model.OptionItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.ViewStyler;

/**
 * Lists OptionItem rows. Each row shows an icon, a title/value pair, and opens the item's contact
 * action when clicked.
 */
public class CtaListDetailAdapter extends RecyclerView.Adapter<CtaListDetailAdapter.CtaViewHolder> {

    /**
     * Used for Glide loads, layout inflation and every ViewStyler call.
     */
    public final Context context;
    /**
     * The list reference is stored as passed, so getItemCount and each bind read it live; changes
     * to it reach the screen only after the adapter is notified.
     */
    public final ArrayList<OptionItem> items;
    /**
     * Not called back anywhere in this class; it is only handed to ViewStyler as the styling
     * config.
     */
    public final AppConfigModel listener;

    public CtaListDetailAdapter(Context context, ArrayList<OptionItem> items, AppConfigModel listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One row per OptionItem; an empty list shows no rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(CtaViewHolder holder, int position) {
        // The item is read again on each bind, so a row always shows the current entry at that
        // index.
        OptionItem item = items.get(position);

        // A server icon takes priority over the built-in icon for the type. The URL is the ctas
        // icon base with item.icon appended.
        holder.icon.setVisibility(View.VISIBLE);
        // The icon is made visible first because the final else may have set GONE on this holder
        // when it showed an earlier item.
        if (item.icon != null) {
            String iconUrl = UrlBuilder.newBuilder("https://www.builder.example/api/compicon/ctas/").append(item.icon).toString();
            // Glide loads the image asynchronously with AppUtils' placeholder options; any
            // non-null icon takes this branch, whatever the type.
            Glide.with(context).load(iconUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(holder.icon);
        } else if (item.type == 0) {
            // With no server icon, types 0 to 38 each map to exactly one built-in drawable, tinted
            // or styled through the config; for example, type 2 gets ic_cta_phone and type 13 gets
            // ic_cta_cart.
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_whatsapp);
        } else if (item.type == 1) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_line);
        } else if (item.type == 2) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_phone);
        } else if (item.type == 3) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_email);
        } else if (item.type == 4) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_facebook);
        } else if (item.type == 5) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_twitter);
        } else if (item.type == 6) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_instagram);
        } else if (item.type == 7) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_link);
        } else if (item.type == 8) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_topup);
        } else if (item.type == 9) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_withdraw);
        } else if (item.type == 10) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_admin);
        } else if (item.type == 11) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_product);
        } else if (item.type == 12) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_near_me);
        } else if (item.type == 13) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_cart);
        } else if (item.type == 14) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_account);
        } else if (item.type == 15) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_search);
        } else if (item.type == 16) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_register_driver);
        } else if (item.type == 17) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_register_partner);
        } else if (item.type == 18) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_form);
        } else if (item.type == 19) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_shopping);
        } else if (item.type == 20) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_discussion);
        } else if (item.type == 21) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_balance);
        } else if (item.type == 22) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_message_list);
        } else if (item.type == 23) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_profile);
        } else if (item.type == 24) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_address);
        } else if (item.type == 25) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_password);
        } else if (item.type == 26) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_referral);
        } else if (item.type == 27) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_referral_list);
        } else if (item.type == 28) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_back);
        } else if (item.type == 29) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_logout);
        } else if (item.type == 30) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_driver_maps);
        } else if (item.type == 31) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_driver_waiting);
        } else if (item.type == 32) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_driver_done);
        } else if (item.type == 33) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_driver_cancel);
        } else if (item.type == 34) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_partner_sales);
        } else if (item.type == 35) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_partner_product);
        } else if (item.type == 36) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_partner_discount);
        } else if (item.type == 37) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_partner_cancel);
        } else if (item.type == 38) {
            ViewStyler.setItemIcon(context, holder.icon, listener, R.drawable.ic_cta_customer_point);
        } else {
            // A type outside 0 to 38, such as -1 or 39, with no server icon hides the image; GONE
            // also frees its space for the text.
            holder.icon.setVisibility(View.GONE);
        }

        // Row styling comes from the AppConfigModel passed in as listener. 10 is passed to
        // applyItemStyle.
        ViewStyler.applyItemStyle(context, holder.layout, listener, 10);
        // Title and value get the config text colour on every bind, whatever their visibility.
        ViewStyler.applyItemTextColor(context, holder.title, listener);
        ViewStyler.applyItemTextColor(context, holder.value, listener);

        // Types 0 to 7 show the description as the title and item.value as the value. Higher types
        // put the description in the value slot and hide the title.
        if (item.type <= 7) {
            if (item.description != null) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(item.description);
            } else {
                holder.title.setVisibility(View.GONE);
            }
            // The value view stays visible in this branch, so a null value leaves an empty slot
            // rather than hiding it.
            if (item.value != null) {
                holder.value.setText(item.value);
            } else {
                // The value is cleared explicitly so a reused row does not keep an earlier item's
                // text.
                holder.value.setText(null);
            }
        } else {
            // Example: type 12 with description "Near me" shows "Near me" in the value slot, and
            // the title is hidden.
            if (item.description != null) {
                holder.value.setText(item.description);
                holder.title.setVisibility(View.GONE);
            } else {
                holder.value.setText(null);
            }
        }

        // A new listener is attached on every bind, so the click always targets the item currently
        // bound.
        holder.itemView.setOnClickListener(new ItemOpenListener(this, item));
    }

    @Override
    public CtaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the adapter's stored context, not the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        // The row is inflated against the parent ViewGroup without attaching it.
        View view = inflater.inflate(R.layout.list_app_cta_list_detail, parent, false);
        return new CtaViewHolder(view);
    }

    /**
     * Holds the four row views, found once when the row is inflated, so binds do not search the
     * view tree again.
     */
    public static class CtaViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView value;
        public final RelativeLayout layout;

        public CtaViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in list_app_cta_list_detail; a missing one leaves its field
            // null and the first bind that uses it throws.
            this.icon = itemView.findViewById(R.id.image);
            this.title = itemView.findViewById(R.id.title);
            this.value = itemView.findViewById(R.id.value);
            this.layout = itemView.findViewById(R.id.list_layout);
        }
    }
}
