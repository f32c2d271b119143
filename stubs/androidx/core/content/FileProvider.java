// Stand-in for androidx.core.content.FileProvider: only the content:// Uri that
// PreviewClickListener shares.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    // A content:// Uri of that authority whose path names the file.
    public static Uri getUriForFile(Context context, String authority, File file) {
        // Any file is accepted here, unlike the library, which throws IllegalArgumentException for
        // a file outside its configured roots.
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
