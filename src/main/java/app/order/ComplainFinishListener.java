package app.order;

import android.view.View;

// used to finish the activity when the user is done.
public class ComplainFinishListener implements View.OnClickListener
{

    public final ComplainSubmittedFragment fragment;

    public ComplainFinishListener(ComplainSubmittedFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // This closes the host activity. getActivity() is null once the fragment is detached.
        fragment.getActivity().finish();
    }

}
