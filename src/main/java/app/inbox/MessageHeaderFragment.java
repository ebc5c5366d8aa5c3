package app.inbox;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.main.MessageAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.adapter.MessageHeaderAdapter;
import app.model.ChatThread;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

/**
 * Paged inbox list of chat threads. It shows one of several panels: the list, the empty text, no
 * connection, or sign-in needed.
 */
public class MessageHeaderFragment extends Fragment {
    public static final String TAG = MessageHeaderFragment.class.getSimpleName();

    public Context context;
    public MessageHeaderViews views;

    public FirebaseAnalytics analytics;
    public AppPrefs session;
    public StringRequest request;

    public int messageType;
    public int currentPage;
    public int lastPage;

    public ArrayList<ChatThread> messages;

    public MessageHeaderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so context is already set here.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_message_header, container, false);
        rootView.setTag(views = new MessageHeaderViews(rootView));

        // Paging state and the loaded threads start over each time the view is created.
        currentPage = 1;

        messages = new ArrayList<>();

        session = new AppPrefs(getActivity());

        views.reloadButton.setOnClickListener(new TabClickListener(this));
        views.needSignInButton.setOnClickListener(new SignInRequiredClickListener(this));
        views.noConnectionButton.setOnClickListener(new MessageRefreshClickListener(this));
        views.toggle.setOnCheckedChangeListener(new FilterCheckedListener(this));

        // Under MessageAct the list loads as soon as the view exists. Under MainAct it waits for
        // reloadFirstPage or setMessageType.
        if (getActivity() instanceof MessageAct) {
            reloadFirstPage();
        }

        return rootView;
    }

    /**
     * Restarts from page 1 and drops the loaded threads. Under MainAct nothing happens while
     * selectedIndex is -1. Hosts other than MainAct and MessageAct do nothing.
     */
    public void reloadFirstPage() {
        if (getActivity() instanceof MainAct) {
            if (((MainAct) getActivity()).selectedIndex == -1) return;
            currentPage = 1;
            messages.clear();
            loadMessages();
        }
        else if (getActivity() instanceof MessageAct) {
            currentPage = 1;
            messages.clear();
            loadMessages();
        }
    }

    /**
     * A type change clears the adapter at once, so threads from the other filter are not left on
     * screen. A reload happens only when the type changes or paging is still on page 1. The same
     * type past page 1 is a no-op.
     */
    public void setMessageType(int messageType) {
        if (this.messageType != messageType) views.messageList.setAdapter(null);
        if (this.messageType != messageType || this.currentPage == 1) {
            this.messageType = messageType;
            this.currentPage = 1;
            this.messages = new ArrayList<>();
            if (getActivity() instanceof MainAct) {
                    // Type and page are already reset here even when nothing gets loaded.
                    if (((MainAct) getActivity()).selectedIndex == -1) return;
                loadMessages();
            }
            else if (getActivity() instanceof MessageAct) {
                loadMessages();
            }
        }
    }

    /**
     * Requests page currentPage. Returns quietly if the fragment is detached or onCreateView has
     * not run yet.
     */
    public void loadMessages() {

        if (getActivity() == null) return;
        if (views == null) return;

        if(AppUtils.isNetworkConnected(getActivity())) {

            // Read again on every call, so a sign-in or sign-out since creation is noticed.
            session = new AppPrefs(getActivity());
            if (!session.isLoggedIn()) {
                views.noMessage.setVisibility(View.GONE);
                views.messageScroll.setVisibility(View.GONE);
                views.noConnectionLayout.setVisibility(View.GONE);
                views.needLoginLayout.setVisibility(View.VISIBLE);
                views.toggle.setVisibility(View.GONE);
                return;
            }

            views.messageScroll.setVisibility(View.VISIBLE);
            views.noMessage.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.GONE);
            views.needLoginLayout.setVisibility(View.GONE);
            views.toggle.setVisibility(View.VISIBLE);
            // Later pages keep the list visible and show a spinner in place of the load-more
            // button. Page 1 hides the list behind the full spinner.
            if (currentPage > 1) {
                views.reloadButton.setVisibility(View.INVISIBLE);
                views.reloadLoading.setVisibility(View.VISIBLE);
            }
            else {
                views.messageScroll.setVisibility(View.GONE);
                views.loadingFirst.setVisibility(View.VISIBLE);
            }

            String url = null;

            // messageType 1 adds unread=1, so only unread threads are requested. Every other value
            // requests all threads.
            if (getActivity() instanceof MainAct) {
                if(((MainAct) getActivity()).selectedApp != null) {
                    if (messageType == 1) {
                        url = "https://app.example/api/user/message" + "?type=" + ((MainAct) getActivity()).selectedApp.messageType + "&app_unique_id=" + ((MainAct) getActivity()).appUniqueId + "&unread=" + 1 + "&page=" + currentPage;
                    }
                    else {
                        url = "https://app.example/api/user/message" + "?type=" + ((MainAct) getActivity()).selectedApp.messageType + "&app_unique_id=" + ((MainAct) getActivity()).appUniqueId + "&page=" + currentPage;
                    }
                }
            }
            else if (getActivity() instanceof MessageAct) {
                // MessageAct always asks for type 0 and sends no app_unique_id.
                if (messageType == 1) {
                    url = "https://app.example/api/user/message" + "?type="+ 0 + "&unread=" + 1 + "&page=" + currentPage;
                }
                else {
                    url = "https://app.example/api/user/message" + "?type="+ 0 + "&page=" + currentPage;
                }
            }
            request = new ListAuthorizedRequest(
                this,
                Request.Method.GET,
                url,
                new MessageListResponseListener(this),
                new MessageLoadErrorListener(this));

            AppController.getInstance().addRequest(request,"view_message");

        }
        else {
            // With no network, only the no-connection panel and its retry button stay visible.
            views.noMessage.setVisibility(View.GONE);
            views.messageScroll.setVisibility(View.GONE);
            views.noConnectionLayout.setVisibility(View.VISIBLE);
            views.needLoginLayout.setVisibility(View.GONE);
            views.toggle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // When the unread filter is on or paging is at page 1, the list restarts from scratch.
        // Otherwise the current page is fetched again on top of the threads already held.
        if(requestCode== 180) {
            if (messageType == 1 || currentPage == 1) {
                views.messageList.setAdapter(null);
                currentPage = 1;
                messages = new ArrayList<>();
            }
            loadMessages();
        }
    }

    @Override
    public void onStop() {
        // Drops the request still in flight when the fragment stops.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Views looked up once per inflated root and stored as the root's tag.
     */
    public static class MessageHeaderViews {
        public final ListView messageList;
        public final TextView noMessage;
        public final ScrollView messageScroll;
        public final Button reloadButton;
        public final RelativeLayout reloadLoading;
        public final RelativeLayout noConnectionLayout;
        public final Button noConnectionButton;
        public final ScrollView needLoginLayout;
        public final Button needSignInButton;
        public final RadioGroup toggle;
        public final RadioButton allButton;
        public final RelativeLayout loadingFirst;

        public MessageHeaderViews(View view) {
            this.messageList = view.findViewById(R.id.message_list);
            this.noMessage = view.findViewById(R.id.no_message);
            this.messageScroll = view.findViewById(R.id.message_scroll);
            this.reloadButton = view.findViewById(R.id.reload_button);
            this.reloadLoading = view.findViewById(R.id.reload_loading);
            this.noConnectionLayout = view.findViewById(R.id.no_connection_layout);
            this.noConnectionButton = view.findViewById(R.id.no_connection_button);
            this.needLoginLayout = view.findViewById(R.id.need_login_layout);
            this.needSignInButton = view.findViewById(R.id.need_sign_in_button);
            this.toggle = view.findViewById(R.id.toggle);
            this.allButton = view.findViewById(R.id.all);
            this.loadingFirst = view.findViewById(R.id.loading_first);
        }
    }

    /**
     * Builds a new adapter from messages on every call. A null or empty list, or a detached
     * fragment, shows the empty text instead, worded for unread when messageType is 1.
     */
    public static void refreshList(MessageHeaderFragment fragment) {
        if (fragment.getActivity() == null || fragment.messages == null || fragment.messages.size() <= 0) {
            fragment.views.messageScroll.setVisibility(View.GONE);
            fragment.views.noMessage.setVisibility(View.VISIBLE);
            if (fragment.messageType == 1)
                    fragment.views.noMessage.setText(fragment.context.getString(R.string.message_header_no_message_unread));
                else
                    fragment.views.noMessage.setText(fragment.context.getString(R.string.message_header_no_message));
        }
        else {
            fragment.views.messageScroll.setVisibility(View.VISIBLE);
            fragment.views.noMessage.setVisibility(View.GONE);

            MessageHeaderAdapter adapter =
                    new MessageHeaderAdapter(fragment.getActivity(), R.layout.list_message_header, fragment.messages, fragment);
            fragment.views.messageList.setAdapter(adapter);
        }
    }

    /**
     * The load-more button shows only while currentPage < lastPage. For example, page 2 of 3 shows
     * it and page 3 of 3 hides it. Both spinners are hidden either way.
     */
    public static void updateLoadMore(MessageHeaderFragment fragment) {
        if (fragment.currentPage < fragment.lastPage)
            fragment.views.reloadButton.setVisibility(View.VISIBLE);
        else
            fragment.views.reloadButton.setVisibility(View.INVISIBLE);
        fragment.views.reloadLoading.setVisibility(View.INVISIBLE);
        fragment.views.loadingFirst.setVisibility(View.INVISIBLE);
    }
}
