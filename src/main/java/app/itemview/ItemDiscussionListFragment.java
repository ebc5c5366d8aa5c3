/*
 * Fetches the discussions of one item from the server and shows them in a list. onCreateView binds
 * the views, reads listViewId and the session, then starts loadDiscussions. The Volley reply goes
 * to ItemDiscussionResponseListener, which fills discussions and calls refreshList. A successful
 * add with request code 130 triggers another load. The request is kept in a field so that onStop
 * can cancel it.
 */
package app.itemview;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import java.util.HashMap;
import java.util.Map;

import app.model.UserReview;
import app.order.adapter.DiscussionAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Lists the discussions of one list item, whose view id is read from the hosting activity's
 * intent. Each row opens its child discussions; the add button opens the add screen.
 */
public class ItemDiscussionListFragment extends Fragment {

    public static final String TAG = ItemDiscussionListFragment.class.getSimpleName();

    public AppPrefs session;

    public View rootView;

    /**
     * View id of the item whose discussions are listed; it is sent as view_uid in each request and
     * passed to DiscussionAdapter.
     */
    public String listViewId;

    public ItemDiscussionViews views;
    /**
     * The latest request only; each load replaces it, and onStop cancels whichever one is stored.
     */
    public StringRequest request;
    /**
     * Null until the first successful reply sets it, so refreshList must not run before then.
     */
    public ArrayList<UserReview> discussions;

    /**
     * Holds the looked-up views and is also stored as the root view's tag.
     */
    public static class ItemDiscussionViews {

        public final TextView title;
        public final TextView emptyText;
        public final ListView list;
        public final FloatingActionButton addButton;

        public ItemDiscussionViews(View root, Activity act) {
            // The title is in the activity's toolbar, so it is looked up on act.
            this.title = act.findViewById(R.id.toolbar_title);
            this.emptyText = root.findViewById(R.id.no_discussion_text);
            this.list = root.findViewById(R.id.discussion_list);
            this.addButton = root.findViewById(R.id.add_discussion_fab);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 130 is the add screen opened by CreateDiscussionClickListener.
        if (requestCode == 130 && resultCode == Activity.RESULT_OK) {
            // Any other result, such as a cancelled add, leaves the list as it is.
            loadDiscussions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_item_discussion, container, false);
        // Views are bound first because the title, button and load below all use them.
        views = new ItemDiscussionViews(rootView, getActivity());
        rootView.setTag(views);
        // If the extra is absent, listViewId is null.
        listViewId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");
        session = new AppPrefs(getActivity());
        views.title.setText(getString(R.string.p02_item_discussion_title));
        views.addButton.setOnClickListener(new CreateDiscussionClickListener(this));
        // Each view creation starts a fresh load.
        loadDiscussions();
        return rootView;
    }

    /**
     * Shows the list when there are discussions, otherwise the empty text.
     */
    public static void refreshList(ItemDiscussionListFragment fragment) {
        // An empty list hides the ListView but leaves its previous adapter in place.
        if (fragment.discussions.size() > 0) {
            fragment.views.list.setVisibility(View.VISIBLE);
            fragment.views.emptyText.setVisibility(View.GONE);
            // A new adapter is built on every refresh rather than updating the old one.
            DiscussionAdapter adapter = new DiscussionAdapter(fragment.getContext(),
                    R.layout.list_item_discussions, fragment.discussions, fragment.listViewId);
            fragment.views.list.setAdapter(adapter);
        } else {
            fragment.views.list.setVisibility(View.GONE);
            fragment.views.emptyText.setVisibility(View.VISIBLE);
        }
    }

    public final void loadDiscussions() {
        // When offline, only a toast shows and no request is queued, so the list keeps its
        // previous state.
        if (AppUtils.isNetworkConnected(getActivity())) {
            request = new StringRequest(Request.Method.POST, "https://www.shop.example/api/v3/item/discussion.php",
                    new ItemDiscussionResponseListener(this), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String.format("[%s][%s] %s", "item_discussion", "ERROR", error.getMessage());
                    // A failed request only shows a toast; it is not retried.
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }) {
                // Volley calls getParams when it sends the request, so session and listViewId are
                // read at that moment.
                @Override
                public Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", session.getUserToken());
                    params.put("hl", session.getLanguage());
                    params.put("view_uid", listViewId);
                    return params;
                }
            };
            AppController.getInstance().addRequest(request, "item_discussion");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // request is null if no load was ever queued, for example when the device was offline from
        // the start.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }
}
