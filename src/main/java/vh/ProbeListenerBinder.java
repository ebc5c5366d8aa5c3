package vh;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;
import io.socket.engineio.client.Transport;

public class ProbeListenerBinder implements Runnable {
    public final Transport[] transport;
    public final Emitter.Listener openListener;
    public final Emitter.Listener errorListener;
    public final Emitter.Listener closeListener;
    public final Socket socket;
    public final Emitter.Listener socketCloseListener;
    public final Emitter.Listener upgradingListener;

    /**
     * owner is not kept. The transport array is held, so transport[0] is read when run, not when built.
     */
    public ProbeListenerBinder(Socket owner, Transport[] transport,
             Emitter.Listener openListener, Emitter.Listener errorListener,
             Emitter.Listener closeListener, Socket socket,
             Emitter.Listener socketCloseListener, Emitter.Listener upgradingListener) {
        this.transport = transport;
        this.openListener = openListener;
        this.errorListener = errorListener;
        this.closeListener = closeListener;
        this.socket = socket;
        this.socketCloseListener = socketCloseListener;
        this.upgradingListener = upgradingListener;
    }

    @Override
    public void run() {
        // transport[0] must be non-null by the time this runs. Three listeners are bound on transport[0] and two
        // on socket.
        transport[0].once("open", this.openListener);
        transport[0].once("error", this.errorListener);
        transport[0].once("close", this.closeListener);
        socket.once("close", this.socketCloseListener);
        socket.once("upgrading", this.upgradingListener);
    }
}
