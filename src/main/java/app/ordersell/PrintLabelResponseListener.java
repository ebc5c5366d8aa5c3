/*
 * Receives the shipping label as bytes and hands them to ByteDownloadTask, along with the
 * fragment's progress dialog and a PDF file name. The print button is re-enabled afterwards in
 * every case.
 */
package app.ordersell;

import com.android.volley.Response;

import app.session.ByteDownloadTask;

public class PrintLabelResponseListener implements Response.Listener<byte[]> {

    public final OrderSellDetailFragment fragment;

    public PrintLabelResponseListener(OrderSellDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(byte[] response) {

        String.format("[%s][%s] %s", "print_shipping_label", "RESPONSE", response);

        if (response != null) {
            try {
                // The name joins the order number and the current time in milliseconds, so order
                // A12 gives A12_<millis>.pdf and repeated prints get different names.
                String name = fragment.orderDetail.orderNo + "_" + System.currentTimeMillis() + ".pdf";
                ByteDownloadTask task = new ByteDownloadTask(fragment.getContext(), fragment.progressDialog);
                task.confirmDownload(response, name);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        fragment.toolbarViews.printButton.setEnabled(true);
    }

}
