/*
 * Adapter that ignores its event arguments and forwards the fixed reason "transport closed" to the
 * wrapped listener; the socket argument is not kept.
 */
package vh;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;

public class TransportCloseListener implements Emitter.Listener {
	public final Emitter.Listener listener;

	public TransportCloseListener(
			Socket socket,
			Emitter.Listener listener) {
		this.listener = listener;
	}

	@Override
	public void call(Object... args) {
		this.listener.call("transport closed");
	}
}
