/*
 * Asks the user to confirm deleting one onboard image and, on Yes, sends an authenticated DELETE
 * through Volley. The click handler builds a Yes/No dialog. The Yes handler checks connectivity,
 * puts a fresh AppPrefs on the shared adapter, disables the row's delete button and queues a
 * DeleteRequest whose headers read that session. DeleteResponseListener and DeleteErrorListener
 * handle the outcome and refresh the list through the adapter's fragment.
 */
package onboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.model.ImageItem;
import app.session.AppPrefs;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class ConfirmDeleteClickListener implements View.OnClickListener {
    public final OnboardAdapter adapter;
    public final OnboardAdapter.OnboardViewHolder holder;
    public final ImageItem item;

    public ConfirmDeleteClickListener(OnboardAdapter adapter, OnboardAdapter.OnboardViewHolder holder, ImageItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle(adapter.context.getString(R.string.my_app_custom_icon_delete_image_confirmation_title));
        builder.setMessage(adapter.context.getString(R.string.my_app_custom_icon_delete_image_confirmation_message));
        builder.setPositiveButton(adapter.context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ImageButton btnDelete = holder.deleteButton;
                String appUniqueId = adapter.appUniqueId;
                String uniqueId = item.uniqueId;

                // The context is cast to Activity here and below, so the adapter must have been
                // built with an Activity context or this throws ClassCastException.
                if(AppUtils.isNetworkConnected((Activity) adapter.context)) {
                    // Must be assigned before the request is queued, because
                    // DeleteRequest.getHeaders reads the bearer token and language from
                    // adapter.session when Volley sends it.
                    adapter.session = new AppPrefs((Activity) adapter.context);

                    // Disabled so a second tap cannot queue a duplicate delete while this one is
                    // in flight; DeleteErrorListener turns it back on.
                    btnDelete.setEnabled(false);

                    // Method 3 is a DELETE request
                    adapter.request = new DeleteRequest(adapter, com.android.volley.Request.Method.DELETE,
                            String.format("%s?%s=%s&%s=%s", "https://app.appbuilder.example/api/myapp/onboard/delete",
                                    "app_unique_id", appUniqueId, "unique_id", uniqueId),
                            new DeleteResponseListener(adapter), new DeleteErrorListener(adapter, btnDelete));

                    AppController.getInstance().addRequest(adapter.request, "my_list_image_delete");
                } else {
                    Toast.makeText(adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        DialogInterface.OnClickListener emptyListener = null;

        AlertDialog dialog = AlertDialogs.createNegativeDialog(
                adapter.context,
                R.string.no,
                builder,
                emptyListener
        );

        int defaultValue = AppUtils.DEFAULT_VALUE;
        DialogUtils.show(dialog, adapter.context);
    }
}
