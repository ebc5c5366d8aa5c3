/*
 * Builds the CTA button form from its layout and gathers the view references into a holder. It
 * fills a style spinner with localized labels from the component style options. The spinner, the
 * column counter and the add button are wired to listener objects that keep this fragment as their
 * owner. colNum starts at 3 and is shown on the counter button, and the style spinner is disabled
 * when the host create activity is in mode 1.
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

import app.util2.ViewStyler;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

public class MyComponentCtaFormFragment extends Fragment {

    /**
     * Looks up the add button, style spinner and column-count button once from the inflated root,
     * so that listeners can reach them through views.
     */
    public static class CtaFormViews {
        public final Button addButton;
        public final Spinner styleSpinner;
        public final Button colNumButton;

        public CtaFormViews(View view) {
            this.addButton = view.findViewById(R.id.button_add);
            this.styleSpinner = view.findViewById(R.id.component_style_spinner);
            this.colNumButton = view.findViewById(R.id.col_num);
        }
    }

    public CtaFormViews views;
    public int colNum;

    public MyComponentCtaFormFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout for this fragment
        int layoutId = R.layout.fragment_my_component_cta_form_button;
        View view = inflater.inflate(
                layoutId,
                container,
                false);

        this.views = new CtaFormViews(view);
        // The holder is attached as the root's tag, so code holding only the view can recover the
        // same references.
        view.setTag(this.views);

        this.colNum = 3;

        // component style selection
        String[] strings = new String[app.util.ComponentStyleOptions.styles().length];
        // Labels follow the order of styles(), so spinner position i corresponds to styles()[i].
        // For example, position 0 shows the label of the first style returned.
        for (int i = 0; i < strings.length; i++) {
            strings[i] = this.getString(app.util.ComponentStyleOptions.labelRes(app.util.ComponentStyleOptions.styles()[i]));
        }

        if (this.getActivity() instanceof MyComponentCreateActivity) {
            // Any mode other than 1 leaves the spinner enabled; hosts that are not a create
            // activity keep the default enabled state.
            this.views.styleSpinner.setEnabled(((MyComponentCreateActivity) this.getActivity()).mode != 1);
        }

        ArrayAdapter<String> iconStyleAdapter = new ArrayAdapter<>(
                this.getContext(),
                R.layout.spinner_item_my_component_cta_style,
                strings
        );
        iconStyleAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_my_component_cta_style);

        this.views.styleSpinner.setAdapter(iconStyleAdapter);
        this.views.styleSpinner.setOnItemSelectedListener(new IconStyleSelectedListener(this));

        // counter
        this.views.colNumButton.setOnClickListener(new CounterClickListener(this));
        this.views.colNumButton.setText(String.valueOf(this.colNum));

        // add button
        this.views.addButton.setOnClickListener(new AddButtonClickListener(this));

        // Styling is applied after the click listener is set, and touches only the add button, not
        // the spinner or the counter.
        ViewStyler.applyDefaultStyle(this.getContext(), this.views.addButton, 10);

        return view;
    }
}
