/*
 * Holds what the login answer returns, such as uid, flag, prov and city.
 */
package com.gallefen.data;

public class UserData {
    public String uid;
    public int flag;
    public String prov;
    public String city;
    public String brand;
    public String model;
}
