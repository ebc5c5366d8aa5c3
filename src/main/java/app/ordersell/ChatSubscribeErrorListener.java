package app.ordersell;

import uh.a_2;

public class ChatSubscribeErrorListener implements a_2.a_3 {

    public ChatSubscribeErrorListener(OrderSellDetailFragment fragment) {
    }

    @Override
    public void a(Object... args) {
        // Needs at least one argument, since an empty call throws ArrayIndexOutOfBoundsException.
        String.valueOf(args[0]);
    }
}
