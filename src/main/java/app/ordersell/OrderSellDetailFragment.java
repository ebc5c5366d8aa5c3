/*
 * onCreateView builds the view holders, connects each button to a request, a screen or a listener
 * class, and starts loadOrderDetail; the reply's listener leads to bindOrderDetail, which hides
 * every action and shows again those the current status allows. Detail loads use the orderRequest
 * field and all other requests share the request field, so onStop can cancel the latest of each.
 * Screens opened for a result come back with codes 160 to 164 and trigger a reload. For an order
 * with an assigned driver, bindOrderDetail opens one socket whose listeners subscribe and move a
 * map marker through animationHandler; onDestroy closes the socket and drops pending animation
 * steps.
 */
package app.ordersell;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellGiveComplainActivity;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellRejectActivity;
import com.welvevex.buataplikasiandroid.act.ordersell.OrderSellRequestPickupActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONObject;

import java.net.URISyntaxException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.adapter3.PriceDetailAdapter;
import app.model.CartItem;
import app.model.LabelPrice;
import app.model.Order;
import app.model.PaymentOption;
import app.order.OrderStatusHelper;
import app.request.LocationTrackingActivity;
import app.session.AppPrefs;
import app.util2.AppUtils;
import io.socket.client.IO;
import io.socket.client.Socket;
import orderview.OrderLineAdapter;

/**
 * Seller's view of one sold order. It reads the order id from the host's intent, loads the order
 * and shows the actions its status allows: accept, confirm payment, waybill, finish, receive,
 * shipping label, pickup and driver actions. Every action reloads the order from its reply.
 */
public class OrderSellDetailFragment extends Fragment {
    /**
     * Filled once in onCreateView; the holders look up their views a single time, and later binds
     * reuse them.
     */
    public View rootView;
    public ToolbarViews toolbarViews;
    public OrderViews orderViews;
    /** The user's session; requests read their tokens and language from it. */
    public AppPrefs session;
    public Context contextHolder;
    public ProgressDialog progressDialog;

    /**
     * Read from the host's intent in onCreateView and passed to every screen opened through
     * openOrderScreen.
     */
    public String orderId;
    /**
     * Read by bindOrderDetail and by the driver socket listeners; while it is null,
     * bindOrderDetail returns without binding anything.
     */
    public Order orderDetail;
    /**
     * Price summary rows; while null, the price list keeps whatever adapter it already had.
     */
    public ArrayList<PaymentOption> summaryItems;
    /** The latest request; each new one replaces it, and onStop cancels it. */
    public StringRequest orderRequest;
    /**
     * Holds whichever form, receipt, label or action request was sent last; each new one
     * overwrites it, so onStop cancels only the latest.
     */
    public Request<?> request;

    /** Socket that brings the assigned driver's position, and the subscribe payload sent on it. */
    public Socket driverSocket;
    /**
     * Rebuilt on each connect by DriverSocketConnectListener from the order's uniqueId and its
     * assigned driver.
     */
    public JSONObject subscribeJson;
    /**
     * Runs marker animation steps on the main thread; onDestroy removes every pending post.
     */
    public Handler animationHandler = new Handler(Looper.getMainLooper());

