/*
 * An empty class with no fields or methods of its own.
 */
package dart;

public class MessageReceiver {
}
