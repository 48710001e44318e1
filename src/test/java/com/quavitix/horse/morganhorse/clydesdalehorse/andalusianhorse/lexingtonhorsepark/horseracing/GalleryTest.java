/*
 * Robolectric tests of the Gallery198745 activity: its thumbnail grid and the tap into the viewer,
 * the context-menu actions that save a wallpaper copy or share a photo, and the provider that
 * serves bundled assets for sharing. start builds a fresh activity over an application whose media
 * store records inserts. ViewerTest reuses the static helpers asset, read, chosen and assertSetAs,
 * so their checks define what both screens must produce.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/** The gallery's thumbnail grid, its tap and long-press actions, and the asset provider it shares through. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Authority of the asset provider, built from the package of the generated R class; share URIs
     * are this authority followed by the asset path.
     */
    static final String ASSET_AUTHORITY = R.class.getPackage().getName() + ".provider.FileAssetProvider";

    Application app;
    Gallery198745 gallery;

    /**
     * Robolectric's fake media store neither indexes files written into Pictures nor takes rows by
     * _data (the app's insert); without it the resolver records the insert and hands back a row URI.
     */
    static Application appWithRecordingMediaStore() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void start() {
        app = appWithRecordingMediaStore();
        gallery = Robolectric.buildActivity(Gallery198745.class, new Intent(app, Gallery198745.class)).setup().get();
    }

    static String asset(int position) {
        // Photo assets sit under Gallery198745/gallery_0/ with names taken from the photo_files
        // array by gallery position; position 2 gives that folder plus the third name.
        return "Gallery198745/gallery_0/" + RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.Gallery198745_photo_files)[position];
    }

    static byte[] read(InputStream in) throws Exception {
        // try-with-resources closes the passed stream even when readAllBytes throws.
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }

    /** The intent inside the chooser the activity started last. */
    static Intent chosen(Activity activity, String action) {
        // Consumes the next started intent, so a later call sees the activity started after this
        // one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** A "set as" chooser was offered for a new copy of the photo under Pictures/Horse Racing Wallpaper; returns it. */
    static File assertSetAs(Activity activity, int position) throws Exception {
        Intent setAs = chosen(activity, Intent.ACTION_ATTACH_DATA);
        assertEquals("image/*", setAs.getType());
        // The data must be a row of the external images table: stripping a trailing /number, as in
        // .../images/media/42, must leave exactly the table URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), setAs.getData().toString().replaceAll("/\\d+$", ""));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        // Reads the path from the _data column of the latest recorded insert, so the check follows
        // whichever insert the action made last.
        File saved = new File(inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Horse Racing Wallpaper"), saved.getParentFile());
        // The name may be wallpaper.jpg or carry digits, as in wallpaper2.jpg, so repeated saves
        // can use new files; the bytes must equal the asset at that position.
        assertTrue(saved.getName(), saved.getName().matches("wallpaper\\d*\\.jpg"));
        assertArrayEquals(read(activity.getAssets().open(asset(position))), Files.readAllBytes(saved.toPath()));
        return saved;
    }

    static RoboMenuItem item(int group, int position) {
        // The item id is the grid position and the group selects the action; these tests use group
        // 1 for wallpaper and group 3 for share.
        RoboMenuItem item = new RoboMenuItem(position);
        item.setGroupId(group);
        return item;
    }

    @Test
    public void gridShowsADecodedThumbnailPerPhotoAndATapOpensTheViewer() throws Exception {
        int count = app.getResources().getStringArray(R.array.Gallery198745_photo_index_files).length;
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        boolean decoded = false;
        // Polls up to 1000 times with 10 ms sleeps until the grid has one child per photo and
        // every thumbnail has a drawable, because thumbnails arrive asynchronously and reach the
        // views only when the main looper is idled.
        for (int i = 0; i < 1000 && !decoded; i++) {
            ShadowLooper.idleMainLooper();
            decoded = grid.getChildCount() == count;
            for (int c = 0; decoded && c < count; c++) {
                decoded = ((ImageView) grid.getChildAt(c).findViewById(R.id.thumbnail)).getDrawable() != null;
            }
            if (!decoded) Thread.sleep(10);
        }
        assertEquals(count, grid.getChildCount());
        for (int c = 0; c < count; c++) {
            BitmapDrawable d = (BitmapDrawable) ((ImageView) grid.getChildAt(c).findViewById(R.id.thumbnail)).getDrawable();
            assertTrue("thumbnail " + c, d != null && d.getBitmap().getWidth() > 0);
        }

        grid.getChildAt(1).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery198745_Content.class.getName(), next.getComponent().getClassName());
        // The viewer gets the tapped position in the index_position extra; the default of -1 would
        // show that the extra was missing.
        assertEquals(1, next.getIntExtra("index_position", -1));
    }

    @Test
    public void wallpaperAsksForStorageThenSavesACopyAndOffersSetAs() throws Exception {
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Without the permission, the action returns true but only requests WRITE_EXTERNAL_STORAGE
        // and inserts nothing; the grant later arrives under request code 2, and the save for
        // position 1 runs then.
        assertTrue(gallery.onContextItemSelected(item(1, 1)));
        assertEquals(write, shadowOf(gallery).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shadowOf(gallery.getContentResolver()).getInsertStatements().isEmpty());
        // Drops intents started so far, so assertSetAs reads the chooser started after the grant.
        shadowOf(gallery).clearNextStartedActivities();
        shadowOf(app).grantPermissions(write);
        gallery.onRequestPermissionsResult(2, new String[] {write}, new int[] {PackageManager.PERMISSION_GRANTED});
        File first = assertSetAs(gallery, 1);

        // Once granted it runs at once, into a new file.
        gallery.onContextItemSelected(item(1, 2));
        // Once granted, a second save runs with no new request and must produce a different file,
        // leaving the first copy in place.
        assertNotEquals(first, assertSetAs(gallery, 2));
    }

    @Test
    public void shareSendsTheAssetProviderUriThatServesTheAsset() throws Exception {
        assertTrue(gallery.onContextItemSelected(item(3, 2)));
        Uri uri = chosen(gallery, Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + ASSET_AUTHORITY + "/" + asset(2), uri.toString());

        ContentResolver resolver = app.getContentResolver();
        byte[] photo = read(app.getAssets().open(asset(2)));
        // The provider must report image/jpeg and a SIZE equal to the asset's byte length, and
        // must stream the same bytes.
        assertEquals("image/jpeg", resolver.getType(uri));
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(photo.length, c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        assertArrayEquals(photo, read(resolver.openAssetFileDescriptor(uri, "r").createInputStream()));

        Uri missing = Uri.parse("content://" + ASSET_AUTHORITY + "/Gallery198745/gallery_0/missing.jpg");
        // A missing asset makes the open throw FileNotFoundException, while a query still returns
        // a cursor, just without a SIZE column.
        assertThrows(FileNotFoundException.class, () -> resolver.openAssetFileDescriptor(missing, "r"));
        try (Cursor c = resolver.query(missing, null, null, null, null)) {
            assertEquals(-1, c.getColumnIndex(OpenableColumns.SIZE));
        }
    }
}
