/*
 * System UI display modes: lean back, immersive, sticky immersive and edge to edge.
 */
package platformchannel;

public enum SystemUiMode {
    LEAN_BACK,
    IMMERSIVE,
    IMMERSIVE_STICKY,
    EDGE_TO_EDGE
}
