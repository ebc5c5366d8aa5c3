package vh;

public class c_2 implements uh.a_2.a_3 {
	public final uh.a_2.a_3 a;

	/**
	 * The socket argument is not kept. Every call forwards "socket closed" and ignores args.
	 */
	public c_2(
			g_2 socket,
			uh.a_2.a_3 listener)
	{
		this.a = listener;
	}

	@Override
	public void a(Object... args) {
		this.a.a("socket closed");
	}
}
