/*
 * Shows the signed-in user's discussions in a paged list backed by a DiscussionListAdapter over
 * the discussions list. loadDiscussions switches the spinners and queues an authenticated GET for
 * the current page, and the listeners it creates handle the reply. The static helpers
 * refreshListVisibility and updateLoadMoreVisibility redraw the list, empty text, load-more button
 * and loaders from the shared page, totalPages and discussions state. The reload button, request
 * code 215 and the saved scroll position all feed into this same state, and onStop cancels
 * whatever request is pending.
 */
package app.account;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import account.order.DiscussionListAdapter;
import androidx.fragment.app.Fragment;
import app.model.UserReview;
import app.session.AppPrefs;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.ArrayList;

public class AccountDiscussionFragment extends Fragment {
    public static final String TAG = AccountDiscussionFragment.class.getSimpleName();

    /**
     * page is sent as the page query value. updateLoadMoreVisibility shows load-more only while
     * page is below totalPages.
     */
    public int page, totalPages;
    /**
     * Index of the first visible list row. It is saved across recreation and replayed by
     * ScrollRestoreTask.
     */
    public int scrollPosition;
    /**
     * Latest queued request, kept so onStop can cancel it.
     */
    public StringRequest request;
    public ArrayList<UserReview> discussions;
    public AppPrefs session;
    public Views viewHolder;
    public DiscussionListAdapter adapter;

