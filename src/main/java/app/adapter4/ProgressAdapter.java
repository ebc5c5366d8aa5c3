/*
 * Shows insight rows, each with a name, a value, an icon progress bar and an animated counter.
 * Binding starts three things. A Glide bitmap load puts the icon on the bar through
 * IconBitmapTarget, and the bar runs its own progress animation. A ValueAnimator counts the number
 * text up from 0 to the row's count through CountAnimatorListener. Every bar uses the first item's
 * count as its maximum.
 */
package app.adapter4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welvevex.buataplikasiandroid.R;

import app.model.InsightReport;

import java.util.ArrayList;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressHolder> {

    public final Context context;
    public final ArrayList<InsightReport> items;


    public static  class ProgressHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView value;
        public final TextView count;
        public final IconRoundCornerProgressBar bar;
        /**
         * The count animation currently running for this row, kept so that a rebind can cancel it
         * before starting a new one; two live animators would otherwise write to the same text
         * view.
         */
        private ValueAnimator countAnimator;

        public ProgressHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.click_name);
            value = itemView.findViewById(R.id.click_value);
            count = itemView.findViewById(R.id.click_count);
            bar = itemView.findViewById(R.id.progress_bar_link_click);
        }
    }

    public ProgressAdapter(Context context, ArrayList<InsightReport> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ProgressAdapter.ProgressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_click, parent, false);
        return new ProgressAdapter.ProgressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProgressAdapter.ProgressHolder holder, int position) {
        InsightReport report = items.get(position);

        holder.name.setText(report.name);
        holder.value.setText(report.value);

        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(report.icon);
        // The target writes the loaded bitmap into this holder's bar through setIconImageBitmap.
        builder.into(new IconBitmapTarget(this, holder));

        // the first item's count is used as the maximum of every bar
        holder.bar.setMax(items.get(0).count);
        // With counts 200, 150 and 50 in that order, the rows fill to 200 of 200, 150 of 200 and
        // 50 of 200.
        holder.bar.setProgress(report.count);
        holder.bar.enableAnimation();
        // enableAnimation and the speed scale affect only the bar's own fill animation, not the
        // number text.
        holder.bar.setAnimationSpeedScale(4);

        // A recycled holder may still be counting for its previous row; cancelling it stops stale
        // values reaching the count text.
        if (holder.countAnimator != null) {
            holder.countAnimator.cancel();
        }
        ValueAnimator animation = new ValueAnimator();
        holder.countAnimator = animation;
        // The animated value runs from 0 to the row's count over 1500 ms, and
        // CountAnimatorListener prints each step into the count view.
        animation.setObjectValues(0, report.count);
        animation.addUpdateListener(new CountAnimatorListener(this, holder));
        animation.setDuration(1500);
        animation.start();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
