/*
 * Lists the plugins offered for an app and shows only four of them. These are the ones whose
 * uniqueName matches the Facebook login, Google login, custom display or invoice string resources.
 * Every other entry keeps its position but is collapsed, along with its divider. A visible row
 * shows the icon, name, short description, a price with or without a discount, an activation date
 * that replaces the price, a running-out marker and a free-trial badge. Tapping a visible row
 * hands the Product to PluginItemClickListener, which uses selectedAppViewId and the listener
 * fragment to open the next screen.
 */
package app.myapp.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.Product;
import app.myapp3.MyAppPluginFragment;
import app.billing.DateUtils;
import app.util2.AppUtils;

public class MyAppPluginAdapter extends RecyclerView.Adapter<MyAppPluginAdapter.PluginViewHolder> {

    public final ArrayList<Product> plugins;
    public final Context context;
    /**
     * Passed as an extra by PluginItemClickListener; not used for binding.
     */
    public final String selectedAppViewId;
    /**
     * The fragment that starts the plugin screens, so their results return to it.
     */
    public final MyAppPluginFragment listener;

    public MyAppPluginAdapter(Context context, ArrayList<Product> plugins, String selectedAppViewId, MyAppPluginFragment listener) {

        this.context = context;
        this.plugins = plugins;
        this.selectedAppViewId = selectedAppViewId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no rows are bound.
        if (plugins != null) {

            return plugins.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PluginViewHolder holder, int position) {

        Product plugin = plugins.get(position);

        // Only these four names are shown. Hidden rows are still counted by getItemCount and still
        // take positions.
        if (!(plugin.uniqueName.equals(context.getString(R.string.my_app_plugin_login_facebook))) && !(plugin.uniqueName.equals(context.getString(R.string.my_app_plugin_login_google))) && !(plugin.uniqueName.equals(context.getString(R.string.my_app_plugin_custom_display))) && !(plugin.uniqueName.equals(context.getString(R.string.my_app_plugin_invoice)))) {

            holder.layout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        else {

            holder.layout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(plugin.icon)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(holder.icon);

            holder.icon.setContentDescription(plugin.name);
            holder.name.setText(plugin.name);
            holder.shortDescription.setText(plugin.shortDescription);

            // A non-zero priceBeforeDiscount selects the discount pattern. For example, price
            // 50000 and priceBeforeDiscount 75000 in an English locale pass "50,000" and "75,000"
            // into the resource, and Html.fromHtml renders any markup in it.
            if (plugin.priceBeforeDiscount != 0) {

                Spanned result = Html.fromHtml(String.format(Locale.getDefault(), context.getString(R.string.my_app_plugin_custom_layout_price_with_discount), NumberFormat.getNumberInstance(Locale.getDefault()).format(plugin.price), NumberFormat.getNumberInstance(Locale.getDefault()).format(plugin.priceBeforeDiscount)));
                holder.price.setText(result);
            }

            else {

                Spanned result = Html.fromHtml(String.format(Locale.getDefault(), context.getString(R.string.my_app_plugin_custom_layout_price), NumberFormat.getNumberInstance(Locale.getDefault()).format(plugin.price)));
                holder.price.setText(result);
            }

            // A non-null pluginDate hides the price set above and shows the formatted date
            // instead.
            if (plugin.pluginDate != null) {

                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.GONE);

                // DateUtils.formatDate turns the stored date into text, which goes into the
                // my_app_plugin_date pattern before HTML parsing.
                Spanned result = Html.fromHtml(String.format(Locale.getDefault(), context.getString(R.string.my_app_plugin_date), DateUtils.formatDate(plugin.pluginDate)));
                holder.date.setText(result);
            }

            else {

                holder.dateLayout.setVisibility(View.GONE);
                holder.price.setVisibility(View.VISIBLE);
            }

            // Both branches set the marker, so a recycled row never shows the marker of another
            // plugin.
            if (plugin.runningOut) {

                holder.runningOutIcon.setVisibility(View.VISIBLE);
            }

            else {

                holder.runningOutIcon.setVisibility(View.GONE);
            }

            if (plugin.freeTrialFlag) {

                holder.freeTrialLayout.setVisibility(View.VISIBLE);
                // The number of trial days fills the my_app_plugin_free_trial_days pattern.
                holder.freeTrialDays.setText(String.format(Locale.getDefault(), context.getString(R.string.my_app_plugin_free_trial_days), plugin.freeTrialDays));
            }

            else {

                holder.freeTrialLayout.setVisibility(View.GONE);
            }

            // Set only for visible rows, with the Product itself rather than the position.
            holder.itemView.setOnClickListener(new PluginItemClickListener(MyAppPluginAdapter.this, plugin));
        }
    }

    @NonNull
    @Override
    public PluginViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_my_app_plugin, parent, false);
        return new PluginViewHolder(itemView);
    }

    /**
     * Holds the eleven row views looked up once when the row is inflated.
     */
    public static class PluginViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView name;
        public final TextView shortDescription;
        public final TextView price;
        public final FrameLayout dateLayout;
        public final TextView date;
        public final ImageView runningOutIcon;
        public final RelativeLayout layout;
        public final View divider;
        public final FrameLayout freeTrialLayout;
        public final TextView freeTrialDays;

        public PluginViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.plugin_icon);
            name = itemView.findViewById(R.id.plugin_name);
            shortDescription = itemView.findViewById(R.id.plugin_short_description);
            price = itemView.findViewById(R.id.plugin_price);
            dateLayout = itemView.findViewById(R.id.plugin_date_layout);
            date = itemView.findViewById(R.id.plugin_date);
            runningOutIcon = itemView.findViewById(R.id.running_out);
            // The divider is the view with id line, hidden together with the row for plugins that
            // are not listed.
            divider = itemView.findViewById(R.id.line);
            layout = itemView.findViewById(R.id.plugin_layout);
            freeTrialLayout = itemView.findViewById(R.id.free_trial_layout);
            freeTrialDays = itemView.findViewById(R.id.free_trial_days);
        }
    }
}
