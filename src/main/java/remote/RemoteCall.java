package remote;

/**
 * A call made on a bound service client; the callback learns the outcome.
 */
public interface RemoteCall {
    void execute(Object client, Object callback);
}
