/*
 * Opens ImageAct for one image. The URL given at construction is passed as an intent extra, so
 * each image view needs its own listener instance.
 */
package app.order;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.ImageAct;

public class OpenImageListener implements View.OnClickListener {

    public final String url;

    public final OrderDetailFragment fragment;

    public OpenImageListener(OrderDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), ImageAct.class);

        intent.putExtra("com.welvevex.buataplikasiandroid.url", url);

        fragment.startActivity(intent);
    }
}
