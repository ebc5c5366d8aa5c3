/*
 * Click handler that closes the driver-search screen by finishing the activity hosting the
 * fragment.
 */
package app.order;

import android.view.View;

// used to finish the activity.
public class DriverFindCloseListener implements View.OnClickListener
{

    public final DriverFindFragment fragment;

    public DriverFindCloseListener(DriverFindFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().finish();
    }

}
