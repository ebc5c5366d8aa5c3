/*
 * Shows one slot per entry in a list of Courier drivers, each with an icon fetched from the
 * driver-icon base url plus the courier's icon value and a name label. When a slot's Courier is
 * null, or has no name, the label falls back to the vehicle_type array entry at the same position.
 * Past the end of that array the label is cleared. Tapping a slot gives the adapter and the slot's
 * position to DriverIconClickListener, which fills in the panel fragment's form.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.util.UrlBuilder;
import app.model.Courier;
import app.myapp3.DriverIconFragment;
import app.util2.AppUtils;

public class DriverIconAdapter extends RecyclerView.Adapter<DriverIconAdapter.DriverIconViewHolder> {

    public Context context;
    public ArrayList<Courier> drivers;
    public DriverIconFragment panel;

    public static class DriverIconViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView name;

        public DriverIconViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.image_driver_icon);
            this.name = itemView.findViewById(R.id.name_driver_icon);
        }
    }

    public DriverIconAdapter(Context context, ArrayList<Courier> drivers, DriverIconFragment panel) {
        this.context = context;
        this.drivers = drivers;
        this.panel = panel;
    }

    @Override
    public int getItemCount() {
        return this.drivers.size();
    }

    @Override
    public void onBindViewHolder(DriverIconViewHolder viewHolder, int position) {
        DriverIconViewHolder holder = viewHolder;
        Courier driver = this.drivers.get(position);
        // The fallback label is matched by index, so slot order must follow the vehicle_type
        // array's order. For example, a null courier at position 2 shows vehicleType[2].
        String[] vehicleType = this.context.getResources().getStringArray(R.array.vehicle_type);
        if (driver != null) {
            if (driver.icon != null) {
                // No image is requested when the icon value is null.
                Glide.with(this.context)
                        .load(UrlBuilder.from("https://www.appbuilder.example/api/appdrivericon/").append(driver.icon).toString()).apply(AppUtils.createPlaceholderOptions())
                        .into(holder.icon);
            }
            if (driver.name != null) {
                holder.name.setText(driver.name);
            } else if (position < vehicleType.length) {
                holder.name.setText(vehicleType[position]);
            } else {
                // Passing null clears any text left over from a recycled holder, so the slot shows
                // no name.
                holder.name.setText(null);
            }
        } else if (position < vehicleType.length) {
            holder.name.setText(vehicleType[position]);
        } else {
            holder.name.setText(null);
        }
        // The listener holds the position from bind time and uses it to index panel.drivers, not
        // this adapter's own drivers list.
        holder.itemView.setOnClickListener(new DriverIconClickListener(this, position));
    }

    @Override
    public DriverIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_my_app_driver_icon, parent, false);
        return new DriverIconViewHolder(view);
    }
}
