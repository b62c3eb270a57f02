/*
 * Position error codes; a failure while acquiring a position is the only one.
 */
package positionerrors;

public enum ErrorCodes {
    errorWhileAcquiringPosition
}
