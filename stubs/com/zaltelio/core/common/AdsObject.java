package com.zaltelio.core.common;

/** Stand-in for the mediation SDK's wrapper of a network's loaded ad and the price it bid (yuan). */
public class AdsObject {
    private Object object;
    private double price;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
