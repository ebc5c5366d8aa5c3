/*
 * Runnable that queues work on the EventThread which, unless the stored socket's state is CLOSED,
 * calls i on it with the reason "ping timeout".
 */
package vh;

import io.socket.engineio.client.Socket;
import io.socket.thread.EventThread;

public class f_2 implements Runnable {
    public final Socket n;

    public f_2(Socket owner, Socket socket) {
        this.n = socket;
    }

    @Override
    public void run() {
        // The state check runs later on the event thread, not on the caller's thread, so it sees
        // the state at that moment.
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                Socket socket = f_2.this.n;
                if (socket.y == Socket.e.CLOSED) {
                    return;
                }
                socket.i("ping timeout", null);
            }
        });
    }
}
