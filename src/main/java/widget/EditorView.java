/*
 * A plain EditText subclass, built from a Context, that adds no behaviour.
 */
package widget;

import android.content.Context;
import android.widget.EditText;

public class EditorView extends EditText {
    public EditorView(Context context) {
        super(context);
    }
}
