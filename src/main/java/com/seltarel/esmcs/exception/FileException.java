package com.seltarel.esmcs.exception;

/**
 * Thrown when the local order files can't be read or written.
 */
public class FileException extends Exception {

    public FileException(String message, Throwable cause) {
        super(message, cause);
    }
}
