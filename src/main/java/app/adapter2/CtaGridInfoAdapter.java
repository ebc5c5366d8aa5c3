/*
 * Binds a list of OptionItem CTA entries into grid cards for one ScreenComponent.
 * onCreateViewHolder inflates one shared layout into a CtaViewHolder, which caches its icon, card
 * and title views. onBindViewHolder then paints the card, picks the icon, attaches a
 * SegmentCtaClickListener that receives this adapter and the item, sets the title, and finally
 * sizes padding and text from columns. The only state shared across binds is the final fields set
 * in the constructor, so every cell of one adapter follows the same column rules.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import app.model.OptionItem;
import app.model.ScreenComponent;
import app.mycomponent.CtaFormFragment;
import app.util.UrlBuilder;
import app.util.ViewUtils;
import app.util2.AppUtils;
import app.util2.ViewStyler;

/**
 * Grid of CTA buttons for one component. Each cell shows either a remote icon or a built-in white
 * icon picked by item type. columns sets the icon padding and title size.
 */
public class CtaGridInfoAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<OptionItem> items;
    public final ScreenComponent component;
    /**
     * Neither label nor name is read during binding. They stay reachable through the adapter
     * reference that each SegmentCtaClickListener receives.
     */
    public final String label, name;
    /**
     * Fixed at construction and read on every bind. For example, 3 gives 24 px icon padding and
     * the layout's own title size, and 5 gives 8 px padding and the extra-small title dimen.
     */
    public final int columns;
    /**
     * Like component, host is not read during binding. It is only reachable by code that holds
     * this adapter.
     */
    public final CtaFormFragment host;

    /**
     * Arguments are stored by reference, so later edits to the caller's items list appear once the
     * caller notifies the adapter.
     */
    public CtaGridInfoAdapter(Context context, ArrayList<OptionItem> items, ScreenComponent component, String label, int columns, CtaFormFragment host, String name) {
        this.context = context;
        this.items = items;
        this.component = component;
        this.label = label;
        this.columns = columns;
        this.host = host;
        this.name = name;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so items must be non-null or this call throws
        // NullPointerException.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns CtaViewHolder.
        CtaViewHolder ctaViewHolder = (CtaViewHolder) holder;
        OptionItem item = items.get(position);

        // Every card gets colorPrimary, whatever its item.
        ctaViewHolder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // A non-null icon name is loaded from the remote CTA icon folder and overrides the
        // type-based icon.
        if (item.icon != null) {
            // The icon name is appended to the fixed CTA icon base path to form the full address
            // Glide loads.
            String url = UrlBuilder.of("https://www.appmaker.example/api/compicon/ctas/").append(item.icon).toString();
            // Glide loads asynchronously into this ImageView, and a later load or clear on the
            // same view supersedes a pending request.
            Glide.with(context).load(url)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(ctaViewHolder.icon);
        } else {
            // Built-in icon for each CTA type
            switch (item.type) {
                // Types 0 to 38 each map to one drawable. Any other type clears the image view, so
                // a recycled holder shows no previous cell's icon.
                case 0:
                    // Each case differs only in the drawable id. The context and target view stay
                    // the same, so a new type needs just one more case.
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_whatsapp);
                    break;

                case 1:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_line);
                    break;

                case 2:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_phone);
                    break;

                case 3:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_email);
                    break;

                case 4:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_facebook);
                    break;

                case 5:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_twitter);
                    break;

                case 6:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_instagram);
                    break;

                case 7:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_link);
                    break;

                case 8:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_topup);
                    break;

                case 9:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_withdraw);
                    break;

                case 10:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_admin);
                    break;

                case 11:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_product);
                    break;

                case 12:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_near_me);
                    break;

                case 13:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_cart);
                    break;

                case 14:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_account);
                    break;

                case 15:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_search);
                    break;

                case 16:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_register_driver);
                    break;

                case 17:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_register_partner);
                    break;

                case 18:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_form);
                    break;

                case 19:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_shopping);
                    break;

                case 20:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_discussion);
                    break;

                case 21:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_balance);
                    break;

                case 22:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_message_list);
                    break;

                case 23:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_profile);
                    break;

                case 24:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_address);
                    break;

                case 25:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_password);
                    break;

                case 26:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_referral);
                    break;

                case 27:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_referral_list);
                    break;

                case 28:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_back);
                    break;

                case 29:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_logout);
                    break;

                case 30:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_driver_maps);
                    break;

                case 31:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_driver_waiting);
                    break;

                case 32:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_driver_done);
                    break;

                case 33:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_driver_cancel);
                    break;

                case 34:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_partner_sales);
                    break;

                case 35:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_partner_product);
                    break;

                case 36:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_partner_discount);
                    break;

                case 37:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_partner_cancel);
                    break;

                case 38:
                    ViewStyler.setWhiteIcon(context, ctaViewHolder.icon, R.drawable.ic_cta_customer_point);
                    break;

                default:
                    // The Glide request is cleared before the image is nulled. Otherwise a remote
                    // load still pending from an earlier item could land in this recycled view
                    // afterwards.
                    Glide.with(context).clear(ctaViewHolder.icon);
                    ctaViewHolder.icon.setImageDrawable(null);
                    break;
            }
        }

        // A fresh listener is bound on each bind, so a recycled holder always acts on its current
        // item.
        ctaViewHolder.itemView.setOnClickListener(new SegmentCtaClickListener(this, item));

        // A null description is set explicitly so a recycled view shows no old title.
        if (item.description != null) {
            ctaViewHolder.title.setText(item.description);
        } else {
            ctaViewHolder.title.setText(null);
        }

        // Remote icons fill the view with no inset. Built-in icons get raw-pixel padding: 24 px at
        // up to 4 columns, 8 px above that.
        if (item.icon != null) {
            // Zero padding removes any inset left on a recycled holder by a built-in icon from an
            // earlier bind.
            ctaViewHolder.icon.setPadding(0, 0, 0, 0);
        } else {
            if (columns <= 4) {
                // These values are raw pixels, not dp, so the visible inset shrinks on denser
                // screens.
                ctaViewHolder.icon.setPadding(24, 24, 24, 24);
            } else {
                // Dense grids leave little room per cell, so the inset drops to 8 px. For example,
                // 5 columns takes this branch.
                ctaViewHolder.icon.setPadding(8, 8, 8, 8);
            }
        }

        // Below 4 columns the title keeps the layout's size. Since columns is final, every cell of
        // this adapter shares the same branch.
        if (columns == 4) {
            // Exactly 4 columns picks text_size_very_small, while 5 or more picks the smaller
            // text_size_xvery_small on the next branch.
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_very_small, ctaViewHolder.title, 0);
        } else if (columns > 4) {
            ViewUtils.setTextSizeFromDimen(context, R.dimen.text_size_xvery_small, ctaViewHolder.title, 0);
        }
    }

    /**
     * The annotation promises callers a non-null holder, which holds because a new CtaViewHolder
     * is always returned.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all cells, and viewType is ignored.
        View header = LayoutInflater.from(context).inflate(R.layout.list_my_component_cta_grid_info, parent, false);
        // Despite the variable name, this inflated view is an ordinary grid cell, not a header.
        return new CtaViewHolder(header);
    }

    /**
     * Caches the three views looked up once per inflated cell, so binding never searches the view
     * tree again.
     */
    public static class CtaViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final CardView card;
        public final TextView title;

        public CtaViewHolder(View itemView) {
            // The parent stores itemView, which onBindViewHolder later uses for the whole-cell
            // click listener.
            super(itemView);
            // These ids are referenced through com.welvevex.buataplikasiandroid.R. The inflated layout must contain
            // views with those id names, or the fields are null.
            icon = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            // This R is the imported class, the same one written out in full on the neighbouring
            // lines.
            card = itemView.findViewById(R.id.list_layout);
            title = itemView.findViewById(com.welvevex.buataplikasiandroid.R.id.title);
        }
    }

}
