package logging;

import services.BoundClient;

/**
 * Client bound to the logging service; its service is a LogServiceProxy.
 */
public abstract class LogClient extends BoundClient {
}
