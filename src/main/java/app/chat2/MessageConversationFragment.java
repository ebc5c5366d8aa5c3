/*
 * Runs a two-party chat screen whose parties, each a type and view uid, come from the hosting
 * activity's intent. On first creation it either requests app info (fromType 1) or calls
 * loadMessages, and bindMessages turns a messages response into users, toolbar title, page
 * counters and a fresh MessageAdapter. Cropped images arrive through the cropper's request code
 * and picked uris through request code 181; both wait on image read permission (code 223), parking
 * the uri in pendingCropUri or pendingUri until onRequestPermissionsResult. uploadFile sends a
 * multipart POST on a worker thread and posts toasts and message appends back with runOnUiThread,
 * while onStop cancels whatever currentRequest holds.
 */
package app.chat2;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.util.DialogUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import app.chat.ChatUser;

import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import app.model.AppConfigModel;
import app.model.ChatMessage;
import app.session.AppPrefs;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.chat.MessageAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.NetworkHelper;

/**
 * A simple {@link Fragment} subclass.
 */
public class MessageConversationFragment extends Fragment {
    public static final String TAG = MessageConversationFragment.class.getSimpleName();

    /**
     * Holds only the latest Volley request sent by this fragment (app info, messages or upload
     * types); each send overwrites it, so onStop can cancel just that one, and the same reference
     * is handed to each new MessageAdapter.
     */
    public StringRequest currentRequest;
    public View rootView;
    public Views views;

    /**
     * Filled from intent extras in onCreateView; a missing uid becomes "-" and is sent as-is in
     * the message query and the upload form.
     */
    public String fromViewUid, toViewUid;
    public String toName;
    /**
     * Both default to 0 when the extra is absent; fromType 1 makes onCreateView request app info
     * instead of loading messages directly.
     */
    public int fromType, toType;

    public AppPrefs session;
    public MessageAdapter adapter;

    /**
     * uploadFile compares the file's extension against these entries, so while the list is empty
     * every file is rejected as unsupported.
     */
    public ArrayList<String> allowedMimeTypes = new ArrayList<>();

    /**
     * currentPage starts at 0 on first load so loadMessages asks for page 1; bindMessages then
     * overwrites both counters from the response. uploadLimitMb is turned into bytes in
     * uploadFile, 20 giving 20,971,520.
     */
    public int currentPage, lastPage, uploadLimitMb = 20; //Default 20mb
    public ArrayList<ChatMessage> messages;

    public ChatUser fromUser, toUser;

    /**
     * True from the moment a message request is sent until bindMessages finishes binding a
     * response.
     */
    public boolean loading;
    public AppConfigModel appConfig;
    public ProgressDialog progressDialog;
    /**
     * Only one of pendingUri and pendingCropUri is set per result: onActivityResult clears the
     * other before asking for permission, so a grant uploads a single kind.
     */
    public Uri pendingUri;
    private Uri pendingCropUri;
    public ProgressDialog uploadDialog = null;
    /**
     * Reset only in onDestroy, so a view recreated on the same fragment instance does not load
     * messages again.
     */
    public Boolean firstLoad = true;
    /**
     * Captured in onAttach; fetchUploadFileTypes passes it to its no-connection toast.
     */
    public Context context;

    public MessageConversationFragment() {
        // Without this flag onCreateOptionsMenu is not called, so the export item and its handler
        // in onOptionsItemSelected would never appear.
        setHasOptionsMenu(true);
    }

    /**
     * Holds the widgets looked up once per inflated view; the toolbar title comes from the
     * activity's hierarchy, the rest from the fragment layout.
     */
    public static class Views {
        public final TextView toolbarTitle;

        public final TextView appNameText;
        public final EditText msgInput;
        public final ImageButton photoButton, attachButton, sendButton;
        public final ListView messageList;
        public final LinearLayout uploadContainer;

        public Views(View rootView, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);

