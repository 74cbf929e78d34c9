package com.seltarel.esmcs.exception;

/**
 * Thrown when a device library call itself fails.
 */
public class PkEsJniException extends Exception {

    public PkEsJniException(String message, Throwable cause) {
        super(message, cause);
    }
}
