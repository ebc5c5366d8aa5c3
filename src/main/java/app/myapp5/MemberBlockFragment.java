/*
 * Shows the blocked members of the app whose id arrives in the host activity's intent.
 * onCreateView binds the views, reads appId, sets up a vertical list with dividers and calls
 * fetchMemberBlocks. fetchMemberBlocks queues a MemberBlockRequest whose success and error
 * listeners receive this fragment. updateListVisibility switches between the list and the empty
 * text and attaches a MemberBlockAdapter over blocks. onStop cancels the request, and onStart
 * sends it again only if it was canceled before any blocks were stored.
 */
package app.myapp5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.blocklist.MemberBlockAdapter;
import app.model.UserProfile;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.util.ArrayList;

public class MemberBlockFragment extends Fragment {
    /**
     * Kept so onStop can cancel it and onStart can test whether it was canceled; it is also handed
     * to each new MemberBlockAdapter.
     */
    public StringRequest request;
    public Views views;
    public AppPrefs session;
    public String appId;
    /**
     * Starts null, and onStart reads null here as a load that never completed.
     */
    public ArrayList<UserProfile> blocks;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_member_block, container, false);
        views = new Views(view, getActivity());
        view.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        views.toolbarTitle.setText(getContext().getString(R.string.my_app_list_member_block_toolbar));

        // Must exist before fetchMemberBlocks runs, because MemberBlockRequest.getHeaders reads
        // the token and language from it.
        session = new AppPrefs(getContext());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        views.list.setLayoutManager(layoutManager);

        Drawable dividerDrawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.divider_list);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                views.list.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(dividerDrawable);
        views.list.addItemDecoration(dividerItemDecoration);

        fetchMemberBlocks();
        
        return view;
    }

    /**
     * The list is shown with a fresh adapter only when the fragment has an activity and at least
     * one block. A detached fragment or an empty list shows the empty text instead.
     */
    public static void updateListVisibility(MemberBlockFragment fragment) {
        if (fragment.getActivity() != null &&
                fragment.blocks.size() > 0) {
            fragment.views.list.setVisibility(View.VISIBLE);
            fragment.views.emptyText.setVisibility(View.GONE);

            MemberBlockAdapter adapter = new MemberBlockAdapter(
                    fragment.getActivity(), fragment.blocks,
                    fragment.request, fragment.session, fragment);
            fragment.views.list.setAdapter(adapter);
        } else {
            fragment.views.emptyText.setVisibility(View.VISIBLE);
            fragment.views.list.setVisibility(View.GONE);
        }
    }

    /**
     * Checks connectivity first, then login; each failure shows its own toast and sends nothing.
     * appId becomes the last path segment, so appId "42" requests the blocks endpoint followed by
     * "/42". The request is queued under the tag view_member_block.
     */
    public void fetchMemberBlocks() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                request = new MemberBlockRequest(this, Request.Method.GET,
                        String.format("%s/%s", "https://app.example/api/member/blocks", appId),
                        new MemberBlockSuccessListener(this),
                        new MemberBlockErrorListener(this));
                AppController.getInstance().addRequest(request, "view_member_block");
            } else {
                Toast.makeText(getContext(),
                        R.string.not_login_error,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(),
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A canceled request with blocks still null means onStop cut off an unfinished load. A
        // first start with no request, or a load that already stored blocks, is not repeated.
        if (request != null && request.isCanceled() && blocks == null)
            fetchMemberBlocks();
    }

    @Override
    public void onStop() {
        if ( request != null)
            request.cancel();
        super.onStop();
    }

    public static class Views {
        public final TextView toolbarTitle;
        public final RecyclerView list;
        public final TextView emptyText;

        public Views(View layout, Activity activity) {
            // Looked up in the activity rather than in this fragment's layout, because the toolbar
            // belongs to the host activity.
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            list = layout.findViewById(R.id.list_member_block);
            emptyText = layout.findViewById(R.id.no_list_member_block);
        }
    }
}