    /**
     * Does nothing while detached or signed out. Without a connection it only shows a toast and
     * leaves the spinners untouched. The non-empty branch treats the call as a load-more and shows
     * the small loader, while the empty branch hides the list behind the first-page loader.
     */
    public final void loadDiscussions(String uniqueId) {
        final Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        if (!AppUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else {
            this.session = new AppPrefs(activity);

            if (!this.session.isLoggedIn()) {
                return;
            }

            // Jika daftar sudah berisi
            if (this.discussions.size() != 0) {
                // Sembunyikan tombol 'muat lainnya'
                this.viewHolder.reloadButton.setVisibility(View.INVISIBLE);
                // Tampilkan loader
                this.viewHolder.reloadLoading.setVisibility(View.VISIBLE);
            }
            // Jika daftar masih kosong
            else {
                // Sembunyikan tombol 'muat lainnya'
                this.viewHolder.reloadButton.setVisibility(View.INVISIBLE);
                // Sembunyikan loader
                this.viewHolder.reloadLoading.setVisibility(View.INVISIBLE);

                // Sembunyikan daftar
                this.viewHolder.listView.setVisibility(View.GONE);
                // Tampilkan loader pertama
                this.viewHolder.firstLoading.setVisibility(View.VISIBLE);
            }

            // With uniqueId abc and page 2, the query becomes app_unique_id=abc&page=2; the values
            // are inserted exactly as given.
            this.request = new AuthenticatedRequest(
                    this,
                    com.android.volley.Request.Method.GET,
                    String.format("%s?%s=%s&%s=%s", "https://app.builder.example/api/myuser/discussion", "app_unique_id", uniqueId, "page", this.page),
                    new DiscussionResponseListener(this),
                    new DiscussionErrorListener(this)
            );

            // Tambahkan permintaan ke antrian
            AppController.getInstance().addRequest(this.request, "view_account_discussion");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 215 restarts from page 1 with an emptied list, so loadDiscussions takes its
        // empty-list branch and shows the full-screen loader.
        if (requestCode == 215) {
            // Set halaman ke halaman pertama
            this.page = 1;
            // Kosongkan semua daftar
            if (this.discussions != null) {
                this.discussions.clear();
            }

            // Dapatkan unique ID
            MainAct activity = (MainAct) getActivity();

            // The cast requires the host activity to be MainAct; any other host throws
            // ClassCastException.
            this.loadDiscussions(activity.appUniqueId);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_discussion, container, false);

        //mendapatkan views
        this.viewHolder = new Views(view);
        view.setTag(this.viewHolder);

        // Inisialisasi preferences
        this.session = new AppPrefs(getActivity());

        // Atur halaman ke halaman pertama
        this.page = 1;
        // Kosongkan semua daftar
        if (this.discussions != null) {
            this.discussions.clear();
        }

        // Atur click listener
        this.viewHolder.reloadButton.setOnClickListener(new DiscussionPageClickListener(this));

        // Set adapter
        this.discussions = new ArrayList<>();
        // The adapter wraps this new list object, so items must be added to this same list and
        // followed by notifyDataSetChanged. onCreateView itself queues no request.
        this.adapter = new DiscussionListAdapter(getActivity(),
                R.layout.list_account_discussion, discussions, this, request);
        this.viewHolder.listView.setAdapter(this.adapter);

        // Mendapatkan posisi list
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 when the key is missing, and refreshListVisibility treats 0
            // as no position to restore.
            this.scrollPosition = savedInstanceState.getInt("SCROLL_POSITION");
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Guards against a save that happens before onCreateView has built the view holder.
        if (outState != null && this.viewHolder != null && this.viewHolder.listView != null) {
            outState.putInt("SCROLL_POSITION", this.viewHolder.listView.getFirstVisiblePosition());

            // Simpan juga posisi ListView...
            this.scrollPosition = this.viewHolder.listView.getFirstVisiblePosition();
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (this.request != null) {
            // Volley delivers a cancelled request to neither listener, so no UI update reaches a
            // stopped fragment.
            this.request.cancel();
        }

        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Uses the same key and the same 0 default as onCreateView.
            this.scrollPosition = savedInstanceState.getInt("SCROLL_POSITION");
        }
    }

    /**
     * Looks up the views of fragment_account_discussion once, so the static helpers can reach them
     * through viewHolder.
     */
    public static class Views {
        public final ListView listView;
        public final TextView emptyText;
        public final Button reloadButton;
        public final RelativeLayout reloadLoading, firstLoading;

        public Views(View view) {
            this.listView = view.findViewById(R.id.discussion_list);
            this.emptyText = view.findViewById(R.id.no_discussion);
            this.reloadButton = view.findViewById(R.id.discussion_reload_button);
            this.reloadLoading = view.findViewById(R.id.discussion_reload_loading);
            ScrollView scrollView = view.findViewById(R.id.discussionScrollView);
            this.firstLoading = view.findViewById(R.id.loading_first);
        }
    }

    /**
     * Returns early when the fragment has no context, as after it is detached. A null or empty
     * list shows the empty text and removes the load-more button with GONE. Otherwise the adapter
     * is told to redraw and any nonzero saved position is restored.
     */
    public static void refreshListVisibility(AccountDiscussionFragment fragment) {
        final Context context = fragment.getContext();

        if (context == null) {
            return;
        }

        if (fragment.discussions == null || fragment.discussions.size() <= 0) {
            fragment.viewHolder.listView.setVisibility(View.GONE);
            fragment.viewHolder.emptyText.setVisibility(View.VISIBLE);
            // Tombol 'muat lainnya' selalu tidak terlihat
            fragment.viewHolder.reloadButton.setVisibility(View.GONE);
        } else {
            // Tampilkan daftar dan sembunyikan teks
            fragment.viewHolder.listView.setVisibility(View.VISIBLE);
            fragment.viewHolder.emptyText.setVisibility(View.GONE);

            // Beri tahu perubahan daftar
            fragment.adapter.notifyDataSetChanged();

            // Scroll ke posisi yang disimpan
            if (fragment.scrollPosition != 0) {
                // Posting defers setSelection until the list view has handled the pending data
                // change and layout.
                fragment.viewHolder.listView.post(new ScrollRestoreTask(fragment));
            }

            // Tampilkan daftar
            fragment.viewHolder.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: page 2 of 3 with items shows the button, while page 3 of 3 or an empty list hides
     * it. Both loaders are hidden in every case, which ends either loading state started by
     * loadDiscussions. INVISIBLE keeps the button's space in the layout.
     */
    public static void updateLoadMoreVisibility(AccountDiscussionFragment fragment) {
        if (fragment.page < fragment.totalPages && fragment.discussions.size() > 0) {
            // Tampilkan tombol
            fragment.viewHolder.reloadButton.setVisibility(View.VISIBLE);
        } else {
            // Sembunyikan tombol
            fragment.viewHolder.reloadButton.setVisibility(View.INVISIBLE);
        }

        //Sembunyikan loader
        fragment.viewHolder.reloadLoading.setVisibility(View.INVISIBLE);
        fragment.viewHolder.firstLoading.setVisibility(View.INVISIBLE);
    }
}
