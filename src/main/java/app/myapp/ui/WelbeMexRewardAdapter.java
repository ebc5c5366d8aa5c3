/*
 * RecyclerView adapter listing driver rewards, each with courier name, required points, reward
 * amount, a category icon and an update button. The courier name comes from the host fragment's
 * couriers with the vehicle_type array as fallback. The icon comes from driverIcons or else a
 * bundled drawable per driver type, and the button opens the reward's edit screen via
 * WelbeMexRewardClickListener.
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

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.AppConfigModel;
import app.model.Courier;
import app.model.DriverReward;
import app.myapp3.WelbeMexRewardFragment;
import app.util.UrlBuilder;
import app.util2.AppUtils;

public class WelbeMexRewardAdapter extends RecyclerView.Adapter {

    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        public final TextView courrierType;

        public final TextView points;

        public final TextView reward;

        public final ImageView categoryIcon;

        public Button updateButton;

        public RewardViewHolder(View view) {
            super(view);
            this.courrierType = view.findViewById(R.id.courrier_type);
            this.points = view.findViewById(R.id.points);
            this.reward = view.findViewById(R.id.reward);
            this.updateButton = view.findViewById(R.id.update_button);
            this.categoryIcon = view.findViewById(R.id.icon_category);
        }
    }

    public Context context;

    public AppConfigModel app;

    public WelbeMexRewardFragment host;

    public ArrayList<DriverReward> rewards;

    /**
     * Courier entries whose icon names, when set, override the bundled drawable for that driver
     * type.
     */
    public ArrayList<Courier> driverIcons;

    public WelbeMexRewardAdapter(Context context, ArrayList<DriverReward> rewards, AppConfigModel app, WelbeMexRewardFragment host, ArrayList<Courier> driverIcons) {
        this.context = context;
        this.rewards = rewards;
        this.app = app;
        this.host = host;
        this.driverIcons = driverIcons;
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardViewHolder viewHolder = (RewardViewHolder)holder;
        DriverReward reward = rewards.get(position);

        // Courier name from the host's list, else the vehicle type names
        String[] vehicleTypes = host.getResources().getStringArray(R.array.vehicle_type);
        String courierType = null;
        // The first courier whose type equals driverType decides: its name, else vehicleTypes at
        // its list index. Example: couriers [type 3 "Pickup", type 1 without name] give "Pickup"
        // for driverType 3 and vehicleTypes[1] for driverType 1.
        for (int i = 0; i < host.couriers.size(); i++) {
            Courier courier = host.couriers.get(i);
            if (courier != null && courier.courierType == reward.driverType) {
                if (courier.name != null) {
                    courierType = courier.name;
                } else if (i < vehicleTypes.length) {
                    courierType = vehicleTypes[i];
                }
                break;
            }
        }
        // With no name found, driverType indexes vehicleTypes directly if in range; otherwise the
        // text is set to null, which a TextView shows as empty.
        viewHolder.courrierType.setText(courierType == null && reward.driverType < vehicleTypes.length ? vehicleTypes[reward.driverType] : courierType);
        viewHolder.points.setText(String.format(Locale.getDefault(), context.getString(R.string.driver_points_point), reward.points));
        // The reward amount is grouped for the default locale, so 25000 becomes "25,000" under
        // English before it is put into driver_points_reward.
        viewHolder.reward.setText(String.format(Locale.getDefault(), context.getString(R.string.driver_points_reward), NumberFormat.getNumberInstance(Locale.getDefault()).format(reward.reward)));
        // A new listener on each bind ties the button to the reward shown now, not the one this
        // recycled holder showed before.
        viewHolder.updateButton.setOnClickListener(new WelbeMexRewardClickListener(this, reward));

        boolean isFound = false;
        // All entries are scanned without a break; the last match starts the request Glide keeps
        // for this view.
        for (Courier driverIcon : driverIcons) {
            if (driverIcon != null && driverIcon.icon != null && driverIcon.courierType == reward.driverType) {
                String iconUrl = UrlBuilder.start("https://www.app-builder.example/api/appdrivericon/").append(driverIcon.icon).toString();
                Glide.with(context).load(iconUrl).apply(AppUtils.createPlaceholderOptions()).into(viewHolder.categoryIcon);
                isFound = true;
            }
        }

        if (!isFound) {
            // Cancelling here stops a load begun for this holder's previous row from landing after
            // the fallback drawable is set.
            Glide.with(context).clear(viewHolder.categoryIcon);
            // Driver types 1 to 8 map to their own drawables; any other value, including 0, gets
            // the generic driver icon.
            if (reward.driverType == 1) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_car);
            } else if (reward.driverType == 2) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_truck_mini);
            } else if (reward.driverType == 3) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_truck);
            } else if (reward.driverType == 4) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_bus_mini);
            } else if (reward.driverType == 5) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_bus);
            } else if (reward.driverType == 6) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_tricycle);
            } else if (reward.driverType == 7) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_service);
            } else if (reward.driverType == 8) {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_other);
            } else {
                viewHolder.categoryIcon.setImageResource(R.drawable.ic_driver_driver);
            }
        }

        viewHolder.updateButton.setText(R.string.my_app_driver_points_update_button);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_driver_point_reward, parent, false);
        return new RewardViewHolder(itemView);
    }
}
