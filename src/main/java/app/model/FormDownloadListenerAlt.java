/*
 * Click handler that asks UrlDownloadTask to confirm a download of one form, addressed by a fixed
 * base path followed by formId.
 */
package app.model;

import android.content.Context;
import android.view.View;

import app.session.UrlDownloadTask;
import app.util.UrlBuilder;

public class FormDownloadListenerAlt implements View.OnClickListener {

    public final String formId;
    public final FormField owner;
    public final Context context;

    public FormDownloadListenerAlt(FormField owner, Context context, String formId) {
        this.owner = owner;
        this.context = context;
        this.formId = formId;
    }

    public void onClick(View view) {
        // The file name is the current time in milliseconds, an underscore and formId, for example
        // 12345_abc, so each click gets a new name.
        new UrlDownloadTask(this.context, null).confirmDownload(UrlBuilder.build("https://storage.appmaker.example/api/form/").append(this.formId).toString(), System.currentTimeMillis() + "_" + this.formId);
    }
}
