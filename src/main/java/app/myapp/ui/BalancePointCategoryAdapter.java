/*
 * Lists point-earning categories, one row per PointsReward, for a balance-point settings screen.
 * Each row's label and icon come from the entry's orderCategory code, and its amount and points
 * come from the entry's multiples and points. The edit button opens editing through a
 * PointsOrderEditClickListener that holds the adapter and the tapped entry. Rows are inflated from
 * list_balance_point_order, and their views are looked up once per holder.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.PointsReward;
import app.myapp3.PointOrderListFragment;

public class BalancePointCategoryAdapter extends RecyclerView.Adapter<BalancePointCategoryAdapter.CategoryViewHolder> {

    public final ArrayList<PointsReward> categories;
    public final Context context;
    public final String title;
    public final PointOrderListFragment callback;

    public BalancePointCategoryAdapter(Context context, ArrayList<PointsReward> categories, PointOrderListFragment callback, String title) {

        this.context = context;
        this.categories = categories;
        this.callback = callback;
        this.title = title;
    }

    @Override
    public int getItemCount() {

        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        PointsReward category = categories.get(position);

        // Codes 0 to 7 each pick a label and an icon. Any other code matches no branch and leaves
        // the name and icon as they are in the holder.
        if (category.orderCategory == 0) {

            holder.name.setText(R.string.balance_point_category_product);
            holder.icon.setImageResource(R.drawable.ic_product_point);
        }
        else if (category.orderCategory == 1) {

            holder.name.setText(R.string.balance_point_category_service);
            holder.icon.setImageResource(R.drawable.ic_service_point);
        }
        else if (category.orderCategory == 2) {

            holder.name.setText(R.string.balance_point_category_courier);
            holder.icon.setImageResource(R.drawable.ic_courrier_point);
        }
        else if (category.orderCategory == 3) {

            holder.name.setText(R.string.balance_point_category_product_and_courier);
            holder.icon.setImageResource(R.drawable.ic_product_and_courrier_point);
        }
        else if (category.orderCategory == 4) {

            holder.name.setText(R.string.balance_point_category_topup);
            holder.icon.setImageResource(R.drawable.ic_top_up_point);
        }
        else if (category.orderCategory == 5) {

            holder.name.setText(R.string.balance_point_category_withdrawal);
            holder.icon.setImageResource(R.drawable.ic_withdrawal_point);
        }
        else if (category.orderCategory == 6) {

            // Codes 6 and 7 share the ic_ppob_point icon and differ only in their label.
            holder.name.setText(R.string.balance_point_category_digital);
            holder.icon.setImageResource(R.drawable.ic_ppob_point);
        }

        else if (category.orderCategory == 7) {

            holder.name.setText(R.string.balance_point_category_ppob);
            holder.icon.setImageResource(R.drawable.ic_ppob_point);
        }

        // "Rp " already ends in a space and the format adds another. For example, multiples 10000
        // in an English locale becomes "Rp  10,000", with the number grouped by the device locale.
        holder.multiples.setText(String.format(Locale.getDefault(), "%s %s", "Rp ", NumberFormat.getNumberInstance(Locale.getDefault()).format(category.multiples)));
        // The balance_point_format resource supplies the pattern, and the default locale decides
        // digit formatting.
        holder.points.setText(String.format(Locale.getDefault(), context.getString(R.string.balance_point_format), category.points));

        // The listener captures the whole entry, not the position, so it still refers to the right
        // entry if rows shift.
        holder.editButton.setOnClickListener(new PointsOrderEditClickListener(BalancePointCategoryAdapter.this, category));
        // The button label is set again on each bind, not only in the layout.
        holder.editButton.setText(R.string.my_app_balance_point_button_edit);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_balance_point_order, parent, false);
        return new CategoryViewHolder(itemView);
    }

    /**
     * Fields are not final but are only assigned in this constructor.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public TextView points;
        public TextView multiples;
        public Button editButton;

        public CategoryViewHolder(View itemView) {

            super(itemView);

            icon = itemView.findViewById(R.id.icon_category);
            name = itemView.findViewById(R.id.name_category);
            points = itemView.findViewById(R.id.points);
            multiples = itemView.findViewById(R.id.multiples);
            editButton = itemView.findViewById(R.id.edit_point);
        }
    }
}
