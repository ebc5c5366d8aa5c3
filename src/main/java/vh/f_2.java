package vh;

public class f_2 implements Runnable {
    public final g_2 n;

    /**
     * owner is not kept; only socket is held.
     */
    public f_2(g_2 owner, g_2 socket) {
        this.n = socket;
    }

    @Override
    public void run() {
        bi.a_2.a(new Runnable() {
            @Override
            public void run() {
                g_2 socket = f_2.this.n;
                // Once CLOSED, a late timeout does nothing. Otherwise i receives "ping timeout"
                // and null.
                if (socket.y == g_2.e.CLOSED) {
                    return;
                }
                socket.i("ping timeout", null);
            }
        });
    }
}
