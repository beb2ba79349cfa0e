/*
 * A checked exception holding a message and nothing more.
 */
package sk.evbedex.prolamp.util.exception;

public class PermissionDeniedException extends Exception {

    public PermissionDeniedException(String message) { super(message); }
}
