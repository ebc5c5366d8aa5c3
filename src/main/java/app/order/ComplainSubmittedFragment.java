/*
 * Confirmation screen shown after a complaint is sent. onCreateView inflates the layout and sets
 * the activity's toolbar title. It also wires the finish button to ComplainFinishListener, which
 * closes the activity.
 */
package app.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

// Shows the screen after a complaint has been submitted.
public class ComplainSubmittedFragment extends Fragment
{

    // holder of the fragment views
    public ViewHolder views;

    // root view of the fragment.
    public View rootView;

    // for defining the views.
    public static class ViewHolder
    {
        public final TextView toolbarTitle;

        public final Button finishButton;

        /**
         * toolbarTitle is looked up in the activity's views, so the activity's layout must already
         * be set. finishButton comes from the inflated fragment layout.
         */
        public ViewHolder(View view, Activity activity)
        {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);

            this.finishButton = view.findViewById(R.id.button_finish);
        }
    }

    public ComplainSubmittedFragment()
    {
        super();
    }

   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_order_submitted_complain, container, false);
        this.views = new ComplainSubmittedFragment.ViewHolder(rootView, getActivity());
        // The holder is also stored as the root view's tag, so code holding only the view can
        // reach it.
        rootView.setTag(views);

        this.views.toolbarTitle.setText(getString(R.string.order_submitted_complain_title));

        this.views.finishButton.setOnClickListener(new ComplainFinishListener(this));

        return rootView;
    }

}
