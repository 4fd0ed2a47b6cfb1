/*
 * Carries a longitude and latitude pair as public mutable fields, both set by the constructor.
 */
package com.garriro.energyhome.event;

public class LocationEvent {
    public double longitude;
    public double latitude;

    public LocationEvent(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
