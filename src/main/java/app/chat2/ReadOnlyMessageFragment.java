/*
 * Read-only view of a conversation: from/to view uids and the title come from the activity intent,
 * and a logged-in, connected first view sends a GET for the conversation. onStop cancels the
 * in-flight request and notes whether its response had arrived; onStart sends a fresh request for
 * the same URL if not. The title is set on the activity's toolbar each time the view is built.
 */
package app.chat2;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

import app.model.AppConfigModel;
import app.model.ChatMessage;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.chat.ConversationAdapter;

/**
 * Shows one conversation between two view uids. It is loaded once per view through
 * OwnerMessageRequest.
 */
public class ReadOnlyMessageFragment extends Fragment {
    public static final String TAG = ReadOnlyMessageFragment.class.getSimpleName();

    /**
     * Latest request sent; onStart reuses its URL when a reload is needed.
     */
    public StringRequest currentRequest;
    public AppPrefs session;
    public ArrayList<ChatMessage> messages;
    public ConversationAdapter adapter;
    public AppConfigModel conversationHelper;

    public Views views;

    public String title, fromViewUid, toViewUid;

    public boolean firstLoad = true;

    /**
     * Set in onStop when the request was cancelled before a response was delivered, and cleared
     * when onStart resends or the view is destroyed.
     */
    private boolean reloadOnStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
            R.layout.fragment_message_conversation_read_only,
            container,
            false
        );
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();

        // Missing extras leave these null, and String.format then writes the text "null" into the
        // query.
        fromViewUid = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id");
        toViewUid = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id");

        title = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_message_title");

        // firstLoad is reset in onDestroyView, so a recreated view loads the conversation again.
        if (firstLoad) {
            firstLoad = false;
            if (AppUtils.isNetworkConnected(getActivity())) {
                session = new AppPrefs(getContext());
                // Session is only created on this path, so it is null when offline or not logged
                // in; no request is sent then.
                if (session.isLoggedIn()) {
                    // Example: uids a1 and b2 give the endpoint followed by
                    // ?from_vuid=a1&to_vuid=b2; values are not URL-encoded.
                    final String url = String.format("%s?%s=%s&%s=%s", "https://app.appmaker.example/api/owner/message",
                        "from_vuid", fromViewUid,
                        "to_vuid", toViewUid
                    );
                    currentRequest = new OwnerMessageRequest(this,
                        com.android.volley.Request.Method.GET,
                        url, new ViewMessageListener(this),
                        new ViewMessageErrorListener(this)
                    );
                    AppController.getInstance().addRequest(currentRequest, "view_message");
                } else
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        // Runs on every view creation, so the title is set even when no request is sent; a missing
        // extra gives null.
        views.toolbarTitle.setText(title);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // currentRequest is non-null only if the first send happened, so session is already set
        // for the new request.
        if (reloadOnStart && currentRequest != null) {
            reloadOnStart = false;
            // A new request is built because the old one was marked cancelled in onStop; only its
            // URL is carried over.
            currentRequest = new OwnerMessageRequest(this,
                com.android.volley.Request.Method.GET,
                currentRequest.getUrl(), new ViewMessageListener(this),
                new ViewMessageErrorListener(this)
            );
            AppController.getInstance().addRequest(currentRequest, "view_message");
        }
    }

    @Override
    public void onStop() {
        if (currentRequest != null) {
            // True only when no response had been delivered yet, so a finished load is not
            // repeated on return.
            reloadOnStart = !currentRequest.hasHadResponseDelivered();
            currentRequest.cancel();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Both flags reset so the next view loads from scratch rather than through onStart's
        // reload.
        firstLoad = true;
        reloadOnStart = false;
        super.onDestroyView();
    }

    public static class Views {
        public final TextView toolbarTitle;
        public final RecyclerView messageList;

        public Views(View rootView, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.messageList = rootView.findViewById(R.id.list_message);
        }
    }
}
