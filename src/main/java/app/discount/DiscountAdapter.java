/*
 * Shows the vouchers held in discountState as cards in a RecyclerView, one inflated
 * list_my_app_discount row per voucher. onCreateViewHolder inflates a row and caches its views in
 * DiscountViewHolder. onBindViewHolder fills those views from the voucher at that position and
 * attaches fresh edit, copy and delete click listeners. Those listeners reach back through the
 * public fields: context for strings and dialogs, discountFragment for the edit dialog and list
 * refresh, preferences for login state and request headers, and deleteRequest, which the delete
 * flow overwrites with each new request.
 */
package app.discount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import app.billing.DateUtils;
import app.model.AppConfigModel;
import app.model.Voucher;
import app.myapp3.MyAppDiscountFragment;
import app.session.AppPrefs;

import discount.DiscountEditFormFragment;

import java.text.NumberFormat;
import java.util.Locale;

public class DiscountAdapter extends RecyclerView.Adapter
{
    public static final String TAG = DiscountEditFormFragment.class.getSimpleName();

    public final Context context;
    /**
     * Its discounts list is the data source: getItemCount and onBindViewHolder both index it, so
     * the adapter must be notified whenever it changes.
     */
    public final AppConfigModel discountState;
    public final MyAppDiscountFragment discountFragment;

    /**
     * Not final because the delete dialog listener replaces it with the request it builds each
     * time a delete is confirmed.
     */
    public StringRequest deleteRequest;
    public final AppPrefs preferences;

    public DiscountAdapter(Context context, AppConfigModel discountState, MyAppDiscountFragment discountFragment, StringRequest deleteRequest, AppPrefs preferences)
    {
        this.context = context;
        this.discountState = discountState;
        this.discountFragment = discountFragment;
        this.deleteRequest = deleteRequest;
        this.preferences = preferences;
    }

    @Override
    public int getItemCount()
    {
        return discountState.discounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever returns a DiscountViewHolder.
        DiscountViewHolder mHolder = (DiscountViewHolder) holder;
        Voucher discount = discountState.discounts.get(position);
        mHolder.title.setText(String.format(
                Locale.getDefault(), context.getString(R.string.discount_description), discount.code
        ));

        // Rows are recycled, so a voucher with no end date must clear the text; otherwise the date
        // of an earlier voucher shown in this row would remain.
        if (discount.endDate != null)
            mHolder.expirationDate.setText(String.format(
                    Locale.getDefault(), context.getString(R.string.my_app_discount_expiration_text),
                    DateUtils.formatDate(discount.endDate)
            ));
        else
            mHolder.expirationDate.setText("");

        // Type 1 uses the percent template and every other type uses the price template; the value
        // goes in through String.valueOf, so both templates must take it as a string placeholder.
        if (discount.type == 1)
        {
            mHolder.expirationPriceOff.setText(String.format(
                    Locale.getDefault(), context.getString(R.string.my_app_discount_type_percent), String.valueOf(discount.value)
            ));
        }
        else
        {
            mHolder.expirationPriceOff.setText(String.format(
                    Locale.getDefault(), context.getString(R.string.my_app_discount_type_price), String.valueOf(discount.value)
            ));
        }

        mHolder.quantity.setText(String.format(
                Locale.getDefault(), context.getString(R.string.my_app_discount_quantity_text), discount.quantity
        ));
        // New listeners are made on every bind so each one captures the voucher now at this
        // position, not the one a recycled row showed before.
        mHolder.editLayout.setOnClickListener(new DiscountEditClickListener(this, discount));
        mHolder.copyLayout.setOnClickListener(new DiscountCopyClickListener(this, discount));
        mHolder.deleteLayout.setOnClickListener(new DiscountDeleteClickListener(this, discount));

        // Style 1 is labelled cashback; any other value falls back to the price label.
        if (discount.style == 1)
        {
            mHolder.style.setText(context.getString(R.string.my_app_discount_style_cashback));
        }
        else
        {
            mHolder.style.setText(context.getString(R.string.my_app_discount_style_price));
        }

        // A minimum of 0 shows "Rp -"; otherwise the amount is grouped by the device locale, e.g.
        // 50000 becomes "Rp 50,000" under an English locale or "Rp 50.000" under an Indonesian
        // one.
        if (discount.minPrice != 0)
        {
            NumberFormat currency = NumberFormat.getNumberInstance(Locale.getDefault());
            mHolder.minPurchase.setText(String.format(Locale.getDefault(), "Rp %s", currency.format(discount.minPrice)));
        }
        else
        {
            mHolder.minPurchase.setText(String.format(Locale.getDefault(), "Rp %s", "-"));
        }

        int discountCategory = discount.category;

        String categoryName;
        // Categories 0 to 6 each have their own label; any other value, including a negative one,
        // gets the discount_category_null text.
        switch (discountCategory) {
            case 0:
                categoryName = context.getResources().getString(R.string.discount_category_product);
                break;
            case 1:
                categoryName = context.getResources().getString(R.string.discount_category_shipping);
                break;
            case 2:
                categoryName = context.getResources().getString(R.string.discount_category_product_and_shipping);
                break;
            case 3:
                categoryName = context.getResources().getString(R.string.discount_category_service);
                break;
            case 4:
                categoryName = context.getResources().getString(R.string.discount_category_courier);
                break;
            case 5:
                categoryName = context.getResources().getString(R.string.discount_category_digital);
                break;
            case 6:
                categoryName = context.getResources().getString(R.string.discount_category_ppob);
                break;
            default:
                categoryName = context.getResources().getString(R.string.discount_category_null);
                break;
        }

        mHolder.category.setText(categoryName);

        // A voucher with a partner id is credited to that partner by name and shown with the
        // partner icon; without one it is shown as the owner's own.
        if (discount.partnerViewUid != null)
        {
            mHolder.discountName.setText(discount.partnerName);
            mHolder.icon.setImageResource(R.drawable.ic_partner_discount);
        }
        else
        {
            mHolder.discountName.setText(context.getString(R.string.my_list_discount_name_owner));
            mHolder.icon.setImageResource(R.drawable.ic_owner_discount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.list_my_app_discount, parent, false);
        return new DiscountViewHolder(view);
    }

    /**
     * Looks up each row view once at creation, so binding a recycled row does not search the view
     * hierarchy again.
     */
    public static class DiscountViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView category, discountName, title, expirationDate, expirationPriceOff, quantity, style, minPurchase;
        public final LinearLayout editLayout;
        public final ImageView copyLayout, deleteLayout, icon;

        public DiscountViewHolder(View itemView)
        {
            super(itemView);
            title = itemView.findViewById(R.id.list_my_app_discount_title);
            expirationDate = itemView.findViewById(R.id.list_my_app_discount_expiration_date);
            expirationPriceOff = itemView.findViewById(R.id.list_my_app_discount_expiration_price_off);
            quantity = itemView.findViewById(R.id.list_my_app_discount_qty);
            style = itemView.findViewById(R.id.list_my_app_discount_style);
            editLayout = itemView.findViewById(R.id.edit_layout);
            copyLayout = itemView.findViewById(R.id.copy_layout);
            deleteLayout = itemView.findViewById(R.id.delete_layout);
            minPurchase = itemView.findViewById(R.id.min_purchase);
            category = itemView.findViewById(R.id.category);
            discountName = itemView.findViewById(R.id.name_discount);
            icon = itemView.findViewById(R.id.icon_discount);
        }
    }
}
