package vh;

public class e implements Runnable {
    public final u_2[] n;
    public final uh.a_2.a_3 o;
    public final uh.a_2.a_3 p;
    public final uh.a_2.a_3 q;
    public final g_2 r;
    public final uh.a_2.a_3 s;
    public final uh.a_2.a_3 t;

    /**
     * owner is not kept. The transport array is held, so n[0] is read when run, not when built.
     */
    public e(g_2 owner, u_2[] transport,
             uh.a_2.a_3 openListener, uh.a_2.a_3 errorListener,
             uh.a_2.a_3 closeListener, g_2 socket,
             uh.a_2.a_3 socketCloseListener, uh.a_2.a_3 upgradingListener) {
        this.n = transport;
        this.o = openListener;
        this.p = errorListener;
        this.q = closeListener;
        this.r = socket;
        this.s = socketCloseListener;
        this.t = upgradingListener;
    }

    @Override
    public void run() {
        // n[0] must be non-null by the time this runs. Three listeners are bound on n[0] and two
        // on r.
        n[0].b("open", this.o);
        n[0].b("error", this.p);
        n[0].b("close", this.q);
        r.b("close", this.s);
        r.b("upgrading", this.t);
    }
}
