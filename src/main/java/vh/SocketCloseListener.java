/*
 * Adapter that ignores its event arguments and forwards the fixed reason "socket closed" to the
 * wrapped listener; the socket argument is not kept.
 */
package vh;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;

public class SocketCloseListener implements Emitter.Listener {
	public final Emitter.Listener listener;

	public SocketCloseListener(
			Socket socket,
			Emitter.Listener listener)
	{
		this.listener = listener;
	}

	@Override
	public void call(Object... args) {
		this.listener.call("socket closed");
	}
}
