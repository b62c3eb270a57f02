package platformchannel;

import embedding.ReplyHandle;
import emoji.EmojiTextWatcher;
import widget.EditorView;

// Emoji support of an editor view; its handle holds the text watcher.
public class EmojiEditTextHelper {
    public final ReplyHandle handle = new ReplyHandle(null);

    public EmojiEditTextHelper(EditorView editor) {
        handle.watcher = new EmojiTextWatcher(editor);
    }
}
