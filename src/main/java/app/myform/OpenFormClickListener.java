/*
 * Click handler that starts the form activity, passing the owning list fragment's appId as an
 * intent extra and using request code 300, which is the code the fragment's result callback
 * receives for this launch.
 */
package app.myform;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.form.MyAppFormFormActivity;

public class OpenFormClickListener implements View.OnClickListener {
    public final MyAppFormFragment owner;

    public OpenFormClickListener(MyAppFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getContext(), MyAppFormFormActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.appId);
        owner.startActivityForResult(intent, 300);
    }
}
