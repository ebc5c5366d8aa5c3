package session;

import app.util.MutableOptions;

/**
 * A set of options; its Builder collects them.
 */
public final class OptionsConfig {

    public static final class Builder {
        public final MutableOptions options = MutableOptions.create();
    }
}
