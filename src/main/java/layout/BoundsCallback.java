package layout;

import android.view.View;

// What a list's scroll and snap helpers ask of its layout.
public interface BoundsCallback {
    View findViewById(int index);

    int getScrollOffset();

    int getAvailableHeight();

    int getLeftBound(View view);

    int getRightBound(View view);
}
