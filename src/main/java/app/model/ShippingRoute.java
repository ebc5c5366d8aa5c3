package app.model;

/** The route and services of a chosen expedition, as the expedition screen returns them. */
public class ShippingRoute {
    public String originLat;
    public String originLng;
    public String originAddress;
    public String destinationLat;
    public String destinationLng;
    public String destinationAddress;
    public String services;
}
