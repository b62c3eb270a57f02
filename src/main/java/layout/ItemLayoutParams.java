package layout;

import android.graphics.Rect;
import android.widget.FrameLayout;

public class ItemLayoutParams extends FrameLayout.LayoutParams {
    // space the list's item decorations take around the item
    public final Rect decorInsets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
