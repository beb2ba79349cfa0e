/*
 * Sends throwables to Messenger, which logs them at SEVERE with their stack trace.
 */
package sk.evbedex.prolamp.util;

import sk.evbedex.coodercraft.core.messenger.Messenger;

public class Console {

    public static void throwableError(Throwable t) {
        Messenger.throwableError(t);
    }
}
