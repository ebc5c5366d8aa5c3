package session;

import app.util.Options;

/**
 * Copies the options it is handed from source into target, an OptionsConfig.Builder.
 */
public final class OptionCopier implements Options.OptionConsumer {
    public final Object target;
    public final Object source;

    public OptionCopier(Object target, Object source) {
        this.target = target;
        this.source = source;
    }
}
