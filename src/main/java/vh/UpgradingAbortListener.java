package vh;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;
import io.socket.engineio.client.Transport;

import java.util.logging.Level;
import java.util.logging.Logger;

public class UpgradingAbortListener implements Emitter.Listener {
    public final Transport[] transport;
    public final Emitter.Listener callback;

    public UpgradingAbortListener(Socket socket, Transport[] transport, Emitter.Listener callback) {
        this.transport = transport;
        this.callback = callback;
    }

    @Override
    public void call(Object... args) {
        // args[0] must be a Transport. transport[0] is read at call time, so a later replacement of the
        // element is seen.
        Transport probed = (Transport)args[0];

        // Calls back only when transport[0] is set and its name differs from the probed one's name.
        // Otherwise nothing happens.
        if ((this.transport[0] != null) && (!probed.name.equals(this.transport[0].name))) {
            if (Logger.getLogger(Socket.class.getName()).isLoggable(Level.FINE)) {
                Logger logger = Logger.getLogger(Socket.class.getName());
                String name = probed.name;
                Object[] formatArgs = new Object[2];
                formatArgs[0] = name;
                formatArgs[1] = this.transport[0].name;
                logger.fine(String.format("'%s' works - aborting '%s'", formatArgs));
            }
            this.callback.call(new Object[0]);
        }
    }
}
