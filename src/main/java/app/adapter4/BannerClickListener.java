/*
 * Opens the clicked banner's url with an ACTION_VIEW intent started from the owning adapter's
 * context; the adapter reference is kept only to reach that context.
 */
package app.adapter4;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.SliderItem;

public class BannerClickListener implements View.OnClickListener{

    public final SliderItem banner;
    public final BannerAdapter adapter;

    public BannerClickListener(BannerAdapter adapter, SliderItem banner) {
        this.adapter = adapter;
        this.banner = banner;
    }


    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(banner.url));
        adapter.context.startActivity(i);
    }
}
