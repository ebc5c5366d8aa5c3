package vh;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;

public class c_2 implements Emitter.Listener {
	public final Emitter.Listener a;

	/**
	 * The socket argument is not kept. Every call forwards "socket closed" and ignores args.
	 */
	public c_2(
			Socket socket,
			Emitter.Listener listener)
	{
		this.a = listener;
	}

	@Override
	public void call(Object... args) {
		this.a.call("socket closed");
	}
}
