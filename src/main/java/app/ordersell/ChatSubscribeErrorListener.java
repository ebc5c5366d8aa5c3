package app.ordersell;

import io.socket.emitter.Emitter;

public class ChatSubscribeErrorListener implements Emitter.Listener {

    public ChatSubscribeErrorListener(OrderSellDetailFragment fragment) {
    }

    @Override
    public void call(Object... args) {
        // Needs at least one argument, since an empty call throws ArrayIndexOutOfBoundsException.
        String.valueOf(args[0]);
    }
}
