/*
 * Lets the user pick a spreadsheet and uploads it to the backend as a multipart POST. A picked
 * file arrives through filePickerLauncher or onActivityResult, which check the read permission and
 * then call uploadFile. uploadFile shows a progress dialog and does the network work on a new
 * thread. That thread hands each outcome back to the UI thread as a Runnable:
 * MassImportUploadResult for a reply, AttachNotSupportedRunnable for a wrong extension,
 * ComponentCtaViewFragment for a JSON error body. onCreateView must run first, since it creates
 * the views, session and dialog the rest uses.
 */
package app.myapp4;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.register.MiscUtils;
import app.session.AppPrefs;
import app.util.StringUtils;
import app.util2.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.NetworkHelper;

public class MassImportFragment extends Fragment {
    public final Fragment fragment = this;

    public MassImportViews views;

    public String appId;
    /**
     * appViewId is the id placed in the upload URL path.
     */
    public String appViewId;

    public AppPrefs session;
    /**
     * Holds the last picked file, and keeps it even when the upload has to wait for a permission
     * grant.
     */
    public Uri selectedFileUri;
    /**
     * Created non-cancelable in onCreateView and dismissed from both the UI thread and the upload
     * thread.
     */
    public ProgressDialog progressDialog;

    /**
     * Registered in a field initializer so registration happens while the fragment is constructed,
     * as the Activity Result API requires before the fragment starts. A RESULT_OK result is
     * handled the same way as in onActivityResult below.
     */
    public ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        selectedFileUri = activityResult.getData().getData();

