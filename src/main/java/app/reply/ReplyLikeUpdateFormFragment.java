/*
 * Shows a form for editing or deleting one reply like, whose id comes from the activity's intent;
 * it loads the like on its first view and offers check and delete items in the menu. Both items
 * pass one gate: disable the item, validate the reply field, check the connection and login, and
 * enable the item again on any branch that stops. Check sends a PUT at once, while delete first
 * asks for confirmation and leaves the DELETE to ReplyLikeDeleteConfirmListener. Every request is
 * kept in request so onStop can cancel it.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.ReceivedStatus;
import app.session.AppPrefs;
import app.util.DialogUtils;
import app.util2.AppUtils;

public class ReplyLikeUpdateFormFragment extends Fragment {
    public View rootView;
    public ReplyLikeFormViews views;
    /**
     * Reset in onCreate and cleared on the first onCreateView, so a recreated view does not load
     * again.
     */
    public boolean firstLoad = true;

    /**
     * Latest request from this fragment or its confirm listener; only this one is cancelled in
     * onStop.
     */
    public StringRequest request;

    public AppPrefs session;
    public String replyLikeId;
    public ReceivedStatus replyLike;

    public ReplyLikeUpdateFormFragment() {
        // Makes the fragment's options menu, with check and delete, appear.
        setHasOptionsMenu(true);
    }

    /**
     * Returns false and sets an error on replyLayout when the reply field is empty, using
     * form_error_empty with the reply-like hint as its argument; a field with any text passes.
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
     * Sends a GET for replyLikeId, handled by ReplyLikeViewListener; without a connection or login
     * it only shows a toast and sends nothing.
     */
    public final void loadReplyLike() {
        if(AppUtils.isNetworkConnected(getActivity())) {
            if(session.isLoggedIn()) {
                request = new ReplyLikeViewRequest(
                        this, Request.Method.GET,
                        String.format("%s/%s", "https://service.example/api/replyLike", replyLikeId),
                        new ReplyLikeViewListener(this),
                        new ReplyLikeViewErrorListener(this)
                );
                AppController.getInstance().addRequest(request, "reply_like_view");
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

        // Either of the two request codes with RESULT_OK reloads the like; any other result is
        // ignored.
        if (requestCode == 280 || requestCode == 281) {
            if(resultCode == Activity.RESULT_OK) {
                loadReplyLike();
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
        // check_del supplies the check and delete items handled in onOptionsItemSelected.
        inflater.inflate(R.menu.check_del, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reply_like_form, container, false);

        views = new ReplyLikeFormViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        // Read before loadReplyLike, whose URL ends with this id; it is null when the intent lacks
        // the extra.
        replyLikeId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_reply_like_id");

        // Set before the first load, since loadReplyLike checks session.isLoggedIn.
        session = new AppPrefs(getActivity());

        views.replyField.addTextChangedListener(new ReplyLikeTextWatcher(this));

        if(firstLoad) {
            firstLoad = false;

            loadReplyLike();
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == R.id.check) {
            AppUtils.hideKeyboard(getActivity());
            // Disabled while the update is pending; ReplyLikeUpdateListener and
            // ReplyLikeUpdateErrorListener get the item, and each branch that sends nothing
            // enables it here.
            item.setEnabled(false);

            if(validateReply()) {
                if(AppUtils.isNetworkConnected(getActivity())) {
                    if(session.isLoggedIn()) {
                        request = new ReplyLikeUpdateRequest(
                                this, Request.Method.PUT,
                                String.format("%s/%s", "https://service.example/api/replyLike", replyLikeId),
                                new ReplyLikeUpdateListener(this, item),
                                new ReplyLikeUpdateErrorListener(this, item)
                        );
                        AppController.getInstance().addRequest(request, "reply_like_update");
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
        } else if(itemId == R.id.delete) {
            AppUtils.hideKeyboard(getActivity());
            // Disabled until the dialog is answered; delete also requires a non-empty reply field.
            item.setEnabled(false);

            if(validateReply()) {
                if(AppUtils.isNetworkConnected(getActivity())) {
                    if(session.isLoggedIn()) {
                        AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(getActivity());

                        String dialogTitle = getString(R.string.reply_like_delete_confirmation_title);
                        confirmDialogBuilder.setTitle(dialogTitle);

                        String dialogMessage = getString(R.string.reply_like_delete_confirmation_message);
                        confirmDialogBuilder.setMessage(dialogMessage);

                        // Yes hands the item to ReplyLikeDeleteConfirmListener, which sends the
                        // DELETE.
                        confirmDialogBuilder.setPositiveButton(getString(R.string.yes), new ReplyLikeDeleteConfirmListener(this, item));
                        // Cancel, or dismissing the dialog, sends nothing and enables the item again.
                        confirmDialogBuilder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> item.setEnabled(true));
                        confirmDialogBuilder.setOnCancelListener(DialogUtils.cancelAsNegative((dialog, which) -> item.setEnabled(true)));

                        AlertDialog confirmDialog = confirmDialogBuilder.create();
                        DialogUtils.show(confirmDialog, getContext());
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
    public void onStop() {
        // Cancelled before super.onStop so a pending request's listeners do not run after the
        // fragment stops.
        if(request != null) {
            request.cancel();
        }

        super.onStop();
    }

    /**
     * Holds the form's views; toolbarTitle is looked up in the activity's view hierarchy, not in
     * rootView.
     */
    public static class ReplyLikeFormViews {
        public final TextView toolbarTitle;
        public final AppCompatEditText replyField;
        public final TextInputLayout replyLayout;

        public ReplyLikeFormViews(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            replyField = rootView.findViewById(R.id.reply);
            replyLayout = rootView.findViewById(R.id.reply_layout);
        }
    }
}
