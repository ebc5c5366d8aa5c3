/*
 * Binds a list of FormField objects to editable rows in a RecyclerView, one row per field. Each
 * bind first shows or hides the option input and the unique checkbox according to the field's
 * type. It then detaches the row's old listeners, fills the checkboxes and text inputs from the
 * field, and attaches fresh listeners built around that same FormField and this adapter. The
 * delete button gets a listener that holds the row's position. The adapter keeps the caller's list
 * by reference, so the row count follows any change made to it.
 */
package app.myapp2;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;

import app.model.FormField;
import app.myform.MyAppFormEditFragment;

public class FormFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * This is the same list object the caller passed, and getItemCount reads its size on every
     * call.
     */
    public final ArrayList<FormField> items;
    public final MyAppFormEditFragment listener;

    public FormFieldAdapter(Context context, ArrayList<FormField> items,
        MyAppFormEditFragment listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FormLineHolder lineHolder = (FormLineHolder) holder;
        FormField item = items.get(position);
        // item.type indexes the array returned by FormLineTypes.values(); a type outside that array's range
        // throws ArrayIndexOutOfBoundsException.
        String type = context.getString(
            androidx.activity.result.FormLineTypes.titleRes(androidx.activity.result.FormLineTypes.values()[item.type]));
        // Dropdown and checkbox fields are told apart by comparing their localized title strings
        // rather than the type number, and only these two show the option input and its message.
        if (type.equals(context.getString(R.string.my_app_form_type_dropdown))
            || type.equals(context.getString(R.string.my_app_form_type_checkbox))) {
            lineHolder.optionLayout.setVisibility(View.VISIBLE);
            lineHolder.optionMessage.setVisibility(View.VISIBLE);
        } else {
            lineHolder.optionLayout.setVisibility(View.GONE);
            lineHolder.optionMessage.setVisibility(View.GONE);
        }
        // Type numbers 0 and 3 show the unique checkbox; every other number hides it.
        if (item.type == 0 || item.type == 3) {
            lineHolder.uniqueBox.setVisibility(View.VISIBLE);
        } else {
            lineHolder.uniqueBox.setVisibility(View.GONE);
        }
        lineHolder.typeView.setText(context.getString(
            androidx.activity.result.FormLineTypes.titleRes(androidx.activity.result.FormLineTypes.values()[item.type])));
        // The old listeners must come off before the values are set. Otherwise setChecked and
        // setText would fire the listeners left from this recycled row's previous binding, and
        // those still hold the previous FormField.
        lineHolder.requiredBox.setOnCheckedChangeListener(null);
        lineHolder.uniqueBox.setOnCheckedChangeListener(null);
        lineHolder.hintInput.removeTextChangedListener(lineHolder.hintWatcher);
        lineHolder.labelInput.removeTextChangedListener(lineHolder.labelWatcher);
        lineHolder.optionInput.removeTextChangedListener(lineHolder.optionWatcher);
        // The flags are ints and only 1 counts as checked, so 0, 2 or any other value shows the
        // box unchecked.
        lineHolder.requiredBox.setChecked(item.required == 1);
        lineHolder.uniqueBox.setChecked(item.uniqueFlag == 1);
        lineHolder.hintInput.setText(item.hint);
        lineHolder.labelInput.setText(item.label);
        lineHolder.optionInput.setText(item.params);
        lineHolder.requiredBox.setOnCheckedChangeListener(
            new SetCheckedFlagListener(this, item));
        lineHolder.uniqueBox.setOnCheckedChangeListener(
            new SetCheckedHFlagListener(this, item));
        // Each watcher is stored on the holder so that the next bind of this recycled row can
        // remove exactly this instance.
        lineHolder.hintWatcher = new HintTextWatcher(this, item);
        lineHolder.hintInput.addTextChangedListener(lineHolder.hintWatcher);
        lineHolder.labelWatcher = new LabelTextWatcher(this, item);
        lineHolder.labelInput.addTextChangedListener(lineHolder.labelWatcher);
        lineHolder.optionWatcher = new OptionTextWatcher(this, item);
        lineHolder.optionInput.addTextChangedListener(lineHolder.optionWatcher);
        // The listener captures the position at bind time; the row only gets a newer position when
        // it is bound again.
        lineHolder.deleteButton.setOnClickListener(
            new LineDeleteClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
            .inflate(R.layout.list_my_app_form_line, parent, false);
        return new FormLineHolder(view);
    }

    /**
     * Holds one row's views together with the three text watchers currently attached to it, so
     * that a rebind can detach them.
     */
    public static class FormLineHolder extends RecyclerView.ViewHolder {

        public TextView typeView;
        public CheckBox requiredBox;
        public CheckBox uniqueBox;
        public EditText hintInput;
        public EditText labelInput;
        public EditText optionInput;
        public ImageButton deleteButton;
        public TextInputLayout optionLayout;
        public TextView optionMessage;
        /**
         * These watcher fields are package-private and set only by onBindViewHolder.
         */
        TextWatcher hintWatcher;
        TextWatcher labelWatcher;
        TextWatcher optionWatcher;

        public FormLineHolder(View view) {
            super(view);
            typeView = (TextView) view.findViewById(R.id.type);
            requiredBox = (CheckBox) view.findViewById(R.id.required);
            uniqueBox = (CheckBox) view.findViewById(R.id.unique_flag);
            labelInput = (EditText) view.findViewById(R.id.label);
            hintInput = (EditText) view.findViewById(R.id.hint);
            deleteButton = (ImageButton) view.findViewById(R.id.delete);
            optionLayout = (TextInputLayout) view.findViewById(R.id.option_layout);
            optionInput = (EditText) view.findViewById(R.id.option);
            optionMessage = (TextView) view.findViewById(R.id.option_message);
        }
    }
}
