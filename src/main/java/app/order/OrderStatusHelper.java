package app.order;

import android.content.Context;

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

    public static String getStatusLabel(int status, Context context) {
        return getStatusName(status, context);
    }

    public static String getToolbarTitle(int status, Context context) {
        return getStatusName(status, context);
    }

    public static String getStatusHeader(int status, Context context) {
        return getStatusName(status, context);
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
