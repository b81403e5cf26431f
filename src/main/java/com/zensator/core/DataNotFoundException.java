/*
 * Checked exception for data that was not found, with or without a message.
 */
package com.zensator.core;

public final class DataNotFoundException extends Exception {
    public DataNotFoundException() {
        super();
    }

    public DataNotFoundException(String message) {
        super(message);
    }
}
