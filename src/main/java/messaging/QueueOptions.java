/*
 * An empty class with no fields or methods of its own.
 */
package messaging;

public class QueueOptions {
}
