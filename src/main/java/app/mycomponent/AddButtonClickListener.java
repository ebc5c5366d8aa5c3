/*
 * Forwards an add-button click from the CTA form to the hosting create activity's view model as
 * submitForm(1). Under any other host activity, or with no activity at all, the click does
 * nothing.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

public class AddButtonClickListener implements View.OnClickListener {

    public final MyComponentCtaFormFragment owner;

    public AddButtonClickListener(MyComponentCtaFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.getActivity() instanceof MyComponentCreateActivity) {
            ((MyComponentCreateActivity) this.owner.getActivity()).viewModel.submitForm(1);
        }
    }
}
