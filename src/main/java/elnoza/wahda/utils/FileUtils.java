/*
 * Helpers for the app's files. They turn content uris into paths, names or cached copies, and
 * create voice and image files under the shared WAHDA_DIRECTORY folder. They also open files and
 * folders through intents, copy streams, and pack or unpack the single archive files.zip in that
 * folder. zip deletes that archive through removeZip before writing it, and unzip deletes it after
 * extracting, so only one archive path is ever used. Several methods print I/O errors and return
 * null or nothing instead of throwing, so callers must check results.
 */
package elnoza.wahda.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.google.common.base.Strings;
import com.google.common.io.ByteStreams;
import com.google.common.io.Files;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;

public class FileUtils {
    public static final String ZIP_FILE_NAME_PREFIX = "zip";
    public static final String ZIP_FILE_BASE_NAME = "files";

    public static final String ZIP_FILE_NAME = ZIP_FILE_BASE_NAME + ".zip";

    /**
     * zip uses this both as its read buffer length and as the BufferedInputStream size.
     */
    private static final int BUFFER = 2048;

    /**
     * Set once when the class loads, from the external storage root; every path built below hangs
     * off this folder.
     */
    public static final String WAHDA_DIRECTORY = Environment.getExternalStorageDirectory() + "/Wahda";

    /**
     * Returns the file-system path that the media provider records for the uri, read from the DATA
     * column of the first row, or null when the query gives no cursor.
     */
    public static String getPath(Context context, Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * Reads the whole content behind the uri into memory, then writes it to a new file in the app
     * cache dir. The file is named after the uri's display name and takes the extension that
     * matches its MIME type. Returns null when the stream cannot be opened or written.
     */
    public static File toTempFile(Uri uri, Context context) {
        try {
            byte[] bytes;
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                bytes = ByteStreams.toByteArray(inputStream);
            }

            ContentResolver cR = context.getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String extension = mime.getExtensionFromMimeType(cR.getType(uri));

            // createTempFile puts random digits between prefix and suffix, so repeated calls for
            // the same uri get distinct files in the cache dir. The prefix must have at least three
            // characters, so a shorter name is padded with "_".
            File file = File.createTempFile(
                    Strings.padEnd(FilenameUtils.removeExtension(queryName(context.getContentResolver(), uri)), 3, '_'),
                    "." + extension,
                    context.getCacheDir()
            );

            Files.write(bytes, file);

            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static File createVoiceMessageFile() {
        String fileName = WAHDA_DIRECTORY + "/" + UUID.randomUUID().toString() + ".mp4";
        File file = new File(fileName);
        // mkdirs on the parent creates WAHDA_DIRECTORY on first use. If createNewFile fails, the
        // error is only printed and the File is still returned.
        file.getParentFile().mkdirs();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file;
    }

    /**
     * A null fileName picks a random name in WAHDA_DIRECTORY. A given name must include a parent
     * folder, which is created when missing.
     */
    public static void createImageFile(String fileName, Bitmap bitmap) {
        if(fileName == null)
            fileName = WAHDA_DIRECTORY + "/" + UUID.randomUUID().toString() + ".jpg";

        File file = new File(fileName);
        file.getParentFile().mkdirs();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 does not degrade the image. The whole bitmap
        // is encoded in memory before the file is opened.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
        byte[] bytes= bos.toByteArray();

        try {
            // FileOutputStream truncates an existing file, so a given fileName is overwritten.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks another app to display the file, using the MIME type guessed from its lowercased
     * extension. When no app can handle it, the exception is dropped and nothing happens.
     */
    public static void showFile(File file, Context context) {
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        Intent newIntent = new Intent(Intent.ACTION_VIEW);
        String mimeType = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()).toLowerCase());
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, "elnoza.wahda.provider", file);
            newIntent.setDataAndType(fileUri, mimeType);
        } else {
            newIntent.setDataAndType(Uri.fromFile(file), mimeType);
        }
        // The read grant lets the receiving app open the content uri, and NEW_TASK lets a
        // non-activity context start the activity.
        newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(newIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Each given path must contain '/', because only the folder of the first one is used:
     * "/x/y/a.jpg" gives the uri "/x/y/". With no paths, the Wahda folder itself is opened through
     * a chooser.
     */
    public static void openFolder(Context context, String[] files) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String path;

        if(files != null && files.length > 0)
            path = files[0].substring(0, files[0].lastIndexOf("/"));
        else
            path = WAHDA_DIRECTORY;

        Uri chooseDirUri = Uri.parse(path + "/");
        intent.setDataAndType(chooseDirUri, "*/*");

        context.startActivity(Intent.createChooser(intent, "Open folder"));
    }

    /**
     * Reads OpenableColumns.DISPLAY_NAME from the first row, which is the name the providing app
     * shows for the content.
     */
    public static String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor =
                resolver.query(uri, null, null, null, null);

        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }

