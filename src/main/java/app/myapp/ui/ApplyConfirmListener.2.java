package app.myapp.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;

/**
 * Carries out a confirmed template choice for the position held by the click listener.
 */
public class ApplyConfirmListener implements DialogInterface.OnClickListener {

    public final ApplyClickListener clickListener;

    public ApplyConfirmListener(ApplyClickListener clickListener2) {
        this.clickListener = clickListener2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Inside the create activity, the template's type and name go to showStep and are tracked,
        // and the activity stays open. From any other host, the type is returned as a result and
        // the host finishes.
        if (this.clickListener.adapter.host.getActivity() instanceof MyAppCreateActivity) {
            ((MyAppCreateActivity) this.clickListener.adapter.host.getActivity()).showStep(
                    this.clickListener.adapter.templates.get(this.clickListener.position).type,
                    this.clickListener.adapter.templates.get(this.clickListener.position).name);
            AppTypePagerAdapter2.sendUserTrack(this.clickListener.adapter,
                    this.clickListener.adapter.templates.get(this.clickListener.position).type,
                    this.clickListener.adapter.templates.get(this.clickListener.position).name);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_template",
                this.clickListener.adapter.templates.get(this.clickListener.position).type);
        // -1 is Activity.RESULT_OK.
        this.clickListener.adapter.host.getActivity().setResult(-1, intent);
        this.clickListener.adapter.host.getActivity().finish();
    }
}
