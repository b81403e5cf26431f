/*
 * Logging contract with one method per level; error accepts either a message or a Throwable, and a
 * user identifier can be set.
 */
package com.zensator.core.logger;

public interface AppLoggerProvider {
    void info(String message);
    void error(Throwable exception);
    void verbose(String message);
    void debug(String message);
    void warning(String message);
    void error(String message);
    void setUserIdentifier(String id);
}
