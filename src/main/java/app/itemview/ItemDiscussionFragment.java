/*
 * Screen for writing a comment on a listing. onCreateView inflates the layout, binds the views,
 * reads the target listing id from the activity's intent and opens the session. It then wires the
 * send button to DiscussionClickListener. The request and response classes read session and
 * listViewId from this fragment, so both must be set before sending. onStop cancels any stored
 * request.
 */
package app.itemview;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

import app.session.AppPrefs;

public class ItemDiscussionFragment extends Fragment {

    public static final String TAG = ItemDiscussionFragment.class.getSimpleName();

    /**
     * Holds the bound widgets once. The title is looked up in the activity, because the toolbar
     * lives there and not in this fragment's layout.
     */
    public static class Views {

        public final TextView title;
        public final EditText comment;
        public final Button sendButton;

        public Views(View rootView, Activity activity) {
            this.title = activity.findViewById(R.id.toolbar_title);
            this.comment = rootView.findViewById(R.id.comment);
            this.sendButton = rootView.findViewById(R.id.send_discussion);
        }
    }

    public View rootView;
    public ItemDiscussionFragment.Views views;
    public AppPrefs session;
    public String listViewId;
    public StringRequest pendingRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_item_discussion_add, container, false);
        this.views = new ItemDiscussionFragment.Views(this.rootView, this.getActivity());
        // Storing the Views on the root view lets code holding only that view get the bound
        // widgets back.
        this.rootView.setTag(this.views);

        // get selected list view id from parent activity
        this.listViewId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");
        this.session = new AppPrefs(getActivity());

        // initialization
        this.views.title.setText(getString(R.string.item_discussion_add_title));

        // add event listener
        this.views.sendButton.setOnClickListener(new DiscussionClickListener(this));

        return this.rootView;
    }

    @Override
    public void onStop() {
        if (this.pendingRequest != null) {
            // Cancelling keeps a late reply from reaching listeners that would call getActivity on
            // a stopped fragment.
            this.pendingRequest.cancel();
        }
        super.onStop();
    }
}
