/*
 * A checked exception for a lamp command that fails to parse, carrying the Language text.
 */
package sk.evbedex.prolamp.util.exception;

public class InvalidLampCommandException extends Exception {

    public InvalidLampCommandException(String message) { super(message); }
}
