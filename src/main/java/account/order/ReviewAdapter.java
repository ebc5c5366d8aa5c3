/*
 * Shows the user's reviews in a ListView-style adapter backed by its own reviews list. Each row
 * shows the reviewed order's icon and title, the reviewer, the date, the comment and rating stars.
 * Tapping the button, title or icon opens the order detail screen. The more button starts a chain:
 * ReviewMoreClickListener opens a popup menu, ReviewDeleteMenuListener asks for confirmation, and
 * ReviewDeleteConfirmListener sends a ReviewDeleteRequest whose response listener removes the
 * review from reviews and refreshes the list.
 */
package account.order;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellDetailActivity;

import java.util.ArrayList;

import app.account.AccountReviewFragment;
import app.model.ReviewItem;
import app.session.AppPrefs;
import app.util.StringUtils;
import app.util2.AppUtils;

public class ReviewAdapter extends ArrayAdapter<ReviewItem> {

    public static final String TAG = ReviewAdapter.class.getSimpleName();

    /**
     * The list shown. The delete response listener removes entries from it, so it and getCount
     * stay in step.
     */
    public ArrayList<ReviewItem> reviews;
    public Context context;
    public int resource;
    /**
     * Holds the login state checked before a delete and the token and language sent with it.
     */
    public AppPrefs session;
    /**
     * Replaced by ReviewDeleteConfirmListener with each new delete request before that request is
     * queued.
     */
    public StringRequest request;

    public ReviewAdapter(Context context, int resource, ArrayList<ReviewItem> reviews, AccountReviewFragment fragment, StringRequest request) {
        // The superclass gets no items, which is why getCount is overridden and getView reads from
        // reviews directly.
        super(context, resource);
        this.context = context;
        this.resource = resource;
        this.reviews = reviews;
        this.request = request;
        this.session = new AppPrefs(context);
    }

    @Override
    public int getCount() {
        // Counts the adapter's own list, since the superclass holds no items.
        return reviews.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ReviewItem review = reviews.get(position);

        if (convertView == null) {
            // A fresh row is inflated only when the list has no recycled view to reuse.
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }

        // A new holder is built on every call, reused views included, so the view lookups repeat
        // on each bind.
        final ReviewViewHolder holder = new ReviewViewHolder(convertView);
        convertView.setTag(holder);
        // The builder returned by the helper gets review.photo appended, and the resulting string
        // is the icon URL passed to Glide.
        String iconPath = StringUtils.setTextAndStartBuilder(holder.title, review.title, "https://www.shop.example/api/appicon/").append(review.photo).toString();
        Glide.with(context).load(iconPath).apply(AppUtils.createPlaceholderOptions()).into(holder.icon);
        holder.date.setText(review.creationDate);
        holder.name.setText(review.name);
        holder.comment.setText(review.comment);
        // One listener serves the button, title and icon. It starts the detail screen with a plain
        // startActivity, so no result comes back.
        View.OnClickListener detailListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderSellDetailActivity.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_order_id", review.orderUniqueId);
                context.startActivity(intent);
            }
        };
        holder.viewReview.setOnClickListener(detailListener);
        holder.title.setOnClickListener(detailListener);
        holder.icon.setOnClickListener(detailListener);
        // The cast requires the adapter's context to be an Activity; any other context throws
        // ClassCastException here.
        AppUtils.showRatingStars((Activity) context, holder.ratingLayout, review.rating);
        // Captures this review and its position at bind time; the delete chain later uses both.
        holder.moreButton.setOnClickListener(new ReviewMoreClickListener(this, review, position));
        return convertView;
    }

    /**
     * Holds the row's views so getView can fill them after one lookup each.
     */
    public static class ReviewViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView name;
        public final TextView comment;
        public final TextView date;
        public final Button viewReview;
        public final LinearLayout ratingLayout;
        public final ImageButton moreButton;

        public ReviewViewHolder(View viewItem) {
            icon = viewItem.findViewById(R.id.icon);
            title = viewItem.findViewById(com.welvevex.buataplikasiandroid.R.id.title_text);
            name =  viewItem.findViewById(com.welvevex.buataplikasiandroid.R.id.name);
            comment = viewItem.findViewById(com.welvevex.buataplikasiandroid.R.id.comment);
            date = viewItem.findViewById(com.welvevex.buataplikasiandroid.R.id.date);
            viewReview = viewItem.findViewById(com.welvevex.buataplikasiandroid.R.id.view_review);
            ratingLayout = viewItem.findViewById(com.welvevex.buataplikasiandroid.R.id.rating_layout);
            moreButton = viewItem.findViewById(com.welvevex.buataplikasiandroid.R.id.btn_more);
        }
    }
}
