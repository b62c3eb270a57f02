package plugin;

import android.app.Activity;

import platform.PlatformHandler;

// The platform jobs of the activity; its handler does them on this plugin.
public class PlatformPlugin {
    public final Activity activity;
    public final PlatformHandler handler;
    public int systemUiFlags;

    public PlatformPlugin(Activity activity) {
        this.activity = activity;
        this.handler = new PlatformHandler(this, 0);
    }

    public void updateSystemUiOverlays() {
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
    }
}
