/*
 * Carries the device part of the login request; AppStartTest sees deviceId, brand and model in the
 * posted JSON.
 */
package com.gallefen.data;

public class LoginBody {
    public String action;
    public String deviceId;
    public String brand;
    public String model;

    public LoginBody(String action, String deviceId, String brand, String model) {
        this.action = action;
        this.deviceId = deviceId;
        this.brand = brand;
        this.model = model;
    }
}
