/*
 * Fills a list with the signed-in user's discussion entries. Each row shows the listing image and
 * title, the author name, the comment and the date. Each row has three click paths: the
 * view-discussion button opens the thread through the parent fragment, the title and icon open the
 * listing, and the more button opens a delete popup through MoreMenuListener. The adapter also
 * serves as shared state for the delete flow, because the listener classes read its context and
 * session and write its pendingRequest.
 */
package account.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;
import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.act.item.ItemDiscussionChildAct;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;

import java.util.ArrayList;

import app.account.AccountDiscussionFragment;
import app.util2.AppUtils;
import app.model.UserReview;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.util.StringUtils;

public class DiscussionListAdapter extends ArrayAdapter<UserReview> {
    public static final String TAG = DiscussionListAdapter.class.getSimpleName();
    public Context context;
    /**
     * Row data lives here rather than in ArrayAdapter's own storage. getCount and getView read
     * this list directly.
     */
    public ArrayList<UserReview> discussions;
    public int layoutId;
    public AccountDiscussionFragment parentActivity;
    /**
     * Starts as the request given to the constructor. DeleteDiscussionClickListener overwrites it
     * with each delete request it builds.
     */
    public StringRequest pendingRequest;
    /**
     * Read by DeleteMenuItemListener to check the login state before a delete is offered.
     */
    public AppPrefs session;

    public static class DiscussionViewHolder {
        public final TextView commentView;
        public final TextView dateView;
        public final ImageView icon;
        public final ImageButton moreButton;
        public final TextView nameView;
        public final TextView titleView;
        public final Button viewDiscussionButton;

        public DiscussionViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.titleView = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.title_text);
            this.nameView = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.name);
            this.commentView = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.comment);
            this.dateView = (TextView) view.findViewById(com.welvevex.buataplikasiandroid.R.id.date);
            this.viewDiscussionButton = (Button) view.findViewById(com.welvevex.buataplikasiandroid.R.id.view_discussion);
            this.moreButton = (ImageButton) view.findViewById(com.welvevex.buataplikasiandroid.R.id.btn_more);
        }
    }

    public DiscussionListAdapter(Context context, int i, ArrayList<UserReview> arrayList, AccountDiscussionFragment accountDiscussionFragment, StringRequest apiRequest) {
        // No items are handed to the superclass, so ArrayAdapter's internal list stays empty. Only
        // the overridden getCount and getView reflect the discussions list.
        super(context, i);
        this.context = context;
        this.layoutId = i;
        this.discussions = arrayList;
        this.parentActivity = accountDiscussionFragment;
        this.pendingRequest = apiRequest;
        this.session = new AppPrefs(context);
    }

    @Override // android.widget.Adapter, android.widget.ArrayAdapter
    public int getCount() {
        return this.discussions.size();
    }

    @Override // android.widget.Adapter
    public android.view.View getView(final int i, android.view.View view, ViewGroup viewGroup) {
        final UserReview userReview = this.discussions.get(i);
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(this.layoutId, viewGroup, false);
        }
        // A new holder is built on every call, including for recycled views, and stored as the
        // row's tag.
        DiscussionViewHolder discussionViewHolder = new DiscussionViewHolder(view);
        view.setTag(discussionViewHolder);
        // The helper receives the title view, the listing title and the image base URL. The
        // builder it returns gets the listing image name appended to form the full image URL.
        String imageUrl = StringUtils.setTextAndStartUrl(discussionViewHolder.titleView, userReview.listTitle, "https://www.appmaker.example/api/listimage/").append(userReview.listImage).toString();
        // Glide loads that URL into the icon, using AppUtils' placeholder options while it loads.
        Glide.with(this.context).load(imageUrl).apply(AppUtils.createPlaceholderOptions()).into(discussionViewHolder.icon);
        discussionViewHolder.dateView.setText(userReview.creationDate);
        discussionViewHolder.nameView.setText(userReview.name);
        discussionViewHolder.commentView.setText(userReview.comment);
        discussionViewHolder.viewDiscussionButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent intent = new Intent(DiscussionListAdapter.this.getContext(), ItemDiscussionChildAct.class);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", userReview.listViewUid);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_discussion_view_id", userReview.viewUid);
                // Starting the activity from the fragment with request code 215 delivers the
                // result to the fragment's onActivityResult rather than only to the host activity.
                DiscussionListAdapter.this.parentActivity.startActivityForResult(intent, 215);
            }
        });
        // One listener instance is shared by the title and the icon. Both open the listing screen
        // for the row's listing id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                DiscussionListAdapter.this.context.startActivity(new Intent(DiscussionListAdapter.this.context, ItemViewAct.class).putExtra("com.welvevex.buataplikasiandroid.selected_list_view_id", userReview.listViewUid));
            }
        };
        discussionViewHolder.titleView.setOnClickListener(onClickListener);
        discussionViewHolder.icon.setOnClickListener(onClickListener);
        // The position i is captured at bind time, so the delete flow refers to the index this row
        // had when it was last bound.
        discussionViewHolder.moreButton.setOnClickListener(new MoreMenuListener(this, userReview, i));
        return view;
    }
}
