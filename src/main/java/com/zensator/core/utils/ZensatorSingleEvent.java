package com.zensator.core.utils;

/**
 * Wrapper for content that is meant to be handled only once.
 */
public class ZensatorSingleEvent<T> {
    /**
     * Content may be null, and then getContentIfNotHandled returns null even on the first call.
     */
    public ZensatorSingleEvent(T content) {
        this.content = content;
    }

    private final T content;

    public final boolean getHasBeenHandled() {
        return this.hasBeenHandled;
    }

    private boolean hasBeenHandled;

    /**
     * Returns the content and prevents its use again.
     */
    public final T getContentIfNotHandled() {
        T result;
        // Every call after the first returns null, so only one observer acts on the event.
        if (this.hasBeenHandled) {
            result = null;
        } else {
            // The flag is set before the return and never reset.
            this.hasBeenHandled = true;
            result = this.content;
        }

        return result;
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    public final T peekContent() {
        return this.content;
    }
}
