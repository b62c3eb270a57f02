/*
 * Kinds of haptic feedback, from standard through impacts to selection click.
 */
package platformchannel;

public enum HapticFeedbackType {
    STANDARD,
    LIGHT_IMPACT,
    MEDIUM_IMPACT,
    HEAVY_IMPACT,
    SELECTION_CLICK
}