            this.appNameText = rootView.findViewById(R.id.app_text);
            this.msgInput = rootView.findViewById(R.id.msg_input);
            this.photoButton = rootView.findViewById(R.id.btn_photo);
            this.attachButton = rootView.findViewById(R.id.btn_attach);
            this.sendButton = rootView.findViewById(R.id.btn_send);
            this.messageList = rootView.findViewById(R.id.list);
            this.uploadContainer = rootView.findViewById(R.id.btn_attach_layout);
        }
    }

    /**
     * Volley request that hands the raw response body to its listener as bytes, with no decoding.
     */
    public static class ByteArrayRequest extends Request<byte[]> {
        public final Response.Listener<byte[]> responseListener;
        public ByteArrayRequest(int method,
                                String url,
                                Response.Listener<byte[]> responseListener,
                                Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            // Responses are never stored in or served from Volley's cache.
            setShouldCache(false);
            this.responseListener = responseListener;
        }

        @Override
        public void deliverResponse(byte[] response) { responseListener.onResponse(response); }

        @Override
        public Response<byte[]> parseNetworkResponse(
            NetworkResponse response) {
            Map<String, String> headers = response.headers;
            // Every network response counts as success here; the body bytes pass through unchanged
            // together with the parsed cache headers.
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    /**
     * Writes one part: boundary line, Content-Disposition header, blank line, value, CRLF.
     * The value is sent in UTF-8; a failed write ends the upload.
     */
    public final void writeFormField(DataOutputStream wr, String lineEnd,
                                String boundaryLine,
                                String fieldName, String value) {
        // An IOException becomes a RuntimeException, which uploadFile's catch (Exception) turns
        // into the cannot-upload toast. Example: name "hl", value "en" writes --*****, CRLF, the
        // Content-Disposition line, an empty line, en, CRLF. A null value throws at getBytes and
        // ends the upload the same way.
        try {
            wr.writeBytes(boundaryLine);
            wr.writeBytes("Content-Disposition: form-data; name=\""+fieldName+"\"" + lineEnd);
            wr.writeBytes(lineEnd);
            wr.write(value.getBytes("UTF-8"));
            wr.writeBytes(lineEnd);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Checks the extension, builds a file part plus seven form fields, posts them and reacts to
     * the JSON reply; a null uri only shows a toast.
     */
    public final void uploadFile(Uri fileUri) {
        if (fileUri != null) {
            // Shown on the calling thread before the worker starts; the worker dismisses it on
            // each way out.
            uploadDialog = ProgressDialog.show(
                getActivity(), null,
                getString(R.string.message_conversation_attach_dialog_loading),
                true
            );

            // Network I/O runs off the main thread; toasts and message appends are sent back
            // through runOnUiThread while the fragment still has an activity.
            new Thread(() -> {
                final String mediaUrl = fileUri.toString();
                final String extension = AppUtils.getFileExtension(getContext(), fileUri);

                // Extension, not MIME type, is what gets matched against allowedMimeTypes.
                if (!allowedMimeTypes.contains(extension)) {
                    if (getActivity() != null)
                        getActivity().runOnUiThread(
                            new UnsupportedAttachToastRunnable(this)
                        );

                    uploadDialog.dismiss();
                    return;
                }

                // Worked number: 20 MB gives 20 × 1024 × 1024 = 20,971,520 bytes; the int product
                // stays in range only up to 2047 MB.
                final int maxBufferSize = uploadLimitMb * 1024 * 1024;
                String[] mediaUrlArr = mediaUrl.split("/");
                String fileName = mediaUrlArr[mediaUrlArr.length - 1];
                // A name without a dot gets the extension added, so "42" with extension jpg
                // becomes "42.jpg".
                if (!fileName.contains(".")) {
                    fileName = StringUtils.concat(fileName, ".", extension);
                }

                InputStream inputStream = null;
                HttpURLConnection connection = null;
                DataOutputStream wr = null;
                try {
                    inputStream = getContext().getContentResolver().openInputStream(fileUri);
                    connection = (HttpURLConnection) new URL(AppController.backendUrl("https://storage.appmaker.example/api/v3/message/upload_file.php")).openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);

                    // Every part opens with "--*****" plus CRLF and the body ends with
                    // "--*****--", matching the boundary in Content-Type.
                    final String oneHyphens = "--", boundary = "*****", lineEnd = "\r\n";
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                    connection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
                    // The file name is also sent as a request header, besides the filename in the
                    // part header.
                    connection.setRequestProperty("uploaded_file", fileName);

                    // Multipart body: the file part first, then the form fields
                    wr = new DataOutputStream(connection.getOutputStream());
                    wr.writeBytes(oneHyphens + boundary + lineEnd);
                    wr.write(("Content-Disposition: form-data; name=\"uploaded_file\";filename=\"" + fileName + "\"" + lineEnd).getBytes("UTF-8"));
                    wr.writeBytes(lineEnd);

                    // The stream is read to its end, stopping once it exceeds the limit, and the
                    // bytes read give the size used for the check.
                    ByteArrayOutputStream fileData = NetworkHelper.readUpTo(inputStream, maxBufferSize);
                    int bytesAvailable = fileData.size();

                    // Only a file within the limit is written; otherwise the part header already
                    // sent is abandoned and the connection dropped.
                    if (bytesAvailable <= maxBufferSize) {
                        fileData.writeTo(wr);

                        // The CRLF closes the file bytes before the next boundary line starts.
                        wr.writeBytes(lineEnd);

                        // Field order is fixed here; appuid carries the same value as
                        // from_view_uid.
                        writeFormField(wr, lineEnd, oneHyphens + boundary + lineEnd, "token", session.getUserToken());
                        writeFormField(wr, lineEnd, oneHyphens + boundary + lineEnd, "hl", session.getLanguage());
                        writeFormField(wr, lineEnd, oneHyphens + boundary + lineEnd, "from_type", String.valueOf(fromType));
                        writeFormField(wr, lineEnd, oneHyphens + boundary + lineEnd, "from_view_uid", fromViewUid);
                        writeFormField(wr, lineEnd, oneHyphens + boundary + lineEnd, "to_type", String.valueOf(toType));
                        writeFormField(wr, lineEnd, oneHyphens + boundary + lineEnd, "to_view_uid", toViewUid);
                        writeFormField(wr, lineEnd, oneHyphens + boundary + lineEnd, "appuid", fromViewUid);

                        // Closing delimiter: boundary with trailing hyphens marks the end of the
                        // multipart body.
                        wr.writeBytes(oneHyphens + boundary + oneHyphens + lineEnd);

                        // Asking for the response stream completes the request. The body is then
                        // read to end of stream as UTF-8, one character at a time.
                        InputStream is = connection.getInputStream();
                        InputStreamReader reader = new InputStreamReader(is, "UTF-8");
                        StringBuffer s = new StringBuffer();

                        int ch;
                        while ((ch = reader.read()) != -1) {
                            s.append((char) ch);
                        }

                        final String result = s.toString();
                        String.format("[%s][%s] %s", "upload_file", "RESPONSE", result);
                        // The reply is only acted on while the fragment is attached; otherwise it
                        // is read and dropped.
                        if (getActivity() != null) {
                            try {
                                JSONObject json = new JSONObject(result);
                                // error false with a non-null message appends that message on the
                                // UI thread; error true shows error_msg as a toast.
                                if (!json.getBoolean("error")) {
                                    if (!json.isNull("message")) {
                                        JSONObject message = json.getJSONObject("message");
                                        getActivity().runOnUiThread(
                                            new AppendMessageDeferredRunnable(this, message)
                                        );
                                    }
                                } else {
                                    final String msg = json.getString("error_msg");
                                    getActivity().runOnUiThread(new ShowToastRunnable(this, msg));
                                    String.format("[%s][%s] %s", "upload_file", "ERROR", msg);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged; no toast appears and the dialog
                                // is still dismissed after the finally block.
                                e.printStackTrace();
                            }
                        }

                        inputStream.close();
                        wr.flush();
                        wr.close();
                    } else {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(
                                new MaxSizeLimitRunnable(this)
                            );
                        // Over-limit path: the body is never finished, so disconnecting ends the
                        // request without reading a reply.
                        connection.disconnect();
                    }
                } catch (MalformedURLException e) {
                    uploadDialog.dismiss();
                    e.printStackTrace();
                    e.getMessage();
                } catch (Exception e) {
                    uploadDialog.dismiss();
                    e.printStackTrace();
                    e.getMessage();
                    if (connection != null)
                        connection.disconnect();
                    final Activity activity = getActivity();
                    if (activity != null)
                        activity.runOnUiThread(new ShowToastRunnable(this,
                            activity.getString(R.string.message_conversation_attach_error_cannot_upload)));
                } finally {
                    // Streams are closed whichever branch ran; a close failure is only logged.
                    try {
                        if (inputStream != null)
                            inputStream.close();
                        if (wr != null)
                            wr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Reached after success, size rejection and caught failures alike; only the
                // extension rejection returns earlier.
                uploadDialog.dismiss();
            }).start();
        } else {
            Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_upload), Toast.LENGTH_SHORT).show();
        }
    }

    // paged: the response holds a paginated "result", otherwise a plain "messages" array
    public static void bindMessages(MessageConversationFragment fragment, JSONObject response, boolean paged) throws JSONException {
        String title = response.getString("title");
        fragment.views.toolbarTitle.setText(title);
        fragment.fromUser = new ChatUser(response.getString("from_name"), response.getString("from_image"), response.getInt("from_type"));
        fragment.toUser = new ChatUser(response.getString("to_name"), response.getString("to_image"), response.getInt("to_type"));

        int previousSize;
        int newSize;
        // Paged mode reads current_page, last_page and data from "result"; a null result or data
        // leaves the list untouched and both sizes at 0.
        if (paged) {
            if (!response.isNull("result")) {
                JSONObject result = response.getJSONObject("result");
                fragment.currentPage = result.getInt("current_page");
                fragment.lastPage = result.getInt("last_page");
                if (!result.isNull("data")) {
                    // Later pages are merged into the existing list, and the size before and after
                    // gives how many rows this page added.
                    if (fragment.currentPage != 1) {
                        previousSize = fragment.messages.size();
                        JSONArray data = result.getJSONArray("data");
                        ArrayList<ChatMessage> list = fragment.messages;
                        ChatMessage.prependMessages(data, list);
                        fragment.messages = list;
                        newSize = list.size();
                    } else {
                        JSONArray data = result.getJSONArray("data");
                        ArrayList<ChatMessage> list = new ArrayList<>();
                        ChatMessage.prependMessages(data, list);
                        fragment.messages = list;
                        newSize = 0;
                        previousSize = 0;
                    }
                } else {
                    newSize = 0;
                    previousSize = 0;
                }
            } else {
                newSize = 0;
                previousSize = 0;
            }
        } else {
            // Non-paged responses are treated as a single page, so the list scrolls to its last
            // row below.
            fragment.currentPage = 1;
            fragment.lastPage = 1;
            JSONArray data = response.getJSONArray("messages");
            ArrayList<ChatMessage> list = new ArrayList<>();
            ChatMessage.prependMessages(data, list);
            fragment.messages = list;
            newSize = 0;
            previousSize = 0;
        }

        // A new adapter is built on every bind, so the list always shows fragment.messages as just
        // set.
        fragment.adapter = new MessageAdapter(fragment.getContext(), R.layout.list_message_conversation_left,
            fragment.messages, fragment.fromUser, fragment.toUser, fragment.session,
            fragment.currentRequest, fragment, fragment.appConfig);
        fragment.views.messageList.setAdapter(fragment.adapter);
        // On page 1 the selection goes to the last row, e.g. 15 messages select index 14.
        if (fragment.currentPage == 1) {
            if (fragment.adapter != null) {
                fragment.views.messageList.setSelection(fragment.adapter.getCount() - 1);
            }
        } else {
            // Example: 20 rows before, 35 after, selection 35 − 20 − 1 = 14, the last row of the
            // block this page added. When a later page had no data both sizes are 0 and the index
            // is −1.
            fragment.views.messageList.setSelection(newSize - previousSize - 1);
        }
        // Cleared only after binding, so a message request whose response never reaches this
        // method leaves loading true.
        fragment.loading = false;
    }

    /**
     * Queues the upload-file-type request only when online, replacing currentRequest with it.
     */
    public static void fetchUploadFileTypes(MessageConversationFragment fragment) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            fragment.currentRequest = new GetUploadFileTypeRequest(fragment,
                Request.Method.POST,
                "https://storage.appmaker.example/api/v3/message/upload_file_type.php",
                new UploadFileTypeListener(fragment), new UploadFileTypeErrorListener(fragment)
            );
            AppController.getInstance().addRequest(fragment.currentRequest, "get_upload_file_type");
        } else {
            // Uses the context kept from onAttach together with getContext().
            StringUtils.showToast(fragment.context, R.string.no_connection_error, fragment.getContext(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Requests the page after currentPage; uids are appended unencoded, e.g. types 2 and 1, uids
     * u1 and u2, page 0 give ?from_type=2&from_view_uid=u1&to_type=1&to_view_uid=u2&page=1.
     */
    public final void loadMessages() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            loading = true;
            currentRequest = new GetMessagesRequest(this, Request.Method.GET,
                "https://app.appmaker.example/api/user/message/show"
                    + "?from_type=" + fromType
                    + "&from_view_uid=" + fromViewUid
                    + "&to_type=" + toType
                    + "&to_view_uid=" + toViewUid
                    + "&page=" + (currentPage + 1),
                new GetMessagesListener(this),
                new GetMessagesErrorListener(this)
            );
            AppController.getInstance().addRequest(currentRequest, "get_messages");
        } else
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        rootView = inflater.inflate(
            R.layout.fragment_message_conversation,
            container,
            false
        );
        // Views needs the activity because the toolbar title lives in the activity layout, not in
        // rootView.
        views = new Views(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        if ((fromViewUid = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_message_from_view_id")) == null) {
            fromViewUid = "-";
        }
        fromType = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 0);
        if ((toViewUid = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id")) == null) {
            toViewUid = "-";
        }
        toType = intent.getIntExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
        toName = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_message_to_name");
        // Optional prefilled text; when present the cursor is put after its last character so
        // typing continues the draft.
        final String text = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_message_content");

        if (text != null) {
            views.msgInput.setText(text);
            final int pos = views.msgInput.getText().length();
            views.msgInput.setSelection(pos);
        }

        // Marked as loading before any request goes out, including the app-info path.
        loading = true;
        session = new AppPrefs(getActivity());

        // Asked through the activity with code 223, the same code onRequestPermissionsResult
        // checks.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
            String[] reqPermissions = {AppUtils.getImageReadPermission()};
            androidx.core.app.ActivityCompat.requestPermissions(getActivity(), reqPermissions, 223);
        }

        // Created once per view; hideLoading and both image upload paths use it, so they need
        // onCreateView to have run.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        views.photoButton.setOnClickListener(new AttachClickListener(this));
        views.attachButton.setOnClickListener(new AttachFileClickListener(this));

        views.msgInput.addTextChangedListener(new MessageTextWatcher(this));
        views.sendButton.setOnClickListener(new SendClickListener(this));

        // Registered on the root's view tree so it is notified on every layout pass of this view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        views.messageList.setOnScrollListener(new MessageScrollListener(this));

        // First load resets the page counter so the first message request asks for page 1.
        if (firstLoad) {
            currentPage = 0;
            firstLoad = false;
            // fromType 1 sends the app-info request instead of loading messages directly; offline
            // only a toast appears.
            if (fromType == 1) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    currentRequest = new GetAppRequest(this,
                        Request.Method.POST,
                        "https://www.appmaker.example/api/v3/message/get_app.php",
                        new AppResponseListener(this),
                        new AppErrorListener(this)
                    );
                    AppController.getInstance().addRequest(currentRequest, "get_app");
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                loadMessages();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets a new view after the fragment is destroyed load from scratch again.
        firstLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Export needs a connection and storage permission; only then does a confirm dialog run
        // ExportMessageClickListener on "yes".
        if (item.getItemId() == R.id.export) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                // Session is rebuilt before export, so the export handler sees current
                // preferences.
                session = new AppPrefs(getActivity());
                if (AppUtils.hasStoragePermission(getContext())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getContext().getString(R.string.message_conversation_dialog_title));
                    builder.setMessage(getContext().getString(R.string.message_conversation_dialog_content));
                    builder.setPositiveButton(getContext().getString(R.string.yes), new ExportMessageClickListener(this));
                    builder.setNegativeButton(getContext().getString(R.string.cancel), null);
                    DialogUtils.show(builder.create(), getContext());
                } else {
                    if (getContext() != null)
                        Toast.makeText(getContext(),
                            getContext().getString(R.string.message_conversation_attach_download_permission_error),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cropper result: RESULT_OK with network and a non-null uri uploads the image, resultCode
        // 204 shows the cropper's error message.
        if (requestCode == app.crop.ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUriContent();
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (getActivity() != null && resultUri != null) {
                        // Without read permission the uri is parked and the upload resumes in
                        // onRequestPermissionsResult.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                            String[] permissionsReq = new String[]{AppUtils.getImageReadPermission()};
                            // Kept in pendingCropUri so onRequestPermissionsResult can upload it
                            // once permission is granted.
                            pendingCropUri = resultUri;
                            pendingUri = null;
                            requestPermissions(permissionsReq, 223);
                        } else {
                            try {
                                // The progress dialog is shown only if not already showing, so
                                // repeated uploads reuse one dialog.
                                progressDialog.setMessage(getResources().getString(R.string.upload_image));
                                if (!progressDialog.isShowing())
                                    progressDialog.show();

                                new Thread(new ImageUploadTask(this, resultUri)).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 181) {
            if (resultCode == Activity.RESULT_OK) {
                // Stored before the permission check so the grant callback can still find it.
                pendingUri = data.getData();
                if (getActivity() != null && pendingUri != null) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                        String[] perms = new String[]{AppUtils.getImageReadPermission()};
                        pendingCropUri = null;
                        requestPermissions(perms, 223);
                    } else {
                        try {
                            uploadFile(pendingUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial leaves both pending uris unused.
        if (requestCode == 223) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (getActivity() != null && pendingUri != null) {
                    try {
                        uploadFile(pendingUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                    }
                }
                if (getActivity() != null && pendingCropUri != null) {
                    try {
                        progressDialog.setMessage(getResources().getString(R.string.upload_image));
                        if (!progressDialog.isShowing())
                            progressDialog.show();

                        new Thread(new ImageUploadTask(this, pendingCropUri)).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                    }
                    // The crop uri is cleared after starting so a later grant does not upload it
                    // again.
                    pendingCropUri = null;
                }
            }
        }
    }

    @Override
    public void onStop() {
        // A cancelled Volley request delivers no response, so listeners do not run after the
        // fragment stops.
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Requires onCreateView to have created progressDialog.
     */
    public final void hideLoading() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the export menu whose item onOptionsItemSelected handles.
        inflater.inflate(R.menu.export_message, menu);
    }
}
