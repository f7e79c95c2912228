/*
 * Stand-in for Android's media provider (the "media" authority behind MediaStore), which is part of
 * the device and absent under Robolectric. It keeps each inserted item as a file under the public
 * storage folder named by RELATIVE_PATH and DISPLAY_NAME, and answers update, openOutputStream and
 * delete (by row uri or by "_data = ?") the way the app's own code uses them. The start command and
 * the tests register it for the "media" authority.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MediaStoreProvider extends ContentProvider {

    private final Map<Long, File> files = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // "Music/SpotSaver" lies in the public Music folder: the first segment names the folder.
        String[] relativePath = String.valueOf(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)).split("/", 2);
        File dir = Environment.getExternalStoragePublicDirectory(relativePath[0]);
        if (relativePath.length > 1) dir = new File(dir, relativePath[1]);
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        long id = nextId.getAndIncrement();
        files.put(id, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return files.containsKey(ContentUris.parseId(uri)) ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = 0;
        Iterator<Map.Entry<Long, File>> rows = files.entrySet().iterator();
        while (rows.hasNext()) {
            Map.Entry<Long, File> row = rows.next();
            boolean match = selection != null && selection.replace(" ", "").equals("_data=?")
                    ? row.getValue().getAbsolutePath().equals(selectionArgs[0])
                    : uri.getLastPathSegment() != null && uri.getLastPathSegment().equals(String.valueOf(row.getKey()));
            if (match) {
                row.getValue().delete();
                rows.remove();
                deleted++;
            }
        }
        return deleted;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/mpeg";
    }
}
