/*
 * A record that keys a listener by the listener object and a type string; its equality and hash
 * use both, so set lookups need both to match.
 */
package gapi;

public record ListenerKey(Object listener, String type) {
}
