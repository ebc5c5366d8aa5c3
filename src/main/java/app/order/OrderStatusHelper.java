package app.order;

import android.content.Context;
import androidx.core.content.ContextCompat;

import com.welvevex.buataplikasiandroid.R;

/** Texts for an order's status and category codes. */
public final class OrderStatusHelper {

    /**
     * Negative codes are cancellations, rejections, non-receipt or payment pending; 0 to 4 are the
     * normal steps. Any other code gives the null-status label.
     */
    public static String getStatusName(int status, Context context) {
        return switch (status) {
            case -99 -> context.getString(R.string.order_sell_status_customer_waiting_process_payment);
            case -4 -> context.getString(R.string.order_sell_status_customer_not_received);
            case -3 -> context.getString(R.string.order_sell_status_supplier_canceled);
            case -2 -> context.getString(R.string.order_sell_status_customer_canceled);
            case -1 -> context.getString(R.string.order_sell_status_supplier_rejected);
            case 0 -> context.getString(R.string.order_sell_status_waiting_supplier_confirmation);
            case 1 -> context.getString(R.string.order_sell_status_supplier_confirm);
            case 2 -> context.getString(R.string.order_sell_status_customer_confirm);
            case 3 -> context.getString(R.string.order_sell_status_supplier_send);
            case 4 -> context.getString(R.string.order_sell_status_customer_received);
            default -> context.getString(R.string.order_sell_status_null);
        };
    }

    /** A sentence on what the status means for the buyer; codes as in getStatusName. */
    public static String getStatusDetail(int status, Context context) {
        return switch (status) {
            case -99 -> context.getString(R.string.order_status_detail_waiting_process_payment);
            case -4 -> context.getString(R.string.order_status_detail_not_received);
            case -3 -> context.getString(R.string.order_status_detail_supplier_canceled);
            case -2 -> context.getString(R.string.order_status_detail_customer_canceled);
            case -1 -> context.getString(R.string.order_status_detail_supplier_rejected);
            case 0 -> context.getString(R.string.order_status_detail_waiting_supplier_confirmation);
            case 1 -> context.getString(R.string.order_status_detail_supplier_confirm);
            case 2 -> context.getString(R.string.order_status_detail_customer_confirm);
            case 3 -> context.getString(R.string.order_status_detail_supplier_send);
            case 4 -> context.getString(R.string.order_status_detail_customer_received);
            default -> context.getString(R.string.order_status_detail_null);
        };
    }

    /** The status colour: cancellations red, received green, waiting blue, the other steps orange. */
    public static int updateStatusStyle(int status, Context context) {
        if (status < 0) return ContextCompat.getColor(context, R.color.order_status_cancel_text);
        if (status == 4) return ContextCompat.getColor(context, R.color.order_status_done_text);
        if (status == 0) return ContextCompat.getColor(context, R.color.order_status_waiting);
        return ContextCompat.getColor(context, R.color.order_status_process_text);
    }

    /**
     * Driver progress for an order with an assigned driver, naming the driver by operator. Before
     * driverDone 1 the driver is on the way (to the customer for a service), at 1 delivering or
     * serving, after that finished.
     */
    public static String getDriverStatusText(int driverDone, Context context, String operator, int serviceFlag) {
        int res;
        if (driverDone == 0) {
            res = serviceFlag == 1 ? R.string.order_driver_status_to_customer : R.string.order_driver_status_to_pickup;
        } else if (driverDone == 1) {
            res = serviceFlag == 1 ? R.string.order_driver_status_serving : R.string.order_driver_status_delivering;
        } else {
            res = R.string.order_driver_status_done;
        }
        return context.getString(res, operator);
    }

    /** Categories 0 to 7 (product, service, courier, product and courier, top-up, withdrawal, digital, PPOB); others give an empty text. */
    public static String getCategoryLabel(int category, Context context) {
        return switch (category) {
            case 0 -> context.getString(R.string.balance_point_category_product);
            case 1 -> context.getString(R.string.balance_point_category_service);
            case 2 -> context.getString(R.string.balance_point_category_courier);
            case 3 -> context.getString(R.string.balance_point_category_product_and_courier);
            case 4 -> context.getString(R.string.balance_point_category_topup);
            case 5 -> context.getString(R.string.balance_point_category_withdrawal);
            case 6 -> context.getString(R.string.balance_point_category_digital);
            case 7 -> context.getString(R.string.balance_point_category_ppob);
            default -> "";
        };
    }

    public static double toRadians(double degrees) {
        return Math.toRadians(degrees);
    }
}
