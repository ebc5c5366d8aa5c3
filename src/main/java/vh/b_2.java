package vh;

public class b_2 implements uh.a_2.a_3 {
	public final uh.a_2.a_3 a;

	/**
	 * The socket argument is not kept. Every call forwards "transport closed" and ignores args.
	 */
	public b_2(
			g_2 socket,
			uh.a_2.a_3 listener) {
		this.a = listener;
	}

	@Override
	public void a(Object... args) {
		this.a.a("transport closed");
	}
}
