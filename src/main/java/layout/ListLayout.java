/*
 * A frame layout that records its width on each size change and exposes its padding and children
 * through public methods.
 */
package layout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ListLayout extends FrameLayout {
    public int width;

    public ListLayout(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the new width is kept, and it stays 0 until the first size change.
        width = w;
    }

    public int paddingLeft() {
        return getPaddingLeft();
    }

    public int paddingRight() {
        return getPaddingRight();
    }

    public View childAt(int index) {
        return getChildAt(index);
    }
}
