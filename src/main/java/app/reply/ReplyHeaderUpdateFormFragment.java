/*
 * Shows a form for editing one reply header, which is loaded from the server by the id in the
 * activity's intent. It also has a key field whose button creates reply likes, and a sliding panel
 * used to confirm deletes. Each network action passes the same gate: validate where needed, check
 * the connection, check the login, then build a Volley request, store it in request and hand it to
 * AppController. The request field holds only the latest request; onStop cancels it, and onStart
 * clears a cancelled one and rebuilds the menu. onCreateView binds the views and, through
 * ReplyHeaderFormViews, writes the static slidingPanel that PanelCollapseClickListener reads.
 */
package app.reply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Calendar;

import app.model.ReceivedStatus;
import app.model.ReplyStatus;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class ReplyHeaderUpdateFormFragment extends Fragment {
    public View rootView;
    public ReplyHeaderFormViews views;
    /**
     * Reset in onCreate and cleared on the first onCreateView, so the header is loaded once per
     * fragment instance and not again when only the view is recreated.
     */
    public boolean firstLoad = true;

    /**
     * Latest request sent by this fragment or its listeners; each new send overwrites it, so only
     * that one is cancelled in onStop.
     */
    public StringRequest request;

    public AppPrefs session;
    public String replyHeaderId;
    public ReplyStatus replyHeader;
    public ArrayList<ReceivedStatus> replyLikes;

    /**
     * Assigned by ReplyHeaderFormViews each time views are bound, and read by
     * PanelCollapseClickListener and the delete panel.
     */
    public static SlidingUpPanelLayout slidingPanel;
    /**
     * Set each time the delete panel is shown, pointing at that panel's cancel button.
     */
    public TextView cancelButton;

    public ReplyHeaderUpdateFormFragment() {
        Calendar.getInstance();
        Calendar.getInstance();
        // Needed for onCreateOptionsMenu to be called, which adds the check item.
        setHasOptionsMenu(true);
    }

    /**
     * Asks for confirmation before deleting the reply like with headerId. It runs only when the
     * reply field passes validateReply, the device is connected and the session is logged in;
     * otherwise at most a toast is shown.
     */
    public void showDeleteHeaderPanel(final String headerId) {
        if(validateReply()) {
            if(AppUtils.isNetworkConnected(getActivity())) {
                if(session.isLoggedIn()) {
                    // Cleared first so repeated calls replace the panel content instead of
                    // stacking delete views.
                    views.sliderContent.removeAllViews();
                    // Inflated with attachToRoot false and then added, so the layout takes
                    // sliderContent's layout params.
                    View sliderView = getLayoutInflater().inflate(
                            R.layout.reply_header_delete_like, views.sliderContent, false);
                    views.sliderContent.addView(sliderView);

                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

                    TextView deleteMessage = sliderView.findViewById(R.id.reply_header_delete_like_message);
                    cancelButton = sliderView
                            .findViewById(R.id.reply_header_delete_like_cancel_button);

                    TextView continueButton = sliderView.findViewById(R.id.reply_header_delete_like_continue_button);
                    continueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sent with DELETE to the reply-like URL followed by headerId, so id
                            // 42 gives a URL ending in /replyLike/42; it is stored in request so
                            // onStop can cancel it.
                            request = new ReplyHeaderViewRequest(
                                    ReplyHeaderUpdateFormFragment.this, Request.Method.DELETE,
                                    String.format("%s/%s", "https://service.example/api/replyLike", headerId),
                                    new ReplyLikeDeleteListener(ReplyHeaderUpdateFormFragment.this),
                                    new ReplyLikeDeleteErrorListener(ReplyHeaderUpdateFormFragment.this)
                            );
                            AppController
                                    .getInstance()
                                    .addRequest(request, "reply_like_delete");

                            // Hidden right after the request is queued; the outcome is left to the
                            // delete listeners.
                            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                        }
                    });
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns false and shows an error on replyLayout when the reply field is empty; the message
     * is form_error_empty formatted with the reply-like hint as its argument. Only the reply field
     * is checked, whatever action calls it.
     */
    public final Boolean validateReply() {
        String errorMsgFormat = getString(R.string.form_error_empty);
        Boolean valid = true;

        String replyLabel = getString(R.string.reply_like_reply_hint);

        if (views.replyField.length() == 0) {
            views.replyLayout.setError(String.format(errorMsgFormat, replyLabel));
            valid = false;
        }

        return valid;
    }

    /**
     * Sends a GET for replyHeaderId, with ReplyHeaderViewListener handling the result; without a
     * connection or login only a toast is shown. Called on first view creation, after a returned
     * activity result and after a key is added.
     */
    public final void loadReplyHeader() {
        if(AppUtils.isNetworkConnected(getActivity())) {
            if(session.isLoggedIn()) {
                request = new ReplyHeaderLoadRequest(
                        this, Request.Method.GET,
                        String.format("%s/%s", "https://service.example/api/replyHeader", replyHeaderId),
                        new ReplyHeaderViewListener(this),
                        new ReplyHeaderLoadErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "reply_header_view");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either request code with RESULT_OK reloads the header; any other result leaves the form
        // as it is.
        if (requestCode == 280 || requestCode == 281) {
            if(resultCode == Activity.RESULT_OK) {
                loadReplyHeader();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reply_header_update_form, container, false);

        // Must run before setFadeOnClickListener below, since building the views assigns the
        // static slidingPanel.
        views = new ReplyHeaderFormViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        // Read before loadReplyHeader, which puts this id in the URL; it is null if the intent
        // lacks the extra.
        replyHeaderId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_reply_header_id");

        // Must be set before any request, since the request classes read its token and language in
        // getHeaders.
        session = new AppPrefs(getActivity());

        views.replyField.addTextChangedListener(new ReplyTextWatcher(this));
        views.keyField.addTextChangedListener(new ReplyKeyTextWatcher(this));
        views.addKeyButton.setOnClickListener(new ReplyAddKeyClickListener(this));

        slidingPanel
                .setFadeOnClickListener(new PanelCollapseClickListener(this));

        if(firstLoad) {
            firstLoad = false;

            loadReplyHeader();
        }

        return rootView;
    }

    /**
     * Disables the check item while an update is pending; the update listeners enable it again,
     * and each branch that sends nothing enables it at once.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            item.setEnabled(false);

            String errorMsgFormat = getString(R.string.form_error_empty);
            Boolean valid = true;

            // Same empty check as validateReply, but the error names the reply-header hint instead
            // of the reply-like hint.
            String replyLabel = getString(R.string.reply_header_reply_hint);

            if (views.replyField.length() == 0) {
                views.replyLayout.setError(String.format(errorMsgFormat, replyLabel));
                valid = false;
            }

            if(valid) {
                if(AppUtils.isNetworkConnected(getActivity())) {
                    if(session.isLoggedIn()) {
                        // PUT to the header URL with replyHeaderId; the body is the reply field,
                        // which ReplyHeaderUpdateRequest reads when Volley builds the body.
                        request = new ReplyHeaderUpdateRequest(
                                this, Request.Method.PUT,
                                String.format("%s/%s", "https://service.example/api/replyHeader", replyHeaderId),
                                new ReplyHeaderUpdateResponseListener(this, item),
                                new ReplyHeaderUpdateErrorListener(this, item)
                        );
                        AppController.getInstance().addRequest(request, "reply_header_update");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A request cancelled at stop never reaches its listeners, so the menu is rebuilt with
        // the check item enabled.
        if(request != null && request.isCanceled()) {
            request = null;
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onStop() {
        // Cancelled before super.onStop so no listener of the pending request runs on a stopped
        // fragment.
        if(request != null) {
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Looks up the form's views once; toolbarTitle is found in the activity's view hierarchy, not
     * in rootView.
     */
    public static class ReplyHeaderFormViews {
        public final TextView toolbarTitle;
        public final AppCompatEditText replyField;
        public final TextInputLayout replyLayout;
        public final RecyclerView replyLikeList;
        public final TextView addKeyButton;
        public final AppCompatEditText keyField;
        public final TextInputLayout keyLayout;
        public final FrameLayout sliderContent;

        public ReplyHeaderFormViews(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            replyField = rootView.findViewById(R.id.reply);
            replyLayout = rootView.findViewById(R.id.reply_layout);
            replyLikeList = rootView.findViewById(R.id.reply_like_list);

            addKeyButton = rootView.findViewById(R.id.reply_add_key);
            keyField = rootView.findViewById(R.id.reply_key);
            keyLayout = rootView.findViewById(R.id.reply_key_layout);

            // The sliding panel is kept in a static field of the fragment
            slidingPanel = rootView.findViewById(R.id.reply_header_update_sliding_panel);
            sliderContent = rootView.findViewById(R.id.reply_header_update_slider_content);
        }
    }
}
