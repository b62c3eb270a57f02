/*
 * A record of a resolution, a crop rectangle and a rotation in degrees.
 */
package platform;

import android.graphics.Rect;
import android.util.Size;

public record ResolutionInfo(Size resolution, Rect cropRect, int rotationDegrees) {
}
