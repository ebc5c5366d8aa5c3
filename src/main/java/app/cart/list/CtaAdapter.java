/*
 * Fills a grid of call-to-action icons from a list of OptionItem entries, one cell each. A cell
 * shows a remote icon when the item names one, otherwise a bundled drawable picked by its numeric
 * type, and hides the image for unknown types. Every cell is then styled through ViewStyler from
 * the shared AppConfigModel, padded according to spanCount, and wired to a CtaClickListener that
 * passes its item to AppUtils.openContactAction.
 */
package app.cart.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.AppConfigModel;
import app.model.OptionItem;
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.ViewStyler;

public class CtaAdapter extends RecyclerView.Adapter<CtaAdapter.CtaViewHolder> {

    /**
     * Backing list read by index; its size is the cell count.
     */
    public final ArrayList<OptionItem> ctas;
    public final AppConfigModel options;
    /**
     * Only used to pick the padding of built-in icons: 4 columns or fewer get wider padding.
     */
    public final int spanCount;
    /**
     * Used for Glide loads, icon styling and inflation, and by CtaClickListener when a cell is
     * tapped.
     */
    public final Context context;

    public CtaAdapter(Context context, ArrayList<OptionItem> ctas, int spanCount, AppConfigModel options) {
        this.context = context;
        this.ctas = ctas;
        this.spanCount = spanCount;
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return ctas.size();
    }

    @Override
    public void onBindViewHolder(CtaAdapter.CtaViewHolder holder, int position) {
        // The OptionItem at this position is kept final so the click listener built below captures
        // it.
        final OptionItem cta = ctas.get(position);
        // Reset to visible first because a recycled holder may still be hidden from an earlier
        // cell with an unknown type.
        holder.image.setVisibility(View.VISIBLE);
        // A non-null icon name wins over type: it is appended to the icon base URL and loaded with
        // Glide using the shared placeholder options.
        if (cta.icon != null) {
            String ctaIcon = UrlBuilder.create("https://www.app-backend.example/api/compicon/ctas/").append(cta.icon).toString();
            // Glide's into replaces any earlier load aimed at this ImageView, so a recycled cell
            // does not show the previous cell's icon.
            Glide.with(context).load(ctaIcon).apply(AppUtils.createPlaceholderOptions()).into(holder.image);
        } else {
            // Types 0 to 38 each select one bundled drawable, which is passed with the config to
            // ViewStyler.setItemIcon; the checks run in order until one matches.
            if (cta.type == 0) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_whatsapp);
            } else if (cta.type == 1) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_line);
            } else if (cta.type == 2) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_phone);
            } else if (cta.type == 3) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_email);
            } else if (cta.type == 4) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_facebook);
            } else if (cta.type == 5) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_twitter);
            } else if (cta.type == 6) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_instagram);
            } else if (cta.type == 7) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_link);
            } else if (cta.type == 8) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_topup);
            } else if (cta.type == 9) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_withdraw);
            } else if (cta.type == 10) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_admin);
            } else if (cta.type == 11) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_product);
            } else if (cta.type == 12) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_near_me);
            } else if (cta.type == 13) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_cart);
            } else if (cta.type == 14) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_account);
            } else if (cta.type == 15) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_search);
            } else if (cta.type == 16) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_register_driver);
            } else if (cta.type == 17) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_register_partner);
            } else if (cta.type == 18) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_form);
            } else if (cta.type == 19) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_shopping);
            } else if (cta.type == 20) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_discussion);
            } else if (cta.type == 21) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_balance);
            } else if (cta.type == 22) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_message_list);
            } else if (cta.type == 23) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_profile);
            } else if (cta.type == 24) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_address);
            } else if (cta.type == 25) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_password);
            } else if (cta.type == 26) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_referral);
            } else if (cta.type == 27) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_referral_list);
            } else if (cta.type == 28) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_back);
            } else if (cta.type == 29) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_logout);
            } else if (cta.type == 30) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_driver_maps);
            } else if (cta.type == 31) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_driver_waiting);
            } else if (cta.type == 32) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_driver_done);
            } else if (cta.type == 33) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_driver_cancel);
            } else if (cta.type == 34) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_partner_sales);
            } else if (cta.type == 35) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_partner_product);
            } else if (cta.type == 36) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_partner_discount);
            } else if (cta.type == 37) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_partner_cancel);
            } else if (cta.type == 38) {
                ViewStyler.setItemIcon(context, holder.image, options, R.drawable.ic_cta_customer_point);
            } else {
                // Any other type, negative or above 38, leaves no icon: the image is hidden but
                // the cell still gets a click listener.
                holder.image.setVisibility(View.GONE);
            }
        }
        // Apply item style using ViewStyler
        ViewStyler.applyItemStyle(context, holder.image, options, 0);
        // Set onClick listener untuk aksi CTA
        holder.itemView.setOnClickListener(new CtaClickListener(this, cta));
        // Padding in pixels depends on the icon source: remote icons get none, built-in ones get
        // 24 on each side when spanCount is at most 4 and 8 otherwise, so spanCount 5 gives 8.
        if (cta.icon != null) {
            holder.image.setPadding(0, 0, 0, 0);
        } else if (spanCount <= 4) {
            holder.image.setPadding(24, 24, 24, 24);
        } else {
            holder.image.setPadding(8, 8, 8, 8);
        }
    }

    @Override
    public CtaAdapter.CtaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_app_cta_grid, parent, false);
        return new CtaViewHolder(view);
    }


    /**
     * Holds the single ImageView looked up once per inflated cell, so binding needs no further
     * findViewById calls.
     */
    public static class CtaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public CtaViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

}
