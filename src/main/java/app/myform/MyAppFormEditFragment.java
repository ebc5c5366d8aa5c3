/*
 * Drives a screen for creating or editing a form with an ordered list of lines. onCreateView reads
 * the app and form ids from the host activity's intent and builds the session. It then either
 * queues a load whose listeners set form and call populateViews, or starts an empty Ticket when
 * there is no form id. saveForm validates the form and then posts or puts it depending on formId,
 * saveLines sends the enabled lines, and dragging a line reorders form.lines and posts the new
 * order. The last queued request is kept so onStop can cancel it.
 */
package app.myform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontCheckBox;

import java.util.Collections;

import app.model.FormField;
import app.model.Ticket;
import app.myapp2.FormFieldAdapter;
import app.session.AppPrefs;
import app.ui.FormTypeDialog;
import app.util2.AppUtils;

/**
 * Fragment to create or edit MyForm form
 */
public class MyAppFormEditFragment extends Fragment {
    /**
     * Holds the views the fragment works with. onCreateView also stores this holder as the root
     * view's tag.
     */
    public static class FormViews {
        public final TextView title;
        public final EditText nameInput;
        public final EditText descriptionInput;
        public final FloatingActionButton addButton;
        public final RecyclerView lineList;
        public final CustomFontCheckBox modeCheckBox;

        public FormViews(View root, Activity activity) {
            // The title sits in the activity's toolbar rather than in the fragment layout, so it
            // is looked up on the activity.
            title = activity.findViewById(R.id.toolbar_title);
            nameInput = root.findViewById(R.id.name);
            descriptionInput = root.findViewById(R.id.description);
            addButton = root.findViewById(R.id.add);
            lineList = root.findViewById(R.id.line_list);
            modeCheckBox = root.findViewById(R.id.form_mode);
        }
    }

    public MyAppFormEditFragment() {
        // Asks for options menu callbacks so that onCreateOptionsMenu adds the save item.
        setHasOptionsMenu(true);
    }

    /**
     * For an existing form this stays null until a load succeeds. When there is no form id,
     * onCreateView creates an empty one.
     */
    public Ticket form;
    public String appId;
    /**
     * Starts as the id from the intent and is overwritten with the loaded form's uniqueId. A null
     * value selects the create path in saveForm.
     */
    public String formId;

    /**
     * Guards the one-time load in onCreateView. onCreate sets it back to true.
     */
    public boolean needsLoad = true;
    public FormViews views;
    public FormFieldAdapter lineAdapter;
    public FormTypeDialog formTypeDialog;
    public AppPrefs session;
    /**
     * Each queue call overwrites this field, so it holds only the most recent request.
     */
    public StringRequest request;

