/*
 * Runs when the user confirms deletion in a dialog: it builds a POST delete request bound to the
 * ServiceFormFragment, stores it in the fragment's request field and queues it under a tag.
 */
package app.courier;

import android.content.DialogInterface;
import android.view.MenuItem;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class CourierDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ServiceFormFragment fragment;
    public final MenuItem menuItem;

    public CourierDeleteConfirmListener(ServiceFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The response listener re-enables menuItem when the server reports an error or the reply
        // is not valid JSON.
        fragment.request = new ServiceDeleteRequest(fragment, Request.Method.POST, "https://www.appbuilder.example/api/v3/mylistcourrierservice/delete.php", new CourierDeleteResponseListener(fragment, menuItem), new ServiceDeleteErrorListener(fragment, menuItem));
        AppController.getInstance().addRequest(fragment.request, "my_list_courrier_service_delete");
    }
}
