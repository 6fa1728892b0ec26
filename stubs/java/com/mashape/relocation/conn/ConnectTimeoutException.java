// Stand-in for the relocated (shaded) org.apache.http.conn.ConnectTimeoutException of a
// repackaged Unirest build.
package com.mashape.relocation.conn;

import java.io.InterruptedIOException;

public class ConnectTimeoutException extends InterruptedIOException {
    public ConnectTimeoutException(String message) {
        super(message);
    }
}
