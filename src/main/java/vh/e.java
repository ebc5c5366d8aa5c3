package vh;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;
import io.socket.engineio.client.Transport;

public class e implements Runnable {
    public final Transport[] n;
    public final Emitter.Listener o;
    public final Emitter.Listener p;
    public final Emitter.Listener q;
    public final Socket r;
    public final Emitter.Listener s;
    public final Emitter.Listener t;

    /**
     * owner is not kept. The transport array is held, so n[0] is read when run, not when built.
     */
    public e(Socket owner, Transport[] transport,
             Emitter.Listener openListener, Emitter.Listener errorListener,
             Emitter.Listener closeListener, Socket socket,
             Emitter.Listener socketCloseListener, Emitter.Listener upgradingListener) {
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
        n[0].once("open", this.o);
        n[0].once("error", this.p);
        n[0].once("close", this.q);
        r.once("close", this.s);
        r.once("upgrading", this.t);
    }
}
