/*
 * Shows the child discussions of one item discussion as a list, or an empty-state text when there
 * are none. onCreateView reads the list and discussion view ids from the hosting activity's
 * intent, wires the add button and starts loadDiscussions. loadDiscussions sends a
 * DiscussionRequest whose listeners handle the reply, and refreshList redraws from the discussions
 * field. A successful return for request code 131 reloads the list, and onStop cancels the last
 * request.
 */
package app.itemview;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.UserReview;
import app.order.adapter.DiscussionListAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class DiscussionChildFragment extends Fragment {

    public static final String TAG = DiscussionChildFragment.class.getSimpleName();

    /**
     * DiscussionRequest reads the token and language from this; loadDiscussions creates a new one
     * before each request.
     */
    public AppPrefs helper;

    public View rootView;

    /**
     * Both ids are read from the activity intent in onCreateView and sent by DiscussionRequest as
     * discussion_view_uid and view_uid.
     */
    public String discussionViewId;
    public String listViewId;

    public DiscussionChildViews views;
    /**
     * Holds the latest request so onStop can cancel it; each load replaces it.
     */
    public StringRequest request;
    /**
     * Must be set before refreshList runs, because refreshList reads its size without a null
     * check.
     */
    public ArrayList<UserReview> discussions;

    /**
     * Looks up the views once: the title comes from the activity's toolbar, the rest from the
     * inflated layout.
     */
    public static class DiscussionChildViews {

        public final TextView title;
        public final TextView emptyText;
        public final ListView list;
        public final FloatingActionButton addButton;

        public DiscussionChildViews(View root, Activity act) {
            this.title = act.findViewById(R.id.toolbar_title);
            this.emptyText = root.findViewById(R.id.no_discussion_child_text);
            this.list = root.findViewById(R.id.discussion_child_list);
            this.addButton = root.findViewById(R.id.add_discussion_child_fab);
        }
    }

    public DiscussionChildFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 131 with RESULT_OK reloads; other codes and cancelled results leave the list
        // unchanged.
        if (requestCode == 131 && resultCode == Activity.RESULT_OK) {
            loadDiscussions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_item_discussion_child, container, false);
        views = new DiscussionChildViews(rootView, getActivity());
        rootView.setTag(views);
        Intent intent = getActivity().getIntent();
        // A missing extra leaves the matching id null.
        listViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");
        discussionViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_discussion_view_id");
        helper = new AppPrefs(getActivity());
        views.title.setText(getString(R.string.item_discussion_child_title));
        views.addButton.setOnClickListener(new AddChildClickListener(this));
        // Loading starts on every view creation, so a recreated view fetches the list again.
        loadDiscussions();
        return rootView;
    }

    /**
     * Static and given the fragment, so listeners can redraw it; it builds a new adapter each
     * time. With three discussions the list shows and the empty text hides; with none, the
     * reverse.
     */
    public static void refreshList(DiscussionChildFragment fragment) {
        if (fragment.discussions.size() > 0) {
            fragment.views.list.setVisibility(View.VISIBLE);
            fragment.views.emptyText.setVisibility(View.GONE);
            DiscussionListAdapter adapter = new DiscussionListAdapter(fragment.getContext(),
                    R.layout.list_item_discussions_child, fragment.discussions);
            fragment.views.list.setAdapter(adapter);
        } else {
            fragment.views.list.setVisibility(View.GONE);
            fragment.views.emptyText.setVisibility(View.VISIBLE);
        }
    }

    public final void loadDiscussions() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            helper = new AppPrefs(getActivity());
            // Method 1 is Volley's POST, so the body comes from DiscussionRequest.getParams.
            request = new DiscussionRequest(this, 1,
                    "https://api.example/api/v3/item/discussion_child.php",
                    new DiscussionResponseListener(this),
                    new DiscussionErrorListener(this)
            );
            AppController.getInstance().addRequest(request, "item_discussion");
        } else {
            // Offline, only a toast is shown and the current list stays as it is.
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // Cancelling keeps a late reply from reaching the listeners after the fragment stops; the
        // request field itself is left set.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
