/*
 * Driver socket error callback that turns the first event argument into a string and leaves
 * fragment state untouched.
 */
package app.ordersell;

import io.socket.emitter.Emitter;

public class DriverSocketErrorListener implements Emitter.Listener {

    public DriverSocketErrorListener(OrderSellDetailFragment fragment) {
    }

    @Override
    public void call(Object... args) {
        String.valueOf(args[0]);
    }
}
