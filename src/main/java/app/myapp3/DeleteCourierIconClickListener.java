/*
 * Confirms a courier icon deletion. It disables the delete button, stores a DELETE request in the
 * fragment's request field and queues it, with the app id and the selected driver's courier type
 * in the query string.
 */
package app.myapp3;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.helper.AppController;

public class DeleteCourierIconClickListener implements DialogInterface.OnClickListener {

    public final DriverIconFragment owner;

    public DeleteCourierIconClickListener(DriverIconFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.binding.deleteButton.setEnabled(false);

        // For app id a1 and courier type 2, the URL ends "delete?app_unique_id=a1&type=2";
        // selectedPosition must index into drivers.
        owner.request = new DeleteDriverIconRequest(owner, Request.Method.DELETE,
            String.format("%s?%s=%s&%s=%s", "https://app.maker.example/api/myapp/courierIcon/delete", "app_unique_id", owner.appUniqueId, "type", Integer.valueOf(owner.drivers.get(owner.selectedPosition).courierType)),
            new DeleteDriverIconResponseListener(owner), new DriverIconErrorListener(owner));

        // Add request to queue!
        AppController.getInstance().addRequest(owner.request, "delete_my_app_driver_icon");
    }

}
