// Stand-in for the relocated (shaded) org.apache.http.NoHttpResponseException of a repackaged
// Unirest build.
package com.mashape.relocation;

import java.io.IOException;

public class NoHttpResponseException extends IOException {
    public NoHttpResponseException(String message) {
        super(message);
    }
}