    /**
     * Copies in 1 KB chunks, then closes both streams even after a failure. Errors are printed,
     * not thrown, so a partly written file can remain.
     */
    public static void copyInputStreamToFile(InputStream inputStream, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }finally{
            try {
                if (out != null)
                    out.close();
                inputStream.close();
            }catch(IOException iex){
                iex.printStackTrace();
            }
        }
    }

    /**
     * Writes each listed file into WAHDA_DIRECTORY/files.zip as a flat entry named by its last
     * path segment, replacing any earlier archive. Returns that file, or null on any failure.
     */
    public static File zip(List<String> files) {
        try {
            removeZip();

            File file = new File(WAHDA_DIRECTORY);
            if(!file.exists())
                file.mkdirs();

            file = new File(file, ZIP_FILE_NAME);

            try (FileOutputStream dest = new FileOutputStream(file);
                 ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                         dest))) {
                byte data[] = new byte[BUFFER];

                for (String path : files) {
                    // A path ending in '/' is skipped: for "/a/b/", lastIndexOf gives 4, and 4 + 1
                    // equals the length 5. A file that cannot be opened ends the whole call with
                    // null. So do two files with the same last segment, which ZipOutputStream
                    // rejects as a duplicate entry.
                    if( path.lastIndexOf("/") + 1 < path.length()) {
                        File tempFile = new File(path);
                        try (FileInputStream fi = new FileInputStream(tempFile);
                             BufferedInputStream origin = new BufferedInputStream(fi, BUFFER)) {

                            ZipEntry entry = new ZipEntry(path.substring(path.lastIndexOf("/") + 1));
                            out.putNextEntry(entry);
                            int count;

                            while ((count = origin.read(data, 0, BUFFER)) != -1) {
                                out.write(data, 0, count);
                            }
                        }
                    }
                }

                out.close();
            }

            return new File(WAHDA_DIRECTORY + "/" + ZIP_FILE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Extracts each entry of the archive at filePath into WAHDA_DIRECTORY, keeping inner folders,
     * and returns the paths of the written files. An exception stops extraction, but the paths
     * collected so far are still returned.
     */
    public static List<String> unzip(String filePath) {

        List<String> zipFiles = new ArrayList<>();

        try (FileInputStream fis = new FileInputStream(filePath);
             ZipInputStream zis = new ZipInputStream(fis)) {
            String targetDirectory = new File(WAHDA_DIRECTORY).getCanonicalPath() + File.separator;
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {

                // Skip entries that would be written outside the target directory
                if (!new File(WAHDA_DIRECTORY, ze.getName()).getCanonicalPath().startsWith(targetDirectory)) {
                    zis.closeEntry();
                    continue;
                }

                // A folder entry only makes its folder; a file gets the folders above it.
                if (ze.isDirectory()) {
                    new File(WAHDA_DIRECTORY, ze.getName()).mkdirs();
                    zis.closeEntry();
                    continue;
                }
                new File(WAHDA_DIRECTORY, ze.getName()).getParentFile().mkdirs();

                // An existing file at the entry's path is truncated and overwritten.
                try (FileOutputStream fout = new FileOutputStream(WAHDA_DIRECTORY + "/" + ze.getName())) {

                    byte[] buffer = new byte[32 * 1024];

                    while (true) {
                        int len = zis.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        fout.write(buffer, 0, len);
                    }

                    zis.closeEntry();
                }

                zipFiles.add(WAHDA_DIRECTORY + "/" + ze.getName());
            }

        } catch (Exception e) {
            System.out.println(e);
        }

        // This runs after both success and failure, and deletes WAHDA_DIRECTORY/files.zip whatever
        // filePath was. An archive stored at that path is therefore gone once unpacked.
        removeZip();

        return zipFiles;
    }

    public static void removeZip() {
        File outputZipFile = new File(WAHDA_DIRECTORY + "/" + ZIP_FILE_NAME);
        if(outputZipFile.exists()) {
            outputZipFile.delete();
        }
    }
}
