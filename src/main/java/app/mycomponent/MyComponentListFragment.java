/*
 * Fragment for the list-style component form. It inflates the layout, caches its views in a
 * ViewHolder stored as the root view's tag, and wires the floating button, style spinner and
 * column button to listeners that receive this fragment. The spinner is filled with localized
 * labels for each ComponentStyleOptions style. When the host is MyComponentCreateActivity, that
 * activity's mode decides the spinner's selection. The columns field starts at 3 and is shown on
 * the column button.
 */
package app.mycomponent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

import app.util.ComponentStyleOptions;

public class MyComponentListFragment extends Fragment {
    public ViewHolder holder;
    /**
     * The column count is reset to 3 on each onCreateView and displayed as the text of colButton.
     */
    public int columns;

    /**
     * Holds the three views looked up once from the inflated layout, so later code avoids repeated
     * findViewById calls.
     */
    public static class ViewHolder {
        public final FloatingActionButton fab;
        public final Spinner styleSpinner;
        public final Button colButton;

        public ViewHolder(View view) {
            fab = view.findViewById(R.id.component_fab);
            styleSpinner = view.findViewById(R.id.component_style_spinner);
            colButton = view.findViewById(R.id.col_num);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_component_list_form_product, container, false);
        holder = new ViewHolder(view);
        // Tagging the root with the holder lets code that only has the view get the cached views
        // back.
        view.setTag(holder);

        columns = 3;

        holder.fab.setOnClickListener(new SwitchTabClickListener(this));

        // Without a context the spinner gets no adapter, but the listeners below are still
        // attached.
        if (getContext() != null) {
            String[] styleOptions = new String[ComponentStyleOptions.styles().length];
            for (int i = 0; i < styleOptions.length; i++) {
                // Each style's string resource is resolved with getString, so the labels follow
                // the current locale, and the array has one label per style in the same order.
                styleOptions[i] = getString(ComponentStyleOptions.labelRes(ComponentStyleOptions.styles()[i]));
            }

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_my_component_list_style, styleOptions);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_my_component_list_style);
            holder.styleSpinner.setAdapter(spinnerAdapter);

            // Any other host activity leaves the spinner at its default selection and enabled.
            if (getActivity() instanceof MyComponentCreateActivity) {
                // Mode 1 locks the spinner on position 3, so styles() must have at least four
                // entries. Other modes select position 0 and let the user change it.
                if (((MyComponentCreateActivity) getActivity()).mode == 1) {
                    holder.styleSpinner.setEnabled(false);
                    holder.styleSpinner.setSelection(3);
                } else {
                    holder.styleSpinner.setSelection(0);
                    holder.styleSpinner.setEnabled(true);
                }
            }
        }

        holder.styleSpinner.setOnItemSelectedListener(new SpinnerVisibilityListener(this));
        holder.colButton.setOnClickListener(new ListCounterClickListener(this));
        // The button starts by showing the initial column count, 3.
        holder.colButton.setText(String.valueOf(columns));

        return view;
    }
}
