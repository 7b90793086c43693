/*
 * Pairs header and body into the login request's JSON.
 */
package com.gallefen.data;

public class UrlData {
    public LoginHeader header;
    public LoginBody body;
}