    /* Receipt data, filled by PrintReceiptResponseListener. */
    public String printHeader, printInfoLine, printExtraLine;
    public String printOrderId, printDate, printCustomerName;
    public String printFooterExtra, printFooterText;
    public int pendingCode, paymentType;
    public ArrayList<CartItem> receiptLines;
    public ArrayList<LabelPrice> receiptSummaries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_order_sell_detail, container, false);
        // The title view lives in the host's toolbar, so this holder needs the activity as well as
        // the root view.
        toolbarViews = new ToolbarViews(rootView, getActivity());
        orderViews = new OrderViews(rootView);
        rootView.setTag(orderViews);

        orderId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        session = new AppPrefs(getContext());
        contextHolder = getContext();
        progressDialog = new ProgressDialog(getActivity());
        // It cannot be dismissed by back or outside taps, so whoever shows it must also dismiss
        // it.
        progressDialog.setCancelable(false);

        toolbarViews.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until a reply arrives, so repeated taps do not queue duplicate loads;
                // loadOrderDetail enables it again on its failure paths.
                toolbarViews.reloadButton.setEnabled(false);
                loadOrderDetail();
            }
        });
        // These listener classes get the fragment so they can read orderId and call back into its
        // methods.
        toolbarViews.receiveButton.setOnClickListener(new ReceiveConfirmClickListener(this));
        toolbarViews.waybillButton.setOnClickListener(new SubmitWaybillOpenListener(this));
        toolbarViews.finishButton.setOnClickListener(new OpenOrderDoneClickListener(this));
        toolbarViews.printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printShippingLabel();
            }
        });
        toolbarViews.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOrderAction(toolbarViews.doneButton, "done_driver");
            }
        });
        toolbarViews.cancelPickupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOrderAction(toolbarViews.cancelPickupButton, "cancel_pickup");
            }
        });
        // Codes 162 to 164 fall inside the range on which onActivityResult reloads the order.
        toolbarViews.rejectButton.setOnClickListener(v -> openOrderScreen(OrderSellRejectActivity.class, 162));
        toolbarViews.pickupButton.setOnClickListener(v -> openOrderScreen(OrderSellRequestPickupActivity.class, 163));
        toolbarViews.complainButton.setOnClickListener(v -> openOrderScreen(OrderSellGiveComplainActivity.class, 164));
        orderViews.cancelDriverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOrderAction(orderViews.cancelDriverButton, "cancel_driver");
            }
        });

        // The first load starts as soon as the views exist; its reply binds them later.
        loadOrderDetail();
        return rootView;
    }

    /** Opens a screen of this order (reject, pickup, complaint), whose result code reloads it. */
    public void openOrderScreen(Class<? extends Activity> screen, int requestCode) {
        // The order id goes under the same extra key that this fragment reads from its own intent.
        startActivityForResult(new Intent(getContext(), screen).putExtra("com.welvevex.buataplikasiandroid.selected_order_id", orderId), requestCode);
    }

    /**
     * The waybill (160), finish (161), reject (162), pickup (163) and complaint (164) screens change
     * the order, so it is loaded again when they end with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the reject screen ends with code 162 and RESULT_OK, so the order reloads; the
        // same screen ending with RESULT_CANCELED, or a code such as 165, leaves it unchanged.
        if (requestCode >= 160 && requestCode <= 164 && resultCode == Activity.RESULT_OK) {
            loadOrderDetail();
        }
    }

    @Override
    public void onStop() {
        // Cancelling here stops Volley from delivering replies to the listeners while the fragment
        // is not visible.
        if (orderRequest != null) orderRequest.cancel();
        if (request != null) request.cancel();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Setting the field to null records that no socket is open any more.
        if (driverSocket != null) {
            driverSocket.disconnect();
            driverSocket = null;
        }
        // A null token removes every pending callback and message, so no animation step runs after
        // the fragment is destroyed.
        animationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Loads the order with its price summary; SellDetailResponseListener binds it. */
    public void loadOrderDetail() {
        // Without a network connection, the reload button is shown and enabled so the user can
        // retry by hand.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            toolbarViews.reloadButton.setVisibility(View.VISIBLE);
            toolbarViews.reloadButton.setEnabled(true);
        } else if (!session.isLoggedIn()) {
            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            // When the user is not logged in, the reload button is enabled again but not made
            // visible.
            toolbarViews.reloadButton.setEnabled(true);
        } else {
            // Replaces orderRequest, so onStop cancels only the newest detail load.
            orderRequest = new SellDetailRequest(this, Request.Method.POST, "https://www.app.example/api/v3/ordersell/view_detail.php",
                    new SellDetailResponseListener(this), new SellDetailErrorListener(this));
            AppController.getInstance().addRequest(orderRequest, "sell_view_detail");
        }
    }

    public void loadOrderForm() {
        // Stored in the shared request slot; the listener pair handles both the reply and the
        // error.
        request = new ViewFormRequest(this, Request.Method.POST, "https://www.app.example/api/v3/ordersell/view_form.php",
                new ViewFormListener(this), new ViewFormErrorListener(this));
        AppController.getInstance().addRequest(request, "view_form");
    }

    public void loadOrderFormDone() {
        // Works like loadOrderForm and likewise checks neither the network nor the login before
        // sending.
        request = new ViewFormDoneRequest(this, Request.Method.POST, "https://www.app.example/api/v3/ordersell/view_form_done.php",
                new ViewFormDoneListener(this), new ViewFormDoneErrorListener(this));
        AppController.getInstance().addRequest(request, "view_form_done");
    }

    public void loadPrintReceipt() {
        // Works the same way; the receipt fields are filled from this reply by
        // PrintReceiptResponseListener.
        request = new UniqueIdPostRequest(this, Request.Method.POST, "https://www.app.example/api/v3/ordersell/view_print_receipt.php",
                new PrintReceiptResponseListener(this), new PrintReceiptErrorListener(this));
        AppController.getInstance().addRequest(request, "view_print_receipt");
    }

    /** Downloads the shipping label as a PDF; PrintLabelResponseListener saves it. */
    public void printShippingLabel() {
        if (!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is disabled while the download runs; this method never enables it again.
        toolbarViews.printButton.setEnabled(false);
        // The label download takes the shared request slot, replacing any earlier request that
        // onStop would cancel.
        request = new OrderIdPostRequest(this, Request.Method.POST, "https://www.app.example/api/v3/ordersell/print_shipping_label.php",
                new PrintLabelResponseListener(this), new PrintLabelErrorListener(this));
        AppController.getInstance().addRequest(request, "print_shipping_label");
    }

    /**
     * Sends one of the order actions that answer with the updated order. The button stays
     * disabled until its listener re-enables it.
     */
    public void sendOrderAction(Button button, String action) {
        // The checks run before the button is disabled, so a failed check leaves the button
        // usable.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!session.isLoggedIn()) {
            Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            return;
        }
        button.setEnabled(false);
        // Any action name other than the first three, cancel_driver included, sends the
        // cancel-driver request.
        if (action.equals("done_driver")) {
            request = new DoneDriverRequest(this, Request.Method.POST, "https://www.app.example/api/v3/ordersell/done_driver.php",
                    new DoneDriverResponseListener(this), new DoneDriverErrorListener(this));
        } else if (action.equals("cancel_pickup")) {
            // A PUT with the order id put into the path through %s; for example, orderId A12
            // becomes the path segment A12.
            request = new CancelPickupRequest(this, Request.Method.PUT, String.format("https://app.appmaker.example/api/v2/owner/order-sell/%s/cancel-pickup", orderId),
                    new CancelPickupListener(this), new CancelPickupErrorListener(this));
        } else if (action.equals("confirm_payment")) {
            request = new ConfirmPaymentRequest(this, Request.Method.PUT, String.format("https://app.appmaker.example/api/v2/owner/order-sell/%s/confirm-payment", orderId),
                    new SellConfirmPaymentListener(this), new SellConfirmPaymentErrorListener(this));
        } else {
            request = new UniqueIdPostRequest(this, Request.Method.POST, "https://www.app.example/api/v3/ordersell/cancel_driver.php",
                    new CancelDriverResponseListener(this), new CancelDriverErrorListener(this));
        }
        // The action name also serves as the request's queue tag.
        AppController.getInstance().addRequest(request, action);
    }

    /**
     * Shows orderDetail and the actions of its status. Status 0 waits for the seller to accept (or
     * reject), 1 (paid to the seller) for the seller to confirm the payment, 2 for the seller to
     * send (waybill or a courier's pickup for expeditions, finish otherwise), 3 for the customer to
     * receive; a taken order can be complained about.
     */
    public void bindOrderDetail() {
        // Replies can arrive after the fragment is detached, when getContext is null; the check
        // also covers a bind before any order has loaded.
        if (getContext() == null || orderDetail == null) return;
        // The local copy keeps one order for the whole bind even if orderDetail is assigned again
        // meanwhile.
        final Order order = orderDetail;
        toolbarViews.reloadButton.setVisibility(View.GONE);

        // A title sent by the server wins; otherwise the status code's label from
        // OrderStatusHelper is used.
        toolbarViews.toolbarTitle.setText(order.orderStatusTitle != null ? order.orderStatusTitle
                : OrderStatusHelper.getStatusName(order.orderStatus, getContext()));
        orderViews.statusHeader.setText(order.orderStatusHeader != null ? order.orderStatusHeader
                : OrderStatusHelper.getStatusName(order.orderStatus, getContext()));
        // The colour depends only on the code: for example, -2 gives red, 4 green, 0 blue and 3
        // orange.
        orderViews.statusHeader.setTextColor(OrderStatusHelper.updateStatusStyle(order.orderStatus, getContext()));
        orderViews.statusDetail.setText(order.orderStatusDetail);
        orderViews.orderNo.setText(order.orderNo);
        orderViews.fullName.setText(order.fullName);
        orderViews.address.setText(order.address);
        orderViews.phoneNumber.setText(order.phoneNumber);
        orderViews.note.setText(order.note);
        orderViews.waybill.setText(order.waybill);
        // Example: currency Rp and totalPrice 1500000 with an English default locale give "Rp
        // 1,500,000".
        orderViews.totalPrice.setText(String.format(Locale.getDefault(), "%s %s", order.currency,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(order.totalPrice)));
        // When lines are missing, the previous adapter stays in place.
        if (order.lines != null) {
            orderViews.lineList.setAdapter(new OrderLineAdapter(getContext(), R.layout.list_order_detail_line, order.lines));
        }
        if (summaryItems != null) {
            orderViews.priceList.setLayoutManager(new LinearLayoutManager(getContext()));
            orderViews.priceList.setAdapter(new PriceDetailAdapter(getContext(), summaryItems));
        }

        // Every action is hidden first, so after a reload a changed status cannot leave an old
        // action on screen.
        toolbarViews.actionButton.setVisibility(View.GONE);
        toolbarViews.receiveButton.setVisibility(View.GONE);
        toolbarViews.waybillButton.setVisibility(View.GONE);
        toolbarViews.finishButton.setVisibility(View.GONE);
        toolbarViews.printButton.setVisibility(View.GONE);
        toolbarViews.doneButton.setVisibility(View.GONE);
        toolbarViews.cancelPickupButton.setVisibility(View.GONE);
        orderViews.cancelDriverButton.setVisibility(View.GONE);
        toolbarViews.rejectButton.setVisibility(order.orderStatus == 0 ? View.VISIBLE : View.GONE);
        // The pickup request needs status 2, an expedition order that uses pickup, and pickupFlag
        // still 0; once pickupFlag is 1, cancel pickup shows instead.
        toolbarViews.pickupButton.setVisibility(order.orderStatus == 2 && order.useExpedition == 1
                && order.usePickupFlag == 1 && order.pickupFlag == 0 ? View.VISIBLE : View.GONE);
        // Any positive status allows a complaint; status 0 and the negative statuses do not.
        toolbarViews.complainButton.setVisibility(order.orderStatus > 0 ? View.VISIBLE : View.GONE);

        if (order.orderStatus == 0) {
            toolbarViews.actionButton.setVisibility(View.VISIBLE);
            toolbarViews.actionButton.setText(R.string.order_sell_detail_button_accept);
            // A new listener is set on each bind because the action button's job changes with the
            // status.
            toolbarViews.actionButton.setOnClickListener(new AcceptOrderClickListener(this));
        } else if (order.orderStatus == 1 && order.paymentType == 1) {
            toolbarViews.actionButton.setVisibility(View.VISIBLE);
            toolbarViews.actionButton.setText(R.string.order_sell_detail_button_confirm_payment);
            toolbarViews.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendOrderAction(toolbarViews.actionButton, "confirm_payment");
                }
            });
        } else if (order.orderStatus == 2) {
            // Expedition orders ship by waybill and can print a label; all other orders are
            // finished directly.
            if (order.useExpedition == 1) {
                toolbarViews.waybillButton.setVisibility(View.VISIBLE);
                toolbarViews.printButton.setVisibility(View.VISIBLE);
            } else {
                toolbarViews.finishButton.setVisibility(View.VISIBLE);
            }
            if (order.usePickupFlag == 1 && order.pickupFlag == 1) {
                toolbarViews.cancelPickupButton.setVisibility(View.VISIBLE);
            }
        } else if (order.orderStatus == 3) {
            toolbarViews.receiveButton.setVisibility(View.VISIBLE);
            // At status 3, expedition orders can still print their label.
            if (order.useExpedition == 1) toolbarViews.printButton.setVisibility(View.VISIBLE);
        }

        // Driver orders: the seller can mark the driver done or cancel the driver while the order
        // runs, and follows the driver's position when the host tracks locations.
        if (order.driverFlag == 1 && order.driverAssigned != null && order.orderStatus >= 0 && order.orderStatus < 4) {
            // Done is offered only while driverDone is 0, whereas cancel driver stays available
            // until the status reaches 4.
            if (order.driverDone == 0) toolbarViews.doneButton.setVisibility(View.VISIBLE);
            orderViews.cancelDriverButton.setVisibility(View.VISIBLE);
            // Called on every bind that qualifies; connectDriverSocket returns early once a socket
            // exists.
            connectDriverSocket();
        }
    }

    /** Subscribes to the driver's position; only a location-tracking host shows it. */
    public void connectDriverSocket() {
        // Returns when a socket already exists, so reloads never open a second one, and also when
        // the host cannot track locations.
        if (driverSocket != null || !(getActivity() instanceof LocationTrackingActivity)) return;
        // the order's map, on which the host draws the driver's marker
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(
                map -> ((LocationTrackingActivity) getActivity()).initTracking(map, orderDetail.uniqueId, orderDetail));
        // IO.socket throws before the assignment, so with a bad address driverSocket stays null
        // and the next bind tries again.
        try {
            // the "realtime.url" setting (e.g. the stand-in's in stubs/) points it elsewhere
            driverSocket = IO.socket(System.getProperty("realtime.url", "https://rtd.service.example"));
            // Listeners are registered before connect, so the connect event cannot be missed.
            driverSocket.on(Socket.EVENT_CONNECT, new DriverSocketConnectListener(this));
            driverSocket.on(Socket.EVENT_CONNECT_ERROR, new DriverSocketErrorListener(this));
            // Driver position updates arrive as message events.
            driverSocket.on("message", new DriverLocationListener(this));
            driverSocket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /** Moves the driver's marker to the new position over one second. */
    public static void animateDriverMarker(OrderSellDetailFragment fragment, Marker marker, LatLng to) {
        // The animation starts at the current uptime with a duration of 1000 ms and interpolates
        // linearly from the marker's present position to the target; its first step is posted to
        // animationHandler, so it runs on the main thread.
        fragment.animationHandler.post(new MarkerAnimator(fragment, SystemClock.uptimeMillis(), 1000f,
                new LinearInterpolator(), marker.getPosition(), to, marker));
    }

    /**
     * Looked up once per view creation; all views except the title come from the fragment's own
     * layout.
     */
    public static class ToolbarViews {
        public final TextView toolbarTitle;
        public final Button reloadButton;
        public final Button actionButton;
        public final Button receiveButton;
        public final Button waybillButton;
        public final Button finishButton;
        public final Button printButton;
        public final Button doneButton;
        public final Button cancelPickupButton;
        public final Button rejectButton, pickupButton, complainButton;

        /**
         * Must run after the host has set its content view, because toolbarTitle is searched for
         * in the activity.
         */
        public ToolbarViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            reloadButton = view.findViewById(R.id.reload_button);
            actionButton = view.findViewById(R.id.button_action);
            receiveButton = view.findViewById(R.id.button_receive);
            waybillButton = view.findViewById(R.id.button_submit_waybill);
            finishButton = view.findViewById(R.id.button_finish);
            printButton = view.findViewById(R.id.button_print);
            doneButton = view.findViewById(R.id.button_done);
            cancelPickupButton = view.findViewById(R.id.button_cancel_pickup);
            rejectButton = view.findViewById(R.id.button_reject);
            pickupButton = view.findViewById(R.id.button_request_pickup);
            complainButton = view.findViewById(R.id.button_give_complain);
        }
    }

    /**
     * Holds the order's text fields, its line and price lists and the extra order buttons, all
     * found in the fragment's root view.
     */
    public static class OrderViews {
        public final TextView statusHeader, statusDetail, orderNo;
        public final TextView fullName, address, phoneNumber, note, waybill, totalPrice;
        public final RecyclerView priceList;
        public final ListView lineList;
        public final Button viewFormButton, viewFormDoneButton, printReceiptButton, cancelDriverButton;

        public OrderViews(View view) {
            statusHeader = view.findViewById(R.id.order_status_header);
            statusDetail = view.findViewById(R.id.order_status_detail);
            orderNo = view.findViewById(R.id.order_no);
            fullName = view.findViewById(R.id.full_name);
            address = view.findViewById(R.id.address);
            phoneNumber = view.findViewById(R.id.phone_number);
            note = view.findViewById(R.id.note);
            waybill = view.findViewById(R.id.waybill_text);
            totalPrice = view.findViewById(R.id.total_price);
            priceList = view.findViewById(R.id.price_list);
            lineList = view.findViewById(R.id.list_order_line);
            viewFormButton = view.findViewById(R.id.button_view_form);
            viewFormDoneButton = view.findViewById(R.id.button_view_form_done);
            printReceiptButton = view.findViewById(R.id.button_print_receipt);
            cancelDriverButton = view.findViewById(R.id.button_cancel_driver);
        }
    }

    /** A request whose reply is kept as raw bytes, e.g. a PDF. */
    public static class ByteArrayVolleyRequest extends Request<byte[]> {
        /**
         * Receives the unparsed body bytes.
         */
        public final Response.Listener<byte[]> listener;

        public ByteArrayVolleyRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.listener = listener;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // Keeps the body bytes unchanged and builds the cache entry from the reply's headers.
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(byte[] response) {
            // Volley calls this after a successful parse, on its delivery thread, which by default
            // is the main thread.
            listener.onResponse(response);
        }
    }
}
