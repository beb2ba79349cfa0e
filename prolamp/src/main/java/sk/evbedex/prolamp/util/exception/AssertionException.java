/*
 * A checked exception that Util.assertNotNull throws for a null value.
 */
package sk.evbedex.prolamp.util.exception;

public class AssertionException extends Exception {

    public AssertionException(String message) { super(message); }
}
