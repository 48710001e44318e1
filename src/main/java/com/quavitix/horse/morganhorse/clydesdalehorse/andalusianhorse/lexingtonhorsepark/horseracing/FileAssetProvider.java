/*
 * Serves files from the app's assets through a read-only content provider. The asset name is the
 * URI path with its leading slash removed, and both asset-opening methods return AssetManager file
 * descriptors. query reports the file's name, MIME type and, when it can be measured, its size.
 * Insert, update, delete and openFile do nothing.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Builds the error text from the application string resource, with the URI filled in.
     */
    private static String unableToOpenMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /**
     * Set in onCreate; every open and query call depends on it.
     */
    private AssetManager assetManager;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Reports the same JPEG type for every URI, whatever the asset's real contents.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // A URI path of "/pics/a.jpg" becomes the asset name "pics/a.jpg".
        String file = uri.getPath().substring(1);
        if (file == null) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        }

        try {
            // A missing asset, or one that cannot be opened as a descriptor, raises IOException,
            // which is turned into FileNotFoundException.
            return assetManager.openFd(file);
        } catch (IOException e) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Ignores the MIME filter and options, so this behaves exactly like openAssetFile.
        String file = uri.getPath().substring(1);

        if (file == null) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        }

        try {
            return assetManager.openFd(file);
        } catch (IOException e) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String file = uri.getPath().substring(1);
        // Size stays 0 when the asset cannot be opened, and 0 then means the size is unknown.
        long size = 0;

        if (file != null) {
            try {
                AssetFileDescriptor afd = assetManager.openFd(file);
                if (afd != null) {
                    size = afd.getLength();
                    // The descriptor is opened only to read its length and is closed right away;
                    // close errors are ignored.
                    try {
                        afd.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e) {
            }
        }

        // A 2048-byte asset gives four columns including SIZE = 2048, while an unreadable or empty
        // asset gives three columns without SIZE.
        String[] columns = (size == 0)
                ? new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA }
                : new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
        MatrixCursor cursor = new MatrixCursor(columns);
        // The last path segment is used as both the display name and the DATA value.
        cursor.addRow((size == 0) ? new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() } : new Object[] { uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment() });
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
