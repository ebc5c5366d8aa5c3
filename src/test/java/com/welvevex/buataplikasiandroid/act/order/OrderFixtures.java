package com.welvevex.buataplikasiandroid.act.order;

import com.welvevex.buataplikasiandroid.Backends;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.session.AppPrefs;
import backend.BackendServer;
import backend.MyApps;

/** Puts the stand-in in the state earlier steps leave: a seller's shop and its items, a cart, an order. */
public final class OrderFixtures {
    private static int users;
    /** The view uid of the product "Kopi" that seller() puts on sale. */
    public static String product;
    /** The view uid of the seller's app, the shop the cart is opened for. */
    public static String shopApp;

    private OrderFixtures() {
    }

    /** A seller "toko" whose shop (its app's list component) sells product "Kopi" at 15000, 200 g, from Kuta. */
    public static void seller(BackendServer backend) throws Exception {
        Backends.register(backend, "toko", "toko@mail.example", "rahasia");
        String[] shop = shop(backend, "toko");
        shopApp = shop[0];
        String component = shop[1];
        product = item(backend, "toko", component, "type=0&title=Kopi&content=Kopi+bubuk&purchasable=1&price=15000&weight=200"
                + "&province=1&city=17&district=258&quantity=50&image=kopi.png");
    }

    /** A new app of a registered seller with a list component, as create.php and the component form store them: its view uid and the component's id. */
    public static String[] shop(BackendServer backend, String seller) throws Exception {
        JSONObject app = MyApps.addApp(backend, seller, "Toko " + seller, "toko" + seller);
        return new String[] {app.getString("view_uid"), listComponent(backend, seller, app.getString("unique_id"))};
    }

    /** A list component of the seller's app (its unique id), as the component form stores it; its id. */
    public static String listComponent(BackendServer backend, String seller, String appId) throws Exception {
        return new JSONObject(post(backend, "/api/mycomponent", "app_uid=" + appId + "&category=1&name=Produk", bearer(backend, seller)))
                .getJSONObject("data").getString("unique_id");
    }

    /** An item of the seller's component, posted as the list form posts it (form values given); its view uid. */
    public static String item(BackendServer backend, String seller, String component, String form) throws Exception {
        return new JSONObject(post(backend, "/api/mylist", "component_unique_id=" + component + "&" + form, bearer(backend, seller)))
                .getJSONObject("data").getString("view_uid");
    }

    /** The bearer token of a registered user ("rahasia"), as sign-in hands it out. */
    private static String bearer(BackendServer backend, String username) throws Exception {
        String token = new JSONObject(post(backend, "/api/v3/basic/login.php", "username=" + username + "&password=rahasia", null)).getString("token");
        return new JSONObject(post(backend, "/api/loginToken", "token=" + token, null)).getString("token");
    }

    /** Signs the app in as a new buyer who saved an address, whose cart holds the product as often as tapped. */
    public static String buyerWithCart(BackendServer backend, int taps) throws Exception {
        String name = "buyer" + (++users);
        Backends.signIn(backend, name);
        post(backend, "/api/v3/myuser/update_address.php", "token=" + token()
                + "&full_name=Budi&phone_number=0812&address=Jl.+Mawar+1&province=1&city=114&district=1573");
        for (int i = 0; i < taps; i++) {
            post(backend, "/api/v3/item/add_cart.php", "token=" + token() + "&view_uid=" + product);
        }
        return name;
    }

    /** A new buyer (signed in) checks out one product, paying cash on delivery; gives the order's unique id. */
    public static String placeOrder(BackendServer backend) throws Exception {
        buyerWithCart(backend, 1);
        String cart = "[{\"view_uid\":\"" + product + "\",\"qty\":1}]";
        JSONObject reply = new JSONObject(post(backend, "/api/v3/order/checkout.php", "token=" + token()
                + "&payment_type=2&note=&cart=" + URLEncoder.encode(cart, StandardCharsets.UTF_8)));
        return reply.getJSONObject("order").getString("unique_id");
    }

    /** placeOrder's order, taken and sent by the seller and received by the buyer: it waits for the buyer's review. */
    public static String receivedOrder(BackendServer backend) throws Exception {
        String orderId = placeOrder(backend);
        String seller = new JSONObject(post(backend, "/api/v3/basic/login.php", "username=toko&password=rahasia", null)).getString("token");
        for (String step : new String[] {"accept_order", "done"}) {
            post(backend, "/api/v3/ordersell/" + step + ".php", "token=" + seller + "&unique_id=" + orderId);
        }
        post(backend, "/api/v3/order/receive.php", "token=" + token() + "&unique_id=" + orderId);
        return orderId;
    }

    private static String token() {
        return new AppPrefs(RuntimeEnvironment.getApplication()).getUserToken();
    }

    public static String post(BackendServer backend, String path, String form) throws Exception {
        return post(backend, path, form, null);
    }

    private static String post(BackendServer backend, String path, String form, String bearer) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (bearer != null) {
            connection.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
