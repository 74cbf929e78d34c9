package com.seltarel.esmcs.exception;

/**
 * Thrown when the order server can't be reached.
 */
public class CommuException extends Exception {

    public CommuException(String message) {
        super(message);
    }

    public CommuException(String message, Throwable cause) {
        super(message, cause);
    }
}
