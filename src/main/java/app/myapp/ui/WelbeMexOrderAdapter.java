/*
 * RecyclerView adapter that lists courier point orders, each with courier name, order type,
 * points, a category icon and an update button. The courier name is looked up in the host
 * fragment's courier list with the vehicle_type string array as fallback. The icon comes from a
 * matching driverIcons entry loaded with Glide, or else a bundled drawable per courier type. The
 * update button opens the order's edit screen through WelbeMexOrderClickListener.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.model.AppConfigModel;
import app.model.Courier;
import app.model.CourierOption;
import app.myapp3.WelbeMexFragment;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class WelbeMexOrderAdapter extends RecyclerView.Adapter {

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public final TextView courrierType;

        public final TextView orderType;

        public final ImageView orderTypeIcon;

        public final TextView points;

        public final ImageView categoryIcon;

        public final Button updateButton;

        public OrderViewHolder(View view) {
            super(view);
            this.courrierType = view.findViewById(R.id.courrier_type);
            this.orderType = view.findViewById(R.id.order_type);
            this.points = view.findViewById(R.id.points);
            this.updateButton = view.findViewById(R.id.update_button);
            this.categoryIcon = view.findViewById(R.id.icon_category);
            this.orderTypeIcon = view.findViewById(R.id.icon_order_type);
        }
    }

    public Context context;

    public AppConfigModel app;

    public WelbeMexFragment host;

    public ArrayList<CourierOption> orders;

    /**
     * Courier entries whose icon names, when set, replace the bundled drawable for their courier
     * type.
     */
    public ArrayList<Courier> driverIcons;

    public WelbeMexOrderAdapter(Context context, ArrayList<CourierOption> orders, AppConfigModel app, WelbeMexFragment host, ArrayList<Courier> driverIcons) {
        this.context = context;
        this.orders = orders;
        this.app = app;
        this.host = host;
        this.driverIcons = driverIcons;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder viewHolder = (OrderViewHolder)holder;
        CourierOption order = orders.get(position);

        // Courier name from the host's list, else the vehicle type names
        String[] vehicleTypes = host.getResources().getStringArray(R.array.vehicle_type);
        String courierType = null;
        // The first courier with a matching type decides: its name if set, otherwise the vehicle
        // type name at that courier's list index i, not at its type. Example: list [type 4 without
        // name, type 2 "Van"] gives "Van" for type 2 and vehicleTypes[0] for type 4.
        for (int i = 0; i < host.courierList.size(); i++) {
            Courier courier = host.courierList.get(i);
            if (courier != null && courier.courierType == order.courrierType) {
                if (courier.name != null) {
                    courierType = courier.name;
                } else if (i < vehicleTypes.length) {
                    courierType = vehicleTypes[i];
                }
                break;
            }
        }
        // With no name found, the type itself indexes vehicleTypes when in range; a type past the
        // array end leaves courierType null, which the TextView shows as empty.
        viewHolder.courrierType.setText(courierType == null && order.courrierType < vehicleTypes.length ? vehicleTypes[order.courrierType] : courierType);
        // orderType indexes driver_points_order_type directly, so it must lie within that array.
        viewHolder.orderType.setText(context.getResources().getStringArray(R.array.driver_points_order_type)[order.orderType]);
        viewHolder.points.setText(String.format(Locale.getDefault(), context.getString(R.string.driver_points_point), order.points));
        viewHolder.updateButton.setOnClickListener(new WelbeMexOrderClickListener(this, order));

        // Only order types 0 and 1 set an icon here.
        if (order.orderType == 0) {
            viewHolder.orderTypeIcon.setImageResource(R.drawable.ic_product_and_courrier_point_grey);
        } else if (order.orderType == 1) {
            viewHolder.orderTypeIcon.setImageResource(R.drawable.ic_courrier_point_grey);
        }

        boolean isFound = false;
        // The loop does not stop at a match, so with several entries of the same type the last
        // load started is the one that stays, as Glide replaces the earlier request on this view.
        for (Courier driverIcon : driverIcons) {
            if (driverIcon != null && driverIcon.icon != null && driverIcon.courierType == order.courrierType) {
                String iconUrl = UrlBuilder.start("https://www.app-builder.example/api/appdrivericon/").append(driverIcon.icon).toString();
                Glide.with(context).load(iconUrl).apply(AppUtils.createPlaceholderOptions()).into(viewHolder.categoryIcon);
                isFound = true;
            }
        }

        if (!isFound) {
            // Clearing cancels a load started for this holder's previous row, which could
            // otherwise finish and replace the drawable set next. Types 1 to 8 each have their own
            // drawable; any other type shows the generic driver icon.
            Glide.with(context).clear(viewHolder.categoryIcon);
            if (order.courrierType == 1) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_car);
            } else if (order.courrierType == 2) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_truck_mini);
            } else if (order.courrierType == 3) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_truck);
            } else if (order.courrierType == 4) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_bus_mini);
            } else if (order.courrierType == 5) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_bus);
            } else if (order.courrierType == 6) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_tricycle);
            } else if (order.courrierType == 7) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_service);
            } else if (order.courrierType == 8) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_other);
            } else {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_driver);
            }
        }

        viewHolder.updateButton.setText(R.string.my_app_driver_points_update_button);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_driver_point_order, parent, false);
        return new OrderViewHolder(itemView);
    }
}
