package app.myapp3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.model.AppConfigModel;
import app.model.ReplyStatus;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.DialogUtils;

/**
 * Screen for one app's chatbot setting. A switch turns the feature on or off; when it is on, a
 * list and an add button are shown. State sits in public fields so the separate listener classes
 * can read and write it.
 */
public class MyAppChatbotFragment extends Fragment {
    public String appId;
    /**
     * initialLoad gates the first settings fetch in onCreateView and is reset in onDestroy.
     * loadPending is cleared once setupChatbotToggle has run.
     */
    public Boolean initialLoad, loadPending;
    public AppPrefs session;
    public StringRequest request;
    public ChatbotViews views;
    public AppConfigModel myAppSettings;
    public ArrayList<ReplyStatus> replyHeaders;

    public MyAppChatbotFragment() {
        // Required empty public constructor
        initialLoad = true;
        loadPending = true;

        // add to use this fragment's menu
        setHasOptionsMenu(true);
    }

    public static class ChatbotViews {
        // Header bar
        public final TextView title;

        public final Button addButton;
        public final CustomFontSwitch chatbotSwitch;
        public final ListView chatbotList;
        public final RelativeLayout offContent;
        public final TextView contentText;

        public ChatbotViews(View v, Activity a) {
            // The title is looked up on the activity rather than on v, because the toolbar is
            // outside this fragment's layout.
            title = a.findViewById(R.id.toolbar_title);
            chatbotSwitch = v.findViewById(R.id.app_chatbot_flag);
            chatbotList = v.findViewById(R.id.chatbot_list);
            addButton = v.findViewById(R.id.my_app_chatbot_button_add);
            offContent = v.findViewById(R.id.my_app_chatbot_off_content);
            contentText = v.findViewById(R.id.my_app_chatbot_text_content);
            ImageView icon = v.findViewById(R.id.my_app_chatbot_image_content);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadPending = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_app_chatbot, container, false);
        // The holder is also stored as the root view's tag, so code that holds only the view can
        // reach it.
        views = new ChatbotViews(rootView, getActivity());
        rootView.setTag(views);

        Intent i = getActivity().getIntent();
        // This is null when the launching intent lacks the extra, and it is sent as-is in every
        // request below.
        appId = i.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // Constant text for Chatbot page
        views.title.setText(getString(R.string.my_app_chatbot));

