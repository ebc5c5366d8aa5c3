/*
 * Fragment for writing a reply in a discussion: it inflates the form, reads the item and
 * discussion ids from the host activity's intent, sets the toolbar title and wires the send button
 * to DiscussionSendClickListener. The session, ids and form holder are public so the send listener
 * and AddCommentRequest can read them. The request field holds an in-flight network request, which
 * onStop cancels.
 */
package app.itemview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.session.AppPrefs;

import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;

public class DiscussionChildAddFragment extends Fragment {

    public static final String TAG = DiscussionChildAddFragment.class.getSimpleName();

    //session
    public AppPrefs sessionManager;

    //vars
    public String discussionViewId;
    public String itemViewId;
    public StringRequest request;

    //views
    public View rootView;
    public AddFormHolder holder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //init fragment view
        rootView = inflater.inflate(R.layout.fragment_item_discussion_child_add, container, false);

        //components
        holder = new AddFormHolder(rootView, getActivity());
        rootView.setTag(holder);

        // The ids arrive under the same extra keys AddChildClickListener writes. Either one is
        // null if the activity was started without it.
        Intent intent = getActivity().getIntent();
        itemViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_list_view_id");
        discussionViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_discussion_view_id");

        sessionManager = new AppPrefs(getActivity());

        holder.title.setText(getString(R.string.item_discussion_child_add_title));
        holder.sendButton.setOnClickListener(new DiscussionSendClickListener(this));

        return rootView;
    }

    @Override
    public void onStop() {
        // request is null until a request is stored in it. Cancelling here keeps a late response
        // from reaching a fragment that is no longer shown.
        if(request != null) {
            request.cancel();
        }
        super.onStop();
    }

    //view holder
    public static class AddFormHolder {

        public final TextView title;
        public final EditText commentInput;
        public final Button sendButton;

        public AddFormHolder(View view, Activity activity) {

            // The title belongs to the activity's toolbar, outside the fragment layout, so it is
            // looked up on the activity rather than on the inflated view.
            this.title = activity.findViewById(R.id.toolbar_title);
            this.commentInput = view.findViewById(R.id.comment);
            this.sendButton = view.findViewById(R.id.send_discussion_child);

        }
    }

}
