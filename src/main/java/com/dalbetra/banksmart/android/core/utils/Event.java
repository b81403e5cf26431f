package com.dalbetra.banksmart.android.core.utils;

/**
 * Wrapper for content, posted through LiveData, that is meant to be handled only once.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    /**
     * Returns the content and prevents its use again: every later call returns null.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    public T peekContent() {
        return content;
    }
}
