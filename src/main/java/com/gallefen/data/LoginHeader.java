/*
 * Carries the app and platform ids and the secret that head the login request.
 */
package com.gallefen.data;

public class LoginHeader {
    public int appId;
    public int platId;
    public String secret;

    public LoginHeader(int appId, int platId, String secret) {
        this.appId = appId;
        this.platId = platId;
        this.secret = secret;
    }
}
