package vh;

import java.util.logging.Level;
import java.util.logging.Logger;

public class d_2 implements uh.a_2.a_3 {
    public final u_2[] a;
    public final uh.a_2.a_3 b;

    public d_2(g_2 socket, u_2[] transport, uh.a_2.a_3 callback) {
        this.a = transport;
        this.b = callback;
    }

    @Override
    public void a(Object... args) {
        // args[0] must be a u_2. a[0] is read at call time, so a later replacement of the element
        // is seen.
        u_2 probed = (u_2)args[0];

        // Calls back only when a[0] is set and its c differs from the probed one's c. Otherwise
        // nothing happens.
        if ((this.a[0] != null) && (!probed.c.equals(this.a[0].c))) {
            if (g_2.B.isLoggable(Level.FINE)) {
                Logger logger = g_2.B;
                String name = probed.c;
                Object[] formatArgs = new Object[2];
                formatArgs[0] = name;
                formatArgs[1] = this.a[0].c;
                logger.fine(String.format("'%s' works - aborting '%s'", formatArgs));
            }
            this.b.a(new Object[0]);
        }
    }
}
