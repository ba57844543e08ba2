/*
 * Gives picker tests something to pick. pickablePicture writes an 8x8 red PNG into the given
 * directory, registers this provider with Robolectric under AUTHORITY, and returns a content URI
 * under that authority. pickablePicture must run before any query, because query reads the static
 * file it sets. A second call overwrites that file reference, so only the latest picture is
 * served. Insert, delete and update change nothing.
 */
package com.evdalix.user;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays the phone's gallery: one picture, a small PNG on disk, whose path the picked URI's DATA
 * column gives.
 */
public class GalleryProvider extends ContentProvider {
    private static final String AUTHORITY = "com.evdalix.test.gallery";
    /**
     * Static so the instance that Robolectric builds can reach the file set by the static
     * pickablePicture.
     */
    private static File picture;

    /** Registers the gallery and returns the URI a picker hands back. */
    public static Uri pickablePicture(File dir) throws IOException {
        picture = new File(dir, "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(GalleryProvider.class, AUTHORITY);
        // query ignores the /images/1 path; only the authority routes the request to this
        // provider.
        return Uri.parse("content://" + AUTHORITY + "/images/1");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the DATA column is offered, whatever projection is asked for, so a caller reading
        // the path by that column name finds it at index 0.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{picture.getAbsolutePath()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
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
