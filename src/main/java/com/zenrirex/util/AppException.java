/*
 * Checked exception that carries only a message.
 */
package com.zenrirex.util;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
