/*
 * A content query on a URI that returns a cursor, plus a close for the wrapper.
 */
package fonts;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryWrapper {
    Cursor query(Uri uri, String[] projection, String[] queryArgs);

    void close();
}
