package app.ui;

import android.graphics.Bitmap;
import android.view.View;

public class AccountDiscussionFragment implements View.OnClickListener {

    public final ChangeLogoDialog owner;

    public AccountDiscussionFragment(ChangeLogoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // cropMode is set to 3 before the PNG builder starts with the owner passed in.
        owner.cropMode = 3;
        v3.f_2.a_2 builder = v3.f_2.a();
        builder.c(Bitmap.CompressFormat.PNG);
        builder.d(owner.context, owner);
    }
}
