/*
 * Stands in for a font provider app, written for this project's tests. It is not in the manifest:
 * tests register it with Robolectric.setupContentProvider.
 */
package fontprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the font files given to serve: a query gets a row per file (columns _id, weight, italic,
 * result_code, whatever the projection), and a file is opened by its row id. An unknown query gets
 * one row with result code 1, font not found.
 */
public class FontProviderStub extends ContentProvider {

    private static final List<File> files = new ArrayList<>();
    private static final Map<String, List<Object[]>> rows = new HashMap<>();

    public static void serve(String query, File file, int weight, boolean italic) {
        files.add(file);
        rows.computeIfAbsent(query, q -> new ArrayList<>())
                .add(new Object[] {files.size() - 1, weight, italic ? 1 : 0, 0});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "weight", "italic", "result_code"});
        List<Object[]> found = rows.get(selectionArgs[0]);
        if (found == null) {
            cursor.addRow(new Object[] {0, 0, 0, 1});
        } else {
            for (Object[] row : found) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The row id is an index into files, so an id that serve never gave throws
        // IndexOutOfBoundsException instead of the FileNotFoundException a provider declares.
        File file = files.get((int) ContentUris.parseId(uri));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
