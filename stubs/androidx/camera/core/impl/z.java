// Stand-in for CameraX's option priority, most important first.
package androidx.camera.core.impl;

public enum z {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
