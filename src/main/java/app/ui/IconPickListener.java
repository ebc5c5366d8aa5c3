package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class IconPickListener implements View.OnClickListener {

    public final CtaButtonFormDialog fragment;

    public IconPickListener(CtaButtonFormDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A click after the fragment is detached does nothing. Sizes come from integer resources
        // in this order: aspect x, aspect y, output x, output y.
        if (fragment.getContext() != null) {
            v3.f.a builder = androidx.fragment.app.a1.g(
                    fragment.getResources().getInteger(R.integer.my_app_icon_aspect_x),
                    fragment.getResources().getInteger(R.integer.my_app_icon_aspect_y),
                    fragment.getResources().getInteger(R.integer.my_app_icon_output_x),
                    fragment.getResources().getInteger(R.integer.my_app_icon_output_y)
            );
            builder.c(Bitmap.CompressFormat.PNG);
            builder.d(fragment.getContext(), fragment);
        }
    }
}
