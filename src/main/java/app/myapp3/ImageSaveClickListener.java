package app.myapp3;

import android.graphics.Bitmap;
import android.view.View;

public class ImageSaveClickListener implements View.OnClickListener {
    public final AdminAppFormFragment owner;

    public ImageSaveClickListener(AdminAppFormFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // pickTarget is set to 1 before the picker opens, so it is in place when the result
        // returns. Output is PNG.
        if (this.owner.getContext() != null) {
            this.owner.pickTarget = 1;
            v3.f_2.a_2 options = v3.f_2.a();
            options.c(Bitmap.CompressFormat.PNG);
            options.d(this.owner.getContext(), this.owner);
        }
    }
}
