/*
 * Lists point-to-money reward tiers, one row per PointsReward, showing the points required and the
 * rupiah reward. Each row's edit button gets a BalancePointRewardClickListener. That listener
 * reads this adapter's context, selectedAppId and listener fragment to start the update screen.
 * Rows are inflated from list_balance_point_reward.
 */
package app.myapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.model.PointsReward;
import app.myapp3.PointRewardFragment;

public class BalancePointRewardAdapter extends RecyclerView.Adapter<BalancePointRewardAdapter.RewardViewHolder> {

    public final ArrayList<PointsReward> rewards;
    public final Context context;
    public final PointRewardFragment listener;
    /**
     * Never read here; the click listener forwards it as an intent extra.
     */
    public final String selectedAppId;

    public BalancePointRewardAdapter(Context context, ArrayList<PointsReward> rewards, PointRewardFragment listener, String selectedAppId) {

        this.context = context;
        this.rewards = rewards;
        this.listener = listener;
        this.selectedAppId = selectedAppId;
    }

    @Override
    public int getItemCount() {

        return rewards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {

        PointsReward reward = rewards.get(position);

        // Uses the same balance_point_format pattern as the category list, so points read alike on
        // both screens.
        holder.points.setText(String.format(Locale.getDefault(), context.getString(R.string.balance_point_format), reward.points));
        // Gives two spaces after "Rp", as in the category list. For example, reward 5000 in an
        // English locale shows "Rp  5,000".
        holder.reward.setText(String.format(Locale.getDefault(), "%s %s", "Rp ", NumberFormat.getNumberInstance(Locale.getDefault()).format(reward.reward)));

        // The tapped PointsReward travels in the listener, and its uniqueId becomes an intent
        // extra.
        holder.editButton.setOnClickListener(new BalancePointRewardClickListener(BalancePointRewardAdapter.this, reward));
        holder.editButton.setText(R.string.my_app_balance_point_button_edit);
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.list_balance_point_reward, parent, false);
        return new RewardViewHolder(itemView);
    }

    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        public TextView points;
        public TextView reward;
        public Button editButton;

        public RewardViewHolder(View itemView) {

            super(itemView);

            points = itemView.findViewById(R.id.points);
            reward = itemView.findViewById(R.id.reward);
            editButton = itemView.findViewById(R.id.edit_reward);
        }
    }
}