                        if (getActivity() != null && selectedFileUri != null) {
                            // Only the image read permission is checked here, but both it and
                            // WRITE_EXTERNAL_STORAGE are requested when it is missing.
                            int permissionResult = ContextCompat.checkSelfPermission(getActivity(), AppUtils.getImageReadPermission());
                            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                                String[]permissions = new String[]{
                                        AppUtils.getImageReadPermission(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                };
                                // When a grant is needed, nothing is uploaded from this callback;
                                // the Uri just stays in selectedFileUri.
                                ActivityCompat.requestPermissions(
                                        getActivity(),
                                        permissions, 223
                                );
                            } else {
                                // Exceptions thrown while starting the upload on this thread end
                                // in a 'cannot access' toast; failures inside the upload thread
                                // are handled there.
                                try {
                                    uploadFile(selectedFileUri);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            });

    /**
     * The isShowing guard lets the several call paths dismiss more than once without harm. This
     * needs onCreateView to have created the dialog.
     */
    public final void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns at once after showing the loading dialog on the caller's thread. A new thread then
     * checks the extension, sends the file and posts the outcome back with runOnUiThread. A null
     * Uri only shows the 'cannot upload' toast.
     */
    public final void uploadFile(final Uri fileUri) {
        if (fileUri != null) {
            progressDialog.setMessage(getResources().getString(R.string.message_conversation_attach_dialog_loading));
            // Show is skipped when the dialog is already up, so a second call doesn't stack it.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            Thread uploadExcelThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only the extension xlsx is accepted, and the match is case-sensitive, so
                    // XLSX is rejected. A null extension also fails contains.
                    ArrayList<String> validation = new ArrayList<>();
                    validation.add("xlsx");

                    String uriString = fileUri.toString();
                    String extension = AppUtils.getFileExtension(getContext(), fileUri);

                    if (!validation.contains(extension)) {
                        // getActivity() is null once the fragment is detached, so the toast is
                        // skipped then, but the dialog is still dismissed.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new AttachNotSupportedRunnable(MassImportFragment.this));
                        }
                        dismissProgressDialog();
                        return;
                    }

                    HttpURLConnection connection = null;
                    InputStream in = null;
                    // The upload name is the last '/' segment of the Uri string. When it has no
                    // dot, the extension is added with '.' as separator, e.g. a Uri ending in
                    // .../1234 gives a name built from 1234 and xlsx.
                    String[] separatedFileName = MiscUtils.splitPath(uriString, "/");
                    String fileName = separatedFileName[separatedFileName.length - 1];
                    if (!fileName.contains(".")) {
                        fileName = StringUtils.appendWithSeparator(fileName, ".", extension);
                    }

                    // Opening the stream can throw for an unreadable Uri. That goes to the general
                    // catch with connection still null, so only the trace and the dialog dismissal
                    // run.
                    try {
                        in = getContext().getContentResolver().openInputStream(fileUri);

                        URL url = new URL(AppController.backendUrl("https://backend.example/api/v2/owner/myapp/" + appViewId + "/mass-import/upload"));
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setUseCaches(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Connection", "Keep-Alive");
                        connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                        // The boundary ***** here must match the --***** markers written into the
                        // body below, or the server can't split the parts.
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
                        // The file name is sent both as this header and in the part's
                        // Content-Disposition.
                        connection.setRequestProperty("excel", fileName);
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("Authorization", String.format("Bearer %s", session.getBearerToken()));
                        connection.setRequestProperty("Accept-Language", session.getLanguage());

                        // getOutputStream opens the connection, so every request property must be
                        // set before this line.
                        DataOutputStream request = new DataOutputStream(connection.getOutputStream());

                        request.writeBytes("--*****\r\n");
                        // The part header is encoded as UTF-8 so non-ASCII file names survive;
                        // writeBytes would keep only the low byte of each char.
                        request.write(("Content-Disposition: form-data; name=\"excel\";filename=\"" + fileName + "\"\r\n").getBytes("UTF-8"));
                        // This blank line ends the part headers, and the raw file bytes follow
                        // directly.
                        request.writeBytes("\r\n");

                        // 1024 * 4096 = 4,194,304 bytes (4 MiB). The file is read to its end, or
                        // until just past this, and when more is read nothing is sent and the else
                        // branch posts AdminLocationFragment instead.
                        int maxBufferSize = 1024 * 4096;
                        ByteArrayOutputStream fileBytes = NetworkHelper.readUpTo(in, maxBufferSize);
                        int availableBytes = fileBytes.size();

                        //setting the buffer as per the byte size
                        if (availableBytes <= maxBufferSize) {
                            // The body ends with CRLF after the file, then the closing boundary
                            // with two trailing dashes.
                            fileBytes.writeTo(request);
                            request.writeBytes("\r\n");
                            request.writeBytes("--*****--\r\n");
                            // getInputStream sends the request and waits for the reply. For an
                            // HTTP error status it throws an IOException, which sends control to
                            // the general catch that reads the error stream.
                            InputStream is = connection.getInputStream();
                            InputStreamReader reader = new InputStreamReader(is, "UTF-8");

                            int ch;
                            StringBuffer b = new StringBuffer();
                            // Reads the reply one char at a time, decoded as UTF-8, until end of
                            // stream.
                            while ((ch = reader.read()) != -1) {
                                b.append((char) ch);
                            }
                            String response = b.toString();
                            String message = String.format("[%s][%s] %s", "mass_import_upload_excel", "RESPONSE", response);

                            reader.close();
                            in.close();
                            request.flush();
                            request.close();

                            if (getActivity() != null) {
                                // The raw body is parsed on the UI thread by
                                // MassImportUploadResult, which also dismisses the progress
                                // dialog.
                                getActivity().runOnUiThread(new MassImportUploadResult(MassImportFragment.this, response));
                            }
                        } else {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new AdminLocationFragment(MassImportFragment.this));
                            }
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                        String message = e.getMessage();
                    } catch (Exception e) {
                        if (connection != null) {
                            try {
                                // For an error status the body is in getErrorStream, which is null
                                // when the server sent none.
                                InputStream is = connection.getErrorStream();

                                if (is != null) {
                                    InputStreamReader reader = new InputStreamReader(is, "UTF-8");
                                    int ch;
                                    StringBuffer b = new StringBuffer();
                                    while ((ch = reader.read()) != -1) {
                                        b.append((char) ch);
                                    }
                                    reader.close();
                                    String response = b.toString();
                                    // The error body must be JSON; a plain-text body throws
                                    // JSONException, which is only printed, and no dialog is
                                    // posted.
                                    JSONObject jsonObject = new JSONObject(response);
                                    Activity activity = getActivity();
                                    // ComponentCtaViewFragment is posted only when the JSON has a
                                    // non-null message.
                                    if (!jsonObject.isNull("message") && activity != null) {
                                        activity.runOnUiThread(new ComponentCtaViewFragment(MassImportFragment.this, jsonObject));
                                    }
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            } catch (IOException ioException) {
                                ioException.printStackTrace();
                            }
                        }
                        e.printStackTrace();
                        // Every failure that reaches this catch ends with the dialog dismissed,
                        // even when reading the error body failed.
                        dismissProgressDialog();
                        String message = e.getMessage();
                    } finally {
                        // Runs on success and on failure: the file stream is closed quietly and
                        // the connection is released.
                        NetworkHelper.closeQuietly(in);
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            });
            uploadExcelThread.start();
        } else {
            Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_upload), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 331 with RESULT_OK is handled; the flow below matches the
        // filePickerLauncher callback.
        if (requestCode == 331 && resultCode == Activity.RESULT_OK) {
            selectedFileUri = data.getData();

            if (getActivity() != null && selectedFileUri != null) {
                int permissionResult = ContextCompat.checkSelfPermission(getActivity(), AppUtils.getImageReadPermission());
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    String[]permissions = new String[]{
                            AppUtils.getImageReadPermission(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    ActivityCompat.requestPermissions(
                            getActivity(),
                            permissions, 223
                    );
                } else {
                    try {
                        uploadFile(selectedFileUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_mass_import, container, false);

        // MassImportViews reads the toolbar title from the activity's layout, so the activity's
        // views must already be inflated.
        views = new MassImportViews(view, getActivity());
        view.setTag(views);

        // Both ids are read from the host activity's intent under these extra keys; a missing
        // extra gives null.
        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        int permissionResult = ContextCompat.checkSelfPermission(getActivity(), AppUtils.getImageReadPermission());
        int permissionResult2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Asks for both permissions when either is missing, and carries on setting up the screen
        // without waiting for the answer.
        if (permissionResult != PackageManager.PERMISSION_GRANTED || permissionResult2 != PackageManager.PERMISSION_GRANTED) {
            String[]permissions = new String[]{
                    AppUtils.getImageReadPermission(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(
                    getActivity(),
                    permissions, 223
            );
        }

        // session and progressDialog are created here and used later by uploadFile and its thread.
        session = new AppPrefs(getContext());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        views.toolbarTitle.setText(R.string.exclusive_label_custom_mass_import);

        views.listTemplateButton.setOnClickListener(new BulkImportClickListener(this));
        views.uploadFileButton.setOnClickListener(new ImportFileClickListener(this));
        views.uploadImageButton.setOnClickListener(new MassImportClickListener(this));

        return view;
    }

    /**
     * Holds the screen's widgets: the title comes from the activity toolbar, and the three buttons
     * from the fragment's layout.
     */
    public static class MassImportViews {
        public final TextView toolbarTitle;
        public final Button listTemplateButton;
        public final Button uploadFileButton;
        public final Button uploadImageButton;

        public MassImportViews(View view, Activity activity) {
            this.toolbarTitle = ((TextView) activity.findViewById(R.id.toolbar_title));
            this.listTemplateButton = ((Button) view.findViewById(R.id.list_template));
            this.uploadFileButton = ((Button) view.findViewById(R.id.upload_file));
            this.uploadImageButton = ((Button) view.findViewById(R.id.upload_image));
        }
    }
}
