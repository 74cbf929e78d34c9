package com.seltarel.esmcs.exception;

/**
 * Thrown when a device library call itself fails.
 */
public class RwJniException extends Exception {

    public RwJniException(String message) {
        super(message);
    }
}
