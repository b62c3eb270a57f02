/*
 * Subclass of the IPC parcel helper that declares no members of its own.
 */
package gmsclient;

public class ParcelWriter extends ipc.ParcelHelper {
}
