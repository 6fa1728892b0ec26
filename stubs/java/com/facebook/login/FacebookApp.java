// Stand-in for the app object behind ActivityHost.getApp(): only its Facebook sign-in is used.
package com.facebook.login;

public class FacebookApp {
    public final FacebookLogin facebook = new FacebookLogin();
}
