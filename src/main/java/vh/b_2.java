package vh;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;

public class b_2 implements Emitter.Listener {
	public final Emitter.Listener a;

	/**
	 * The socket argument is not kept. Every call forwards "transport closed" and ignores args.
	 */
	public b_2(
			Socket socket,
			Emitter.Listener listener) {
		this.a = listener;
	}

	@Override
	public void call(Object... args) {
		this.a.call("transport closed");
	}
}
