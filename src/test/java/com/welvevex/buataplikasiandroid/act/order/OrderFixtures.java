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
import backend.Orders;

/** Puts the stand-in in the state a buyer's earlier steps leave: a cart, an order. */
public final class OrderFixtures {
    private static int users;

    private OrderFixtures() {
    }

    /** A seller "toko" offering product "p1" at 15000. */
    public static void seller(BackendServer backend) throws Exception {
        Backends.register(backend, "toko", "toko@mail.example", "rahasia");
        Orders.addProduct(backend, "toko", "p1", "Kopi", 15000, 200);
    }

    /** Signs the app in as a new buyer who saved an address, whose cart holds p1 as often as tapped. */
    public static String buyerWithCart(BackendServer backend, int taps) throws Exception {
        String name = "buyer" + (++users);
        Backends.signIn(backend, name);
        post(backend, "/api/v3/myuser/update_address.php", "token=" + token()
                + "&full_name=Budi&phone_number=0812&address=Jl.+Mawar+1&province=1&city=114&district=1573");
        for (int i = 0; i < taps; i++) {
            post(backend, "/api/v3/item/add_cart.php", "token=" + token() + "&view_uid=p1");
        }
        return name;
    }

    /** A new buyer (signed in) checks out one p1, paying cash on delivery; gives the order's unique id. */
    public static String placeOrder(BackendServer backend) throws Exception {
        buyerWithCart(backend, 1);
        String cart = "[{\"view_uid\":\"p1\",\"qty\":1}]";
        JSONObject reply = new JSONObject(post(backend, "/api/v3/order/checkout.php", "token=" + token()
                + "&payment_type=2&note=&cart=" + URLEncoder.encode(cart, StandardCharsets.UTF_8)));
        return reply.getJSONObject("order").getString("unique_id");
    }

    private static String token() {
        return new AppPrefs(RuntimeEnvironment.getApplication()).getUserToken();
    }

    public static String post(BackendServer backend, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
