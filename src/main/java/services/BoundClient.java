package services;

/**
 * Client of a bound service; getService gives the service's interface once connected.
 */
public abstract class BoundClient {
    public abstract Object getService();
}
