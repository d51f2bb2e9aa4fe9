/*
 * Saves bitmaps as JPEG files under the DCIM folder of external storage and builds timestamp
 * strings.
 */
package app.picture;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class PictureUtils {

    public static void saveBitmap(Bitmap bitmap, String dirName, String fileName) {
        File dir = new File(getPicturesDirectory(), dirName);
        // The mkdirs result is ignored; an existing folder is fine, and a folder that cannot be
        // made shows up as the open failure below.
        dir.mkdirs();

        // Example: dirName "shots" and fileName "a" give <external storage>/DCIM/shots/a.jpg;
        // ".jpg" is always appended.
        String path = dir.getAbsolutePath() + File.separator + fileName + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 90 on the 0 to 100 JPEG scale; try-with-resources closes the stream even if
            // compression fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (FileNotFoundException e) {
            // Failures are only logged, so the caller gets no signal that nothing was saved.
            Log.e("PictureUtils", "Error while saving file: " + fileName + ", dirName: " + dirName, e);
        } catch (IOException e) {
            Log.e("PictureUtils", "Error while saving file: " + fileName + ", dirName: " + dirName, e);
        }
    }

    public static String getPicturesDirectory() {
        // Builds a plain path string; nothing here checks that storage is mounted.
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM;
    }

    /**
     * Month counts from 1, so January is 1. Fields are not padded: 9:05:07 ends in "9_5_7", so
     * names may not sort by time.
     */
    public static String getTimestamp() {
        Calendar cal = Calendar.getInstance();
        String timestamp = cal.get(Calendar.YEAR) + "_" +
                (cal.get(Calendar.MONTH) + 1) + "_" +
                cal.get(Calendar.DAY_OF_MONTH) + "_" +
                cal.get(Calendar.HOUR_OF_DAY) + "_" +
                cal.get(Calendar.MINUTE) + "_" +
                cal.get(Calendar.SECOND);
        return timestamp;
    }

}
