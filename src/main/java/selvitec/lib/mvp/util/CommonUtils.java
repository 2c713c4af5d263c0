/*
 * Static helpers with no shared state that read the Android ID, check email and password text,
 * build file paths under external storage, Base64-encode images and PDFs read through a content
 * resolver, test a URI's extension, format dates in Italian and hash strings with MD5. encodeImage
 * relies on scaleDown to shrink a picture before it compresses it. In both encoders, an exception
 * before encoding finishes is logged through Logger and leaves the result null.
 */
package selvitec.lib.mvp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.text.WordUtils;

public final class CommonUtils {

    private static final String TAG = CommonUtils.class.getSimpleName();

    private CommonUtils() {
        // This utility class is not publicly instantiable
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    // check if email is valid
    public static boolean isEmailValid(String email) {

        return email != null && Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                .matcher(email).matches();
    }

    public static boolean isPasswordValid(String pass) {
        // Accepts six or more characters, and a null argument throws a NullPointerException.
        return pass.length() > 5;
    }

    public static File getOutputMediaFile(Context context, String fileName) {

        // App-specific Pictures directory. A null here, or a failed mkdirs below, returns null.
        // Only the path is built; the file itself is not created.
        File mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (mediaStorageDir == null) {
            return null;
        }

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        return new File(mediaStorageDir.getPath()
                + File.separator + fileName);
    }

    public static File getOutputDownloadFile(Context context, String fileName) {

        // Same flow as getOutputMediaFile, but under the app's Downloads directory.
        File mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (mediaStorageDir == null) {
            return null;
        }

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        return new File(mediaStorageDir.getPath()
                + File.separator + fileName);
    }

    public static File getExternalOutputMediaFile(String appName, String fileName) {

        // Uses the shared public Pictures folder plus an appName subfolder, and returns null only
        // when that subfolder cannot be made.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        return new File(mediaStorageDir.getPath()
                + File.separator + fileName);
    }

    public static String encodeImage(Context context, Uri imageUri) {

        String encodedBytes = null;

        // Decodes a full bitmap, shrinks it, compresses it as JPEG at quality 80 and
        // Base64-encodes it without line breaks. If decodeStream returns null, scaleDown throws
        // and the result stays null.
        try (InputStream ims = context.getContentResolver().openInputStream(imageUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            Bitmap scaledBitmap = scaleDown(bitmap, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArray = baos.toByteArray();

            encodedBytes = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            scaledBitmap.recycle();
            bitmap.recycle();
            System.gc();
        } catch (Exception ex) {
            Logger.d(ex);
        }

        return encodedBytes;
    }

    /**
     * scales the input bitmap, keeping aspect ratio
     *
     * @param realImage      input bitmap
     * @param filter_quality enable/disable bitmap filtering
     * @return new, scaled bitmap
     */
    public static Bitmap scaleDown(Bitmap realImage, boolean filter_quality) {
        // The smaller ratio fits the image inside a 480 by 480 box. For example, 1920x1080 gives
        // min(0.25, 0.444) = 0.25, so the result is 480x270. Smaller images are scaled up.
        float ratio = Math.min((float) 480 / realImage.getWidth(), (float) 480 / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width,
                height, filter_quality);
    }

    public static String encodePdf(Context context, Uri pdfUri) {

        String encodedBytes = null;

        try (InputStream ims = context.getContentResolver().openInputStream(pdfUri)) {
            // The whole stream is read into memory before encoding, so memory use grows with file
            // size.
            encodedBytes = Base64.encodeToString(IOUtils.toByteArray(ims), Base64.NO_WRAP);
            System.gc();
        } catch (Exception ex) {
            Logger.d(ex);
        }

        return encodedBytes;
    }

    public static boolean checkExtension(Uri uri, String extension) {
        boolean ret = false;
        if (uri != null && uri.getLastPathSegment() != null) {
            // Limit -1 keeps trailing empty parts, so 'doc.' fails. The match is case-sensitive,
            // and a name with no dot yields one part and is rejected.
            String[] found = uri.getLastPathSegment().split("\\.", -1);
            if (found.length > 1 && found[found.length - 1].equals(extension)) {
                ret = true;
            }
        }

        return ret;
    }

    public static String getFormatDate(final Date date) {
        // Italian month names are produced, and WordUtils capitalizes each word, so 'marzo'
        // becomes 'Marzo'.
        return WordUtils.capitalize(new SimpleDateFormat("dd MMMM yyyy", Locale.ITALY).format(date));
    }

    public static String getSimpleFormatDate(final Date date) {
        // The pattern is all numeric, so capitalizing changes nothing, and hours use the 24-hour
        // clock.
        return WordUtils.capitalize(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ITALY).format(date));
    }

    /**
     * Digest of the default-charset bytes. Signum 1 keeps the number non-negative, so the hex has no
     * minus sign; it is zero-padded to 32 digits. The input comes back unchanged if MD5 is
     * unavailable.
     */
    public static String getMd5Hash(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(input.getBytes(Charset.defaultCharset()));
            BigInteger number = new BigInteger(1, messageDigest);
            return String.format("%032x", number);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return input;
        }
    }
}
