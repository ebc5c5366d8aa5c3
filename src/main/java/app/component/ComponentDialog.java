package app.component;

/**
 * Holds the callback type a component dialog reports through. The code calls no member of it:
 * RetryErrorListener only declares that it is one.
 */
public class ComponentDialog {

    public interface Listener {
    }
}
