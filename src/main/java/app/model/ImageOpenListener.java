/*
 * Click handler that starts ImageAct from the stored context, passing the stored URL as a string
 * extra under a fixed key.
 */
package app.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.ImageAct;

public class ImageOpenListener implements View.OnClickListener {
    public final Context context;
    public final String url;

    public ImageOpenListener(FormField formField, Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.context, ImageAct.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.url", this.url);
        this.context.startActivity(intent);
    }
}
