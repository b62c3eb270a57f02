package emoji;

import android.widget.EditText;

import support.EmojiLoader;
import widget.InitCallback;

// Emoji processing of an editor's text, on while enabled.
public class EmojiTextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public InitCallback initCallback;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    // Once the loader has loaded, the text is set again so that it is processed anew.
    public static void processText(EditText editText, int loadState) {
        if (loadState == EmojiLoader.LOAD_STATE_SUCCEEDED) {
            editText.setText(editText.getText());
        }
    }
}