        // This first listener only refreshes visibility. setupChatbotToggle replaces it once
        // settings arrive, so switch changes before then never reach the server.
        views.chatbotSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateChatbotVisibility();
            }
        });
        // If the add button is clicked
        views.addButton.setOnClickListener(new ReplyHeaderClickListener(this));
        // The switch starts unchecked, and setupChatbotToggle applies the real value. While
        // myAppSettings is null, updateChatbotVisibility does nothing.
        views.chatbotSwitch.setChecked(false);
        updateChatbotVisibility();

        // Load the data only on the first creation
        if (initialLoad || myAppSettings == null)
        {
            // This is cleared before fetching so that recreating the view on the same instance
            // reuses the loaded settings instead of fetching them again. onDestroy sets it back.
            initialLoad = false;
            // Now, fetch the chatbot settings
            fetchChatbotSettings();
        }
        else
        {
            // Reapply the loaded settings to the recreated views
            setupChatbotToggle();
        }

        return rootView;
    }


    // Reload the chatbot data if an activity returns
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // check that the result is OK and comes from one of the expected requests
        if ((requestCode == 280
                || requestCode == 281) && resultCode == Activity.RESULT_OK)
        {
            // If it returns something valid, then fetch the data
            fetchChatbotSettings();
        }
    }

    // Options item menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The check item closes the whole host activity, not just this fragment. The item is still
        // passed on to super.
        if (id == R.id.check) {
            getActivity().finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // get fragment back so it could be reloaded
        initialLoad = true;
    }

    @Override
    public void onDestroyView() {
        // Cancel the request to avoid the destroyed views being used
        if (request != null) {
            // Only the request stored last is cancelled, because every fetch and save overwrites
            // request.
            request.cancel();
        }

        super.onDestroyView();
    }

    /**
     * Runs on every switch change once setupChatbotToggle has attached its listener. The switch is
     * disabled first, and each path has to re-enable it: the offline and logged-out branches do so
     * here, and the save path does so in saveChatbotFlag's callbacks.
     */
    public static void handleChatbotToggle(MyAppChatbotFragment f) {
        // disable switch first
        f.views.chatbotSwitch.setEnabled(false);

        if (AppUtils.isNetworkConnected(f.getActivity())) {
            // Requires session to exist already. It is only created by fetchChatbotSettings or
            // setupChatbotToggle while online.
            if (f.session.isLoggedIn()) {
                // Unchecked means the user is turning the feature off,
                // so show a confirmation dialog first
                if (!f.views.chatbotSwitch.isChecked()) {
                    // Display dialog first to make sure the user want to disable
                    // Prepare dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(f.getContext());
                    LayoutInflater inflater = LayoutInflater.from(f.getContext());
                    @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_features_nonactive, null);

                    TextView headerTv =
                            dialogView.findViewById(R.id.dialog_features_nonactive_title);
                    TextView messageTv =
                            dialogView.findViewById(R.id.dialog_features_nonactive_message_content);
                    TextView warningPromptTv =
                            dialogView.findViewById(R.id.dialog_features_nonactive_warning_nonactive);
                    final EditText confirmInputEdt =
                            dialogView.findViewById(R.id.dialog_features_nonactive_input_warning_nonactive);

                    // dialog title
                    headerTv.setText(f.getString(R.string.my_app_setting_disable_confirmation_title));

                    // message content
                    messageTv.setText(f.getString(R.string.my_app_chatbot_setting_disable_confirmation_message));

                    // bold the warning word inside the warning message
                    SpannableStringBuilder sb =
                            new SpannableStringBuilder(f.getString(R.string.my_app_chatbot_setting_disable_warning_message));
                    StyleSpan bss = new StyleSpan(Typeface.BOLD); // Span to make text bold
                    // The warning word must appear inside the message, because indexOf gives -1
                    // otherwise and setSpan rejects a negative start. For example, in "This will
                    // DELETE data" the word "DELETE" is bolded from 10 to 16.
                    sb.setSpan(bss, f.getString(R.string.my_app_chatbot_setting_disable_warning_message)
                            .indexOf(f.getString(R.string.my_app_chatbot_setting_disable_warning)), // start
                            f.getString(R.string.my_app_chatbot_setting_disable_warning_message)
                                    .indexOf(f.getString(R.string.my_app_chatbot_setting_disable_warning))
                                    + f.getString(R.string.my_app_chatbot_setting_disable_warning).length(), // end
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    warningPromptTv.setText(sb);

                    // Set positive button
                    builder.setPositiveButton(f.getContext().getString(R.string.yes),
                            new CheckDialogClickListener(f));

                    // Set negative button and its final function
                    builder.setNegativeButton(f.getContext().getString(R.string.no),
                            new ResetCheckboxClickListener(f));

                    builder.setView(dialogView);
                    // A cancelled dialog is treated like the negative button.
                    builder.setOnCancelListener(DialogUtils.cancelAsNegative(new ResetCheckboxClickListener(f)));

                    // The dialog's buttons only exist after show(), so show() must come before the
                    // positive button is disabled.
                    final AlertDialog confirmDialog = builder.create();
                    // show dialog
                    confirmDialog.show();

                    // disable button at first
                    confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

                    // If this EditText is not empty, then enable the button
                    confirmInputEdt.addTextChangedListener(new ChatbotDisableWarningTextWatcher(f, confirmInputEdt, confirmDialog));
                } else {
                    // The save comes first, then the refresh. getParams reads the switch when the
                    // body is built, so the posted flag is the switch state at that moment.
                    f.saveChatbotFlag();
                    f.updateChatbotVisibility();
                }
            } else {
                Toast.makeText(f.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                // enable switch first
                f.views.chatbotSwitch.setEnabled(true);
            }
        } else {
            Toast.makeText(f.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            // enable switch first
            f.views.chatbotSwitch.setEnabled(true);
        }
    }

    /**
     * Applies loaded settings: chatbotFlag 1 checks the switch and any other value leaves it off.
     * Setting the switch before the new listener is attached means this call only triggers the
     * visibility listener, not a save. myAppSettings and views must already be set.
     */
    public final void setupChatbotToggle() {
        views.chatbotSwitch.setChecked(myAppSettings.chatbotFlag == 1);

        // initialize
        updateChatbotVisibility();

        // If there is internet connectivity, fetch the data
        if (AppUtils.isNetworkConnected(getActivity())) {
            // set pref value
            session = new AppPrefs(getActivity());

            // Fetch reply headers from the API
            request = new HeadersRequest(this, Request.Method.GET,
                    String.format("%s?%s=%s",
                            "https://app.service.example/api/replyHeader", "unique_id", appId),
                    new ChatbotListResponseListener(this),
                    new ReplyHeaderErrorListener(this));
            AppController.getInstance().addRequest(request, "view_reply_header");
        }
        else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        // reset the pending-load flag
        if (loadPending) {
            loadPending = false;
        }

        // Setup chatbot toggle listener
        views.chatbotSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The off path refreshes visibility at once, even while the confirmation dialog is
                // open. On the on path, handleChatbotToggle refreshes after it saves.
                if (!isChecked) {
                    // handle off-operation for the chatbot toggle
                    handleChatbotToggle(MyAppChatbotFragment.this);
                    updateChatbotVisibility();
                } else {
                    // handle on-operation for the chatbot toggle
                    handleChatbotToggle(MyAppChatbotFragment.this);
                }
            }
        });
    }

    /**
     * Posts chatbot_flag as "1" when the switch is checked and "0" otherwise. The switch is
     * re-enabled on every outcome: success, server error, unparseable JSON and network failure.
     * The success toast appears only when "app" is present and non-null.
     */
    public final void saveChatbotFlag() {
        request = new StringRequest(Request.Method.POST, "https://www.service.example/api/v3/myapp/update_chatbot.php", new Response.Listener() {
            @Override
            public void onResponse(Object r) {
                String response = (String) r;
                String.format("[%s][%s] %s", "update_my_app_chatbot", "RESPONSE", response);

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // A missing "error" key throws JSONException, which lands in the catch, where
                    // the switch is still re-enabled.
                    boolean error = jsonObj.getBoolean("error");

                    if (!error) {
                        // the update succeeded if the app data is returned
                        if (!jsonObj.isNull("app")) {
                            Toast.makeText(getContext(), R.string.toast_successfully_applied,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        // get error response and display it
                        String errorMessage = jsonObj.getString("error_msg");
                        String.format("[%s][%s] %s", "update_my_app_chatbot", "ERROR", errorMessage);

                        // show the error message
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT)
                                .show();

                        // enable the switch
                        views.chatbotSwitch.setEnabled(true);
                    }

                    // enable the switch
                    views.chatbotSwitch.setEnabled(true);
                } catch (JSONException e) {
                    // enable the switch
                    views.chatbotSwitch.setEnabled(true);

                    // JSON error
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // enable the switch
                views.chatbotSwitch.setEnabled(true);
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

                String.format("[%s][%s] %s", "update_my_app_chatbot", "ERROR", error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Posting parameters to update chatbot url
                Map<String, String> params = new HashMap<>();
                // session is read when the body is built and must be non-null by then.
                params.put("token", session.getUserToken());
                params.put("hl", session.getLanguage());
                params.put("unique_id", appId);
                params.put("chatbot_flag", views.chatbotSwitch.isChecked() ? "1" : "0");

                return params;
            }
        };

        // add to the queue
        AppController.getInstance().addRequest(request, "update_my_app_chatbot");
    }

    /**
     * Does nothing until myAppSettings is loaded. The list and add button show only when
     * silverFlag is set and the switch is on, and each such call sends a new view_chatbot request
     * that replaces request.
     */
    public final void updateChatbotVisibility() {
        // make sure the settings are loaded
        if (myAppSettings != null) {
            if (myAppSettings.silverFlag && views.chatbotSwitch.isChecked()) {
                views.chatbotList.setVisibility(View.VISIBLE);
                views.addButton.setVisibility(View.VISIBLE);

                // INVISIBLE rather than GONE keeps the hidden views' space in the layout.
                views.offContent.setVisibility(View.INVISIBLE);
                // Fetch chatbot data from the API
                request = new RefreshChatbotRequest(this, Request.Method.POST,
                        "https://www.service.example/api/v3/myapp/view_chatbot.php",
                        new ChatbotResponseListener(this),
                        new ChatbotErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_chatbot");
            }
            else {
                views.chatbotList.setVisibility(View.INVISIBLE);
                views.addButton.setVisibility(View.INVISIBLE);

                views.contentText.setText(getString(R.string.my_app_chatbot_content_available));

                views.offContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When offline this only shows a toast, leaving session, request and the views unchanged.
     */
    public final void fetchChatbotSettings() {
        // If there is internet connectivity, fetch the data
        if (AppUtils.isNetworkConnected(getActivity())) {
            // set pref value
            session = new AppPrefs(getActivity());

            // Fetch chatbot data from the API
            request = new UniqueIdRequest(this, Request.Method.POST,
                    "https://www.service.example/api/v3/myapp/view_chatbot.php",
                    new ChatbotSettingsResponseListener(this),
                    new ChatbotSettingsErrorListener(this));
            AppController.getInstance().addRequest(request, "view_my_app_chatbot");
        }
        else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