    /**
     * A line counts as pending when its enabled flag is set. With a null list or no enabled line,
     * the activity finishes with RESULT_OK. For example, lines flagged false and true keep the
     * screen open.
     */
    public void finishIfNothingPending() {
        boolean pending = false;

        if(form.lines != null) for (FormField line : form.lines) {
            if(line.enabled) {
                pending = true;
                break;
            }
        }

        if(!pending) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Checks run in order: network, login, loaded form, then the fields. Each failed check shows a
     * toast and nothing is sent. The sender, a menu item or a view, is disabled before queuing,
     * and both sender and optionId go to the response listener.
     */
    public final void saveForm(Object sender, final int optionId) {
        if(!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else if(!session.isLoggedIn()) {
            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        } else if(form == null) {
            // An existing form whose load was skipped or failed has nothing to save yet.
            Toast.makeText(getContext(), R.string.data_not_loaded_error, Toast.LENGTH_SHORT).show();
        } else {
            boolean valid = true;

            String errorFormat = getString(R.string.form_error_empty);
            String fName = getString(R.string.my_app_form_form_name);

            // An empty name fails validation, but checking goes on, so line errors from the same
            // call are toasted too.
            if(views.nameInput.length() == 0) {
                valid = false;
                Toast.makeText(getContext(), String.format(errorFormat, fName), Toast.LENGTH_SHORT).show();
            }

            // A null line list skips the line checks, so only the name is required.
            if(form.lines != null) {
                boolean label = true, hint = true;

                // only the first incomplete line is reported
                for (FormField field : form.lines) {
                    // Each line's label is checked before its hint, so a line missing both reports
                    // only the label. If line one lacks only its hint and line two lacks its
                    // label, only the hint error is shown.
                    if(field.label == null || field.label.length() == 0) {
                        label = false;
                        break;
                    }
                    if(field.hint == null || field.hint.length() == 0) {
                        hint = false;
                        break;
                    }
                }

                if(!label) {
                    valid = false;
                    Toast.makeText(getContext(), String.format(errorFormat, getString(R.string.my_app_form_line_label)), Toast.LENGTH_SHORT).show();
                }

                if(!hint) {
                    valid = false;
                    Toast.makeText(getContext(), String.format(errorFormat, getString(R.string.my_app_form_line_hint)), Toast.LENGTH_SHORT).show();
                }
            }

            if(valid) {
                // A non-null formId, from the intent or from a loaded form, selects a PUT to that
                // form's address. Otherwise a POST creates the form.
                if(formId != null) {
                    // update
                    if(sender instanceof MenuItem) {
                        ((MenuItem) sender).setEnabled(false);
                    } else if(sender instanceof View) {
                        ((View) sender).setEnabled(false);
                    }

                    String url = String.format("%s/%s", "https://backend.example/api/myform", formId);
                    request = new FormDataRequest(this, Request.Method.PUT, url, new UpdateResponseListener(this, optionId, sender), new ViewEnableRetryErrorListener(this, sender));
                    AppController.getInstance().addRequest(request, "update");
                } else {
                    // create
                    if(sender instanceof MenuItem) {
                        ((MenuItem) sender).setEnabled(false);
                    } else if(sender instanceof View) {
                        ((View) sender).setEnabled(false);
                    }

                    String url = "https://backend.example/api/myform";
                    request = new FormUpdateRequest(this, Request.Method.POST, url, new CreateFormResponseListener(this, optionId, sender), new ViewEnableErrorListener(this, sender));
                    AppController.getInstance().addRequest(request, "create");
                }
            }
        }
    }

    /**
     * Sends one request per line, and only for lines whose enabled flag is set. A line with a
     * uniqueId is updated with PUT; a line without one is created with POST.
     */
    public void saveLines() {
        finishIfNothingPending();

        // A null or empty line list has nothing to send, so the activity finishes with RESULT_OK.
        if(form.lines == null || form.lines.size() <= 0) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if(!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else if(!session.isLoggedIn()) {
            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        } else {
            for (FormField field : form.lines) {
                if(field.enabled) {
                    if(field.uniqueId != null) {
                        String url = String.format("%s/%s", "https://backend.example/api/myform/line", field.uniqueId);
                        // Each loop pass replaces the request field, which ends up holding the
                        // last line's request.
                        request = new UpdateLineRequest(this, Request.Method.PUT, url, new UpdateLineResponseListener(this, field), new UpdateLineErrorListener(this, field), field);
                        AppController.getInstance().addRequest(request, "update_line");
                    } else {
                        String url = "https://backend.example/api/myform/line";
                        request = new CreateLineRequest(this, Request.Method.POST, url, new CreateLineResponseListener(this, field), new CreateLineErrorListener(this, field), field);
                        AppController.getInstance().addRequest(request, "create_line");
                    }
                }
            }
        }
    }

    /**
     * Static so the load listeners can call it with the fragment. It does nothing while form is
     * null.
     */
    public static void populateViews(MyAppFormEditFragment activity) {
        if(activity.form != null) {
            activity.views.nameInput.setText(activity.form.name);
            activity.views.descriptionInput.setText(activity.form.description);

            // Taking the loaded form's uniqueId makes later saves take the update path.
            activity.formId = activity.form.uniqueId;
            // Any nonzero formMode checks the box; 0 leaves it unchecked.
            activity.views.modeCheckBox.setChecked(activity.form.formMode != 0);

            activity.updateLineList();
        }
    }

    public static void showFormTypeDialog(MyAppFormEditFragment fragment) {
        // The dialog is created in onCreateView, so this must run only after the view exists.
        fragment.formTypeDialog.show(fragment.getActivity().getSupportFragmentManager(), "form_type_dialog");
    }

    /**
     * Dragging is allowed in all four directions, and the swipe flags of 0 turn swiping off.
     */
    public ItemTouchHelper.SimpleCallback dragCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // no-op
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Positions come from the adapter, which updateLineList builds over form.lines.
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Swapping the list entries and then reporting the move keeps the data and the screen
            // in the same order. FormSaveRequest later reads this order.
            Collections.swap(form.lines, from, to);

            if(recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyItemMoved(from, to);
            }

            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Only a row entering an active drag gets the larger padding; clearView shrinks it
            // back.
            if(actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof FormFieldAdapter.FormLineHolder) {
                FormFieldAdapter.FormLineHolder itemView = (FormFieldAdapter.FormLineHolder) viewHolder;
                // Converts 14 dp to pixels with rounding. At density 2.0, 14 × 2 + 0.5 = 28.5,
                // which the cast turns into 28 px.
                int elevation = (int) (14 * lineAdapter.context.getResources().getDisplayMetrics().density + 0.5F);
                itemView.itemView.setPadding(elevation, elevation, elevation, elevation);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // save the new line order after a drag
            if(!AppUtils.isNetworkConnected(getActivity())) {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            } else if(!session.isLoggedIn()) {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            } else {
                // Posts the whole line order in one request, built from form.lines when the body
                // is made.
                request = new FormSaveRequest(MyAppFormEditFragment.this, Request.Method.POST, "https://backend.example/api/myform/line-seq", new UpdateFormResponseListener(MyAppFormEditFragment.this), new UpdateFormErrorListener(MyAppFormEditFragment.this));
                AppController.getInstance().addRequest(request, "update_form");
            }

            super.clearView(recyclerView, viewHolder);

            if (viewHolder instanceof FormFieldAdapter.FormLineHolder) {
                FormFieldAdapter.FormLineHolder itemView = (FormFieldAdapter.FormLineHolder) viewHolder;
                // Returns the row to 1 dp. At density 3.0, 1 × 3 + 0.5 = 3.5, which the cast turns
                // into 3 px.
                int elevation = (int) (1 * lineAdapter.context.getResources().getDisplayMetrics().density + 0.5F);
                itemView.itemView.setPadding(elevation, elevation, elevation, elevation);
            }
        }
    };

    /**
     * Builds a new adapter each time it shows lines. With a null form, a null list or no lines, it
     * clears the list instead.
     */
    public final void updateLineList() {
        if(form != null && form.lines != null && form.lines.size() > 0) {
            lineAdapter = new FormFieldAdapter(getContext(), form.lines, MyAppFormEditFragment.this);
            views.lineList.setAdapter(lineAdapter);
            views.lineList.setLayoutManager(new LinearLayoutManager(getActivity()));
            views.lineList.setNestedScrollingEnabled(false);
        } else {
            views.lineList.setAdapter(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_app_form_form, container, false);
        views = new FormViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        formId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_form_id");
        // The session must exist before any request is queued, because the request headers read
        // its token and language.
        session = new AppPrefs(getActivity());

        views.title.setText(getString(R.string.my_app_form_title));

        formTypeDialog = new FormTypeDialog(this);

        views.addButton.setOnClickListener(new AddLineClickListener(this));
        new ItemTouchHelper(dragCallback).attachToRecyclerView(views.lineList);

        if(needsLoad) {
            needsLoad = false;

            if(formId != null) {
                if(!AppUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                } else if(!session.isLoggedIn()) {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                } else {
                    String url = String.format("%s/%s", "https://backend.example/api/myform", formId);
                    request = new FormLoadRequest(this, Request.Method.GET, url, new ViewFormResponseListener(this), new ViewFormErrorListener(this));
                    AppController.getInstance().addRequest(request, "view");
                }
            } else {
                // The new form has no id, so saveForm will create it with POST.
                form = new Ticket();
            }
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh fragment instance loads once. A view rebuilt for the same instance skips
        // onCreate, so it keeps its current form.
        needsLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.check) {
            // Hides the keyboard, then passes the menu item so saveForm can disable it while the
            // request runs. optionId 0 goes to the save listener.
            AppUtils.hideKeyboard(getActivity());
            saveForm(item, 0);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if(request != null) {
            // Cancelling keeps Volley from delivering the reply to a stopped fragment. Only the
            // request last stored in request is cancelled.
            request.cancel();
        }

        super.onStop();
    }
}
