/*
 * Form screen for writing a reply header: one reply field and a check menu item that validates it
 * and posts it. Tapping check disables the item. Every path that sends nothing enables it again;
 * otherwise ReplyHeaderCreateListener or ReplyHeaderCreateErrorListener re-enables it when the
 * answer arrives. The request holds this fragment and reads session, appId and holder when Volley
 * sends it. onStop cancels a pending post and onStart resets the menu afterwards.
 */
package app.reply;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

public class ReplyHeaderFormFragment extends Fragment {
	public ReplyHeaderFormHolder holder;
	
    public View view;
    /**
     * Set true in onCreate and cleared by the first onCreateView, so the toolbar title is set once
     * per fragment instance, not again when the view is recreated.
     */
    public boolean firstLoad = true;

	public String appId;
    public AppPrefs session;

    public StringRequest request;

	public ReplyHeaderFormFragment() {
        // Without this, onCreateOptionsMenu is never called and the check item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reply_header_form, container, false);
        holder = new ReplyHeaderFormHolder(view, getActivity());
        view.setTag(holder);

		// Read again on every view creation from the hosting activity's intent, and null when the
		// extra is absent.
		appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getActivity());

        holder.replyInput.addTextChangedListener(new ReplyHeaderTextWatcher(this));
        if (firstLoad) {
            firstLoad = false;

            holder.title.setText(getString(R.string.reply_header_create_title));
        }

		return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
			AppUtils.hideKeyboard(getActivity());
			// Disabled first so repeated taps cannot queue a second post while one is pending.
			item.setEnabled(false);

            Boolean isValid = true;
            String formInvalidFormat = getString(R.string.form_error_empty);
            String replyLabel = getString(R.string.reply_header_reply_hint);

            // Only emptiness is checked. The error fills the form_error_empty format with the
            // field's label.
            if (holder.replyInput.length() == 0) {
                holder.replyLayout.setError(String.format(formInvalidFormat, replyLabel));
                isValid = false;
            }

            if (isValid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
						request = new ReplyHeaderCreateRequest(
							ReplyHeaderFormFragment.this,
							Request.Method.POST,
							"https://app.builder.example/api/replyHeader",
							new ReplyHeaderCreateListener(ReplyHeaderFormFragment.this, item),
							new ReplyHeaderCreateErrorListener(ReplyHeaderFormFragment.this, item)
						);
						// Tagged "reply_header_create" in the app-wide queue.
						AppController.getInstance().addRequest(request, "reply_header_create");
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

        // Runs for every item, the check item included, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

	@Override
    public void onStart() {
        super.onStart();
        // A request cancelled at stop never reaches its listeners, so the menu is rebuilt with
        // the check item enabled.
        if (request != null && request.isCanceled()) {
            request = null;
            getActivity().invalidateOptionsMenu();
        }
    }

	@Override
    public void onStop() {
		// The reference is kept after cancelling, so onStart can see isCanceled and rebuild the
		// menu.
		if (request != null) request.cancel();

        super.onStop();
    }

    public static class ReplyHeaderFormHolder {

        public final TextView title;
        public final AppCompatEditText replyInput;
        public final TextInputLayout replyLayout;

        public ReplyHeaderFormHolder(View view, Activity activity) {
            // The title sits in the activity's toolbar, so it is found through the activity. The
            // form fields come from the inflated view.
            this.title = activity.findViewById(R.id.toolbar_title);
            this.replyInput = (AppCompatEditText) view.findViewById(R.id.reply);
            this.replyLayout = (TextInputLayout) view.findViewById(R.id.reply_layout);
        }
    }
}
