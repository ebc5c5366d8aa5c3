/*
 * Click handler that asks UrlDownloadTask to confirm a download of one form, addressed by a fixed
 * base path followed by formId.
 */
package app.model;

import android.content.Context;
import android.view.View;

import app.session.UrlDownloadTask;
import app.util.UrlBuilder;

public class FormDownloadListener implements View.OnClickListener {

    public final String formId;
    public final FormField owner;
    public final Context context;

    public FormDownloadListener(FormField owner, Context context, String formId) {
        this.owner = owner;
        this.context = context;
        this.formId = formId;
    }

    public void onClick(View view) {
        // The target name joins the current time in milliseconds with formId, so repeated clicks
        // give different names, for example 12345_abc for formId abc.
        new UrlDownloadTask(this.context, null).confirmDownload(UrlBuilder.build("https://storage.appmaker.example/api/form/").append(this.formId).toString(), System.currentTimeMillis() + "_" + this.formId);
    }
}
