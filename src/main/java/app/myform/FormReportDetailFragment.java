/*
 * Fragment that shows one submitted form report in read-only widgets. onCreateView reads the form
 * and report ids from the hosting activity's intent. On an instance's first view creation it then
 * either binds a report that is already supplied (viewMode 1) or, when online and logged in, sends
 * the form request through loadForm; loadReport sends the submission request instead. bindReport
 * needs report and reportData to be set, and builds one row per form field, filled from the
 * submitted JSON. The pending request is kept in request so that onStop can cancel it and onStart
 * can send it again if it had not delivered.
 */
package app.myform;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontCheckBox;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.billing.DateUtils;
import app.model.ActivityRecord;
import app.model.CopyMessageListener;
import app.model.CopyTextListener;
import app.model.CopyInputTextListener;
import app.model.FormDownloadListener;
import app.model.FormDownloadListenerAlt;
import app.model.FormField;
import app.model.ImageClickListener;
import app.model.ImageOpenListener;
import app.model.NavigationClickListener;
import app.model.Ticket;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FormReportDetailFragment extends Fragment {
    public static final String TAG = FormReportDetailFragment.class.getSimpleName();
    /**
     * Set in onCreateView, so bindReport must not run before the view exists.
     */
    public FormReportViews views;
    /**
     * The last request sent by loadReport or loadForm. onStop cancels it, and onStart uses its
     * class to choose which load to send again.
     */
    public StringRequest request;
    /**
     * Cleared by the first onCreateView, so a view rebuilt for the same instance does not load
     * again; onCreate sets it back to true for each new instance.
     */
    public boolean needsLoad = true;

    /**
     * Both ids are read from intent extras and may be null. String.format then puts the text null
     * into the request URL.
     */
    public String reportId;
    public String formId;
    /**
     * report supplies the title, description and field list. reportData supplies the creation date
     * and the submitted values, keyed by each field's label.
     */
    public Ticket report;
    public ActivityRecord reportData;
    public AppPrefs session;

    /**
     * 1 means the report is already supplied: it is bound with no request and the toolbar title is
     * left unchanged. Any other value loads over the network.
     */
    public int viewMode = 0;

    /** Set when onStop cancels a load that had not delivered, so onStart sends it again. */
    private boolean restartPending = false;

    /**
     * Appends reportId to the submission view endpoint and queues the request under the tag
     * view_report. It is kept in fragment.request so that onStop and onStart can cancel it and
     * send it again.
     */
    public static void loadReport(FormReportDetailFragment fragment) {
        fragment.request = new ReportLoadRequest(fragment,
                Request.Method.GET,
                String.format("%s/%s", "https://app.formbuilder.example/api/myform/submit/view", fragment.reportId),
                new ViewSubmissionResponseListener(fragment),
                new ViewReportErrorListener(fragment));
        // The request is stored before it is queued, so an onStop right after this call can
        // already cancel it.
        AppController.getInstance().addRequest(fragment.request, "view_report");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so each new instance, including one restored from saved state, performs its
        // first load in onCreateView.
        needsLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_app_form_report_detail, container, false);
        // The toolbar title is looked up in the activity rather than in this layout.
        views = new FormReportViews(root, getActivity());
        root.setTag(views);

        // The ids come from the intent that started the hosting activity, not from fragment
        // arguments.
        Intent intent = getActivity().getIntent();
        formId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_form_id");
        reportId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_form_report_id");

        // Created before the login check below, which reads it.
        session = new AppPrefs(getActivity());

        if (viewMode != 1) {
            views.toolbarTitle.setText(getString(R.string.my_app_form_title));
        }

        // needsLoad is cleared before the checks, so a load refused for being offline or logged
        // out is not retried when the view is rebuilt.
        if (this.needsLoad) {
            this.needsLoad = false;
            // In viewMode 1, report and reportData must already be set; bindReport does nothing
            // when report is null.
            if (viewMode == 1) {
                bindReport();
            } else {
                // The network is checked first, then the login. Either failure shows a short toast
                // and sends nothing.
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        loadForm();
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }

        return root;
    }

    /**
     * Fills the header, then rebuilds one row per entry in report.lines. It does nothing when
     * report is null, and once report is set reportData must be non-null, because its date and
     * data are read directly. Each row's widget is chosen by field type 0 to 11 and stored in the
     * field's view. After that, a shared step fills it when the submitted JSON has a value under
     * the field's label.
     */
    public final void bindReport() {
        if (report != null) {
            views.title.setText(report.name);
            views.description.setText(report.description);

            // Parse the stored timestamp and show it as dd-MM-yyyy HH:mm; unparsable values show nothing
            String rawDate = reportData.creationDate;
            // No time zone or locale is set on the format, so the input is parsed using the device
            // defaults.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String creationDate = null;
            Date parsedDate;
            try {
                // A null rawDate makes parse throw, which also lands in the catch and leaves the
                // date blank.
                parsedDate = inputFormat.parse(rawDate);
            } catch (Exception e) {
                parsedDate = null;
            }
            if (parsedDate != null) {
                creationDate = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(DateUtils.toLocalTime(parsedDate));
            }
            views.creationDate.setText(creationDate);

            // Rows are built only when a field list exists and a context is available. Otherwise
            // the header is still filled and the existing rows are left in place.
            if (report.lines != null && getContext() != null) {
                LayoutInflater linflater = (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                );

                // Old rows are cleared first, so binding a second time replaces the rows instead
                // of appending to them.
                views.lineLayout.removeAllViews();
                for (FormField l : report.lines) {
                    View fView;
                    Context context = getContext();
                    // jData may be null, and every read of it below checks for that first.
                    JSONObject jData = reportData.data;
                    if (l.type == 0) {
                        fView = linflater.inflate(R.layout.frame_form_short_text, null);

                        AppCompatEditText shortTextView = fView.findViewById(R.id.edit_text);
                        TextInputLayout shortInputView = fView.findViewById(R.id.input_layout);
                        ImageView copyView = fView.findViewById(R.id.copy_button);

                        // A required value of 1 adds " *" to the hint; for example, hint Name
                        // becomes "Name *". Every field type uses this same rule.
                        shortInputView.setHint(l.hint + (l.required == 1 ? " *" : ""));
                        // Storing the edit text as l.view lets the shared step after the branches
                        // fill it as an EditText. Types 1, 2, 3, 6 and 11 do the same.
                        l.view = shortTextView;

                        shortTextView.setBackground(null);
                        shortTextView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorTextForm));
                        copyView.setOnClickListener(new CopyTextListener(l, shortTextView, context));
                    } else if (l.type == 1) {
                        fView = linflater.inflate(R.layout.frame_form_long_text, null);

                        AppCompatEditText longTextView = fView.findViewById(R.id.edit_text);
                        TextInputLayout longInputView = fView.findViewById(R.id.input_layout);
                        ImageView copyView = fView.findViewById(R.id.copy_button);

                        longInputView.setHint(l.hint + (l.required == 1 ? " *" : ""));
                        l.view = longTextView;

                        longTextView.setBackground(null);
                        longTextView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorTextForm));
                        copyView.setOnClickListener(new CopyMessageListener(l, longTextView, context));
                    } else if (l.type == 2) {
                        // The date field has no copy button; its value is filled only by the
                        // shared step.
                        fView = linflater.inflate(R.layout.frame_form_date, null);

                        TextInputLayout imputView = fView.findViewById(R.id.input_layout);
                        AppCompatEditText textView = fView.findViewById(R.id.edit_text);

                        imputView.setHint(l.hint + (l.required == 1 ? " *" : ""));
                        l.view = textView;

                        textView.setBackground(null);
                        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorTextForm));
                    } else if (l.type == 3) {
                        fView = linflater.inflate(R.layout.frame_form_number, null);

                        AppCompatEditText imputView = fView.findViewById(R.id.edit_text);
                        TextInputLayout inputView = fView.findViewById(R.id.input_layout);
                        ImageView copyView = fView.findViewById(R.id.copy_button);

                        inputView.setHint(l.hint + (l.required == 1 ? " *" : ""));
                        l.view = imputView;

                        imputView.setBackground(null);
                        imputView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorTextForm));

                        copyView.setOnClickListener(new CopyInputTextListener(l, imputView, context));
                    } else if (l.type == 4) {
                        // For a file field, l.view is a plain TextView rather than an EditText, so
                        // the shared step skips it and the file name is set here instead.
                        fView = linflater.inflate(R.layout.frame_form_file, null);

                        TextView label = fView.findViewById(R.id.label);
                        label.setHint(l.hint + (l.required == 1 ? " *" : ""));

                        TextView txtFile = fView.findViewById(R.id.file);
                        l.view = txtFile;

                        Button btn = fView.findViewById(R.id.upload);
                        ImageView imageView = fView.findViewById(R.id.image);
                        imageView.setVisibility(View.GONE);

                        // When a name is stored, the download button is wired up. Names ending in
                        // .jpg, .jpeg or .png also get a Glide preview loaded from the storage URL
                        // with the name appended. The match is case-sensitive, so photo.JPG gets
                        // no preview. When no value is stored, the button is hidden.
                        try {
                            if (jData != null && !jData.isNull(l.label)) {
                                String fileName = jData.getString(l.label);
                                txtFile.setText(fileName);
                                btn.setOnClickListener(new FormDownloadListener(l, context, fileName));

                                if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {
                                    imageView.setVisibility(View.VISIBLE);
                                    String urlImage = "https://storage.formbuilder.example/api/form/" + fileName;
                                    Glide
                                            .with(context)
                                            .load(urlImage)
                                            .apply(AppUtils.createPlaceholderOptions())
                                            .into(imageView);
                                    imageView.setOnClickListener(new ImageClickListener(l, context, urlImage));
                                }
                            } else {
                                btn.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (l.type == 5) {
                        // The camera field behaves like the file field, except for the download
                        // and image listener classes it uses.
                        fView = linflater.inflate(R.layout.frame_form_camera, null);

                        TextView label = fView.findViewById(R.id.label);
                        label.setHint(l.hint + (l.required == 1 ? " *" : ""));

                        TextView txtFile = fView.findViewById(R.id.file);
                        l.view = txtFile;

                        Button btn = fView.findViewById(R.id.upload);
                        ImageView imageView = fView.findViewById(R.id.image);
                        imageView.setVisibility(View.GONE);

                        try {
                            if (jData != null && !jData.isNull(l.label)) {
                                String fileName = jData.getString(l.label);
                                txtFile.setText(fileName);
                                btn.setOnClickListener(new FormDownloadListenerAlt(l, context, fileName));

                                if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {
                                    imageView.setVisibility(View.VISIBLE);
                                    String urlImage = "https://storage.formbuilder.example/api/form/" + fileName;
                                    Glide
                                            .with(context)
                                            .load(urlImage)
                                            .apply(AppUtils.createPlaceholderOptions())
                                            .into(imageView);
                                    imageView.setOnClickListener(new ImageOpenListener(l, context, urlImage));
                                }
                            } else {
                                btn.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (l.type == 6) {
                        fView = linflater.inflate(R.layout.frame_form_link, null);

                        AppCompatEditText imputView = fView.findViewById(R.id.edit_text);
                        TextInputLayout inputView = fView.findViewById(R.id.input_layout);

                        inputView.setHint(l.hint + (l.required == 1 ? " *" : ""));
                        l.view = imputView;

                        imputView.setBackground(null);
                        imputView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorTextForm));
                    } else if (l.type == 7) {
                        // The dropdown is disabled, so the stored choice is shown but cannot be
                        // changed.
                        fView = linflater.inflate(R.layout.frame_form_dropdown, null);

                        TextView label = fView.findViewById(R.id.label);
                        label.setHint(l.hint + (l.required == 1 ? " *" : ""));

                        Spinner spinnerView = (Spinner) fView.findViewById(R.id.spinner);
                        spinnerView.setEnabled(false);

                        if (l.params != null && l.params.length() > 0) {
                            // Options are split on commas with the surrounding spaces removed; for
                            // example, "Red , Green,Blue" gives Red, Green and Blue. Null or empty
                            // params leave the spinner with no adapter.
                            String[] strArrays = l.params.split("\\s*,\\s*");
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                                    android.R.layout.simple_spinner_item, strArrays);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerView.setAdapter(adapter);
                        }

                        l.view = spinnerView;
                    } else if (l.type == 8) {
                        fView = linflater.inflate(R.layout.frame_form_toggle, null);

                        // The field's hint becomes the switch's own label. Unlike the dropdown and
                        // checkboxes, the switch is not disabled.
                        Switch switchView = (CustomFontSwitch) fView.findViewById(R.id.switch_toggle);
                        switchView.setText(l.hint + (l.required == 1 ? " *" : ""));
                        l.view = switchView;
                    } else if (l.type == 9) {
                        fView = linflater.inflate(R.layout.frame_form_checkbox, null);

                        TextView label = fView.findViewById(R.id.label);
                        label.setHint(l.hint + (l.required == 1 ? " *" : ""));

                        LinearLayout chkLayout = fView.findViewById(R.id.checkbox_layout);

                        chkLayout.removeAllViews();

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Margins are in pixels, 10 on every side of each checkbox.
                        params.setMargins(10, 10, 10, 10);
                        params.gravity = Gravity.LEFT;

                        // A new list on each bind, so checkboxes from an earlier bind are not
                        // ticked by the shared step.
                        l.checkBoxes = new ArrayList<CheckBox>();

                        if (l.params != null && l.params.length() > 0) {
                            String[] strArrays = l.params.split("\\s*,\\s*");
                            // One disabled checkbox per option, each labelled with the trimmed
                            // option text that the shared step compares against.
                            for (String s : strArrays) {
                                CustomFontCheckBox checkBox = new CustomFontCheckBox(context);
                                checkBox.setText(s);
                                checkBox.setEnabled(false);
                                chkLayout.addView(checkBox, params);

                                l.checkBoxes.add(checkBox);
                            }
                        }

                        l.view = chkLayout;
                    } else if (l.type == 10) {
                        // The location field shows its address in a TextView, so the shared step
                        // leaves it alone and this branch fills it.
                        fView = linflater.inflate(R.layout.frame_form_location, null);

                        TextView label = fView.findViewById(R.id.label);
                        Button btn = fView.findViewById(R.id.select_button);
                        label.setHint(l.hint + (l.required == 1 ? " *" : ""));

                        TextView addressView = fView.findViewById(R.id.address);
                        l.view = addressView;

                        // With no data, the button keeps its label and click behaviour from the
                        // layout. With data, it is relabelled for viewing, and a missing value
                        // hides it.
                        if (jData != null) {
                            try {
                                Button selectBtn = fView.findViewById(R.id.select_button);
                                selectBtn.setText(context.getString(R.string.form_view_view_location));
                                if (!jData.isNull(l.label)) {
                                    String locString = jData.getString(l.label);
                                    // The value must split on ";" into at least three parts. The
                                    // first part is shown as the address and all the parts go to
                                    // NavigationClickListener; for example, "Main St;1.5;2.5"
                                    // shows Main St. With fewer parts the button stays visible and
                                    // no listener is set here.
                                    String[] lines = locString.split(";");
                                    if (lines.length > 2) {
                                        addressView.setText(lines[0]);

                                        selectBtn.setOnClickListener(new NavigationClickListener(l, context, lines));
                                    }
                                } else {
                                    selectBtn.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (l.type == 11) {
                        fView = linflater.inflate(R.layout.frame_form_hour, null);

                        AppCompatEditText imputView = fView.findViewById(R.id.edit_text);
                        TextInputLayout inputView = fView.findViewById(R.id.input_layout);

                        inputView.setHint(l.hint + (l.required == 1 ? " *" : ""));
                        l.view = imputView;

                        imputView.setBackground(null);
                        imputView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorTextForm));
                    } else {
                        // Unknown types get an empty View, so a blank row is still added and the
                        // margin step still applies.
                        fView = new View(context);
                    }
                    // The shared step runs only when the submitted JSON holds a non-null value
                    // under the field's label. The widget's class then decides which fill below
                    // applies.
                    if (jData != null && !jData.isNull(l.label)) {
                        if (l.view != null && l.view instanceof EditText) {
                            try {
                                EditText vLocation = (EditText) l.view;
                                vLocation.setText(!jData.isNull(l.label) ? jData.getString(l.label) : "-");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The selected index is that of the last option equal to the stored text,
                        // and no match selects index 0. For example, options A,B,A with value A
                        // select index 2.
                        if (l.view != null && l.view instanceof Spinner) {
                            try {
                                String choiceStr = l.params;
                                if (choiceStr != null) {
                                    String[] choices = choiceStr.split("\\s*,\\s*");
                                    String val = !jData.isNull(l.label) ? jData.getString(l.label) : "-";
                                    if (choices.length > 0) {
                                        int idx = 0;
                                        for (int i = 0; i < choices.length; i++) {
                                            if (choices[i].equals(val)) {
                                                idx = i;
                                            }
                                        }
                                        ((Spinner) l.view).setSelection(idx);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the exact text "1" turns the switch on. Any other stored value,
                        // such as "true", turns it off.
                        if (l.view != null && l.view instanceof Switch) {
                            try {
                                String isChecked = !jData.isNull(l.label) ? jData.getString(l.label) : "-";
                                if (isChecked.equals("1")) {
                                    ((Switch) l.view).setChecked(true);
                                } else {
                                    ((Switch) l.view).setChecked(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Stored choices are split on bare commas without trimming, unlike the
                        // options. So "A, B" ticks A but not B, because " B" does not equal B.
                        if (l.type == 9) {
                            try {
                                String checkString = !jData.isNull(l.label) ? jData.getString(l.label) : "-";
                                List<String> valStr = Arrays.asList(checkString.split(","));
                                if (l.checkBoxes != null) {
                                    for (CheckBox c : l.checkBoxes) {
                                        String val = c.getText().toString();
                                        if (valStr.contains(val)) {
                                            c.setChecked(true);
                                        } else {
                                            c.setChecked(false);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                    views.lineLayout.addView(fView);
                    // addView gives a row that has no layout params LinearLayout params, which are
                    // margin params, so this cast holds for inflated rows and empty Views alike.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) fView.getLayoutParams();

                    // Each row gets 8-pixel top and bottom margins. This runs after addView,
                    // because only then do the params exist.
                    marginLayoutParams.setMargins(0, 8, 0, 8);
                    fView.setLayoutParams(marginLayoutParams);
                }
            }
        }
    }

    /**
     * Requests the form by formId, queues it under the tag view, and keeps it in request. This is
     * the load onCreateView sends when not in viewMode 1.
     */
    void loadForm() {
        request = new ReportAuthRequest(this,
                Request.Method.GET,
                String.format("%s/%s", "https://app.formbuilder.example/api/myform", formId),
                new ViewReportResponseListener(this),
                new LoadReportErrorListener(this));
        AppController.getInstance().addRequest(request, "view");
    }

    /**
     * Sends again only the load that onStop cancelled before delivery. Anything that is not a
     * ReportLoadRequest is sent again through loadForm.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (restartPending) {
            restartPending = false;
            if (request instanceof ReportLoadRequest) {
                loadReport(this);
            } else {
                loadForm();
            }
        }
    }

    @Override
    public void onStop() {
        // Stops the pending load so its listener does not run against a stopped fragment.
        // onStart sends it again if it had not delivered yet.
        if (request != null) {
            // A request that was already cancelled or already answered is not marked for
            // resending, though cancel is still called on it.
            if (!request.isCanceled() && !request.hasHadResponseDelivered()) {
                restartPending = true;
            }
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Holds widgets looked up once per inflated layout. toolbarTitle comes from the activity, so
     * it is null when the activity layout has no toolbar_title.
     */
    public static class FormReportViews {
        public final TextView title;
        public final TextView description;
        public final TextView creationDate;
        public final TextView toolbarTitle;
        public final LinearLayout lineLayout;

        public FormReportViews(View root, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.title = root.findViewById(R.id.title);
            this.description = root.findViewById(R.id.description);
            this.lineLayout = root.findViewById(R.id.line_layout);
            this.creationDate = root.findViewById(R.id.creation_date);
        }
    }
}
