/*
 * A checked exception whose only content is its message.
 */
package sk.evbedex.prolamp.util.exception;

public class NotEnoughLampException extends Exception {

    public NotEnoughLampException(String message) { super(message); }
}
