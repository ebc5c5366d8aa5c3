/*
 * Click handler that closes the accepted-payment screen by finishing the activity hosting the
 * given fragment.
 */
package app.order;

import android.view.View;

// used to finish the activity.
public class AcceptedPaymentCloseListener implements View.OnClickListener
{

    public final OrderAcceptedPaymentFragment fragment;

    public AcceptedPaymentCloseListener(OrderAcceptedPaymentFragment fragment)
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
