/*
 * Recognises PDF documents from a URI and finds their display names. For file URIs checkIsPdf
 * checks the extension, and for other URIs it checks the content resolver's MIME type and asks
 * getFileName for the name. It returns the name, or null when the URI is not a PDF.
 */
package selvitec.lib.mvp.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public final class PdfUtil {

    public static final int ACTIVITY_CHOOSE_FILE = 1;
    public static final String MIME_TYPE_PDF = "application/pdf";
    public static final String BUNDLE_PDF = "BUNDLE_PDF";
    public static final String DEFAULT_FILENAME = "file.pdf";

    public static String checkIsPdf(Context context, Uri uri) {
        // File URIs are checked by name only, through CommonUtils.checkExtension, so 'x.PDF' is
        // rejected.
        if (uri.getScheme().equals("file")) {
            if (CommonUtils.checkExtension(uri, "pdf")) {
                return uri.getLastPathSegment();
            }
        } else {
            String mime = context.getContentResolver().getType(uri);
            if (mime != null && mime.equals(MIME_TYPE_PDF)) {
                return getFileName(context, uri);
            }
        }

        return null;
    }

    public static String getFileName(Context context, Uri uri) {
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        // Falls back to DEFAULT_FILENAME when there is no cursor, no row or a null display name,
        // and finally closes the cursor either way.
        String fileName = DEFAULT_FILENAME;
        try {
            if (returnCursor != null && returnCursor.moveToFirst()) {
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (!returnCursor.isNull(nameIndex)) {
                    fileName = returnCursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            Logger.d(e);
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }
        return fileName;
    }
}
