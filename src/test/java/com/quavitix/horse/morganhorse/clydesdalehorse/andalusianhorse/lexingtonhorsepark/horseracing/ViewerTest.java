/*
 * Robolectric tests of Gallery198745_Content, the photo viewer paged by mPager, whose adapter
 * keeps its pages as weak references in fragments. Each test opens it at position 1 over
 * GalleryTest's recording media store. They check the page title and caption, that the captions
 * item hides or shows captions on every live page and that this survives recreation, sharing
 * through a copy in the files directory, and saving a wallpaper copy once storage is granted.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The full-screen photo viewer: the page it opens at, its captions toggle, share and set as wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    Application app;
    ActivityController<Gallery198745_Content> controller;
    Gallery198745_Content viewer;

    @Before
    public void start() {
        app = GalleryTest.appWithRecordingMediaStore();
        controller = Robolectric.buildActivity(Gallery198745_Content.class,
                new Intent(app, Gallery198745_Content.class).putExtra("index_position", 1)).setup();
        viewer = controller.get();
    }

    /** Picks the item from the options menu the viewer built. */
    void select(int id) {
        // Idles the main looper first so the options menu is built before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.onOptionsItemSelected(shadowOf(viewer).getOptionsMenu().findItem(id)));
    }

    /** Per page the adapter holds, V when its caption shows, once animations have ended. */
    String captions() {
        // Runs every queued task, delayed ones included, so caption fade animations have ended
        // before visibility is read.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        StringBuilder pages = new StringBuilder();
        // Pages whose fragment was collected are skipped; at position 1 three pages are live,
        // hence strings such as VVV.
        for (WeakReference<Fragment> page : viewer.mAdapter.fragments.values()) {
            if (page.get() != null) {
                View caption = page.get().getView().findViewById(R.id.caption_layout);
                pages.append(caption.getVisibility() == View.VISIBLE ? 'V' : '-');
            }
        }
        return pages.toString();
    }

    @Test
    public void opensAtTheGivenPhotoWithItsTitleAndCaption() {
        assertEquals(1, viewer.mPager.getCurrentItem());
        View page = viewer.mAdapter.fragments.get(1).get().getView();
        assertEquals(app.getResources().getStringArray(R.array.Gallery198745_photo_titles)[1],
                ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals(app.getResources().getStringArray(R.array.Gallery198745_photo_captions)[1],
                ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
    }

    @Test
    public void captionsItemTogglesEveryPageAndSurvivesRecreation() {
        assertEquals("VVV", captions());
        select(R.id.captions);
        assertEquals("---", captions());

        // recreate destroys and rebuilds the activity from saved state; the pager must come back
        // at position 1 with captions still hidden.
        viewer = controller.recreate().get();
        assertEquals(1, viewer.mPager.getCurrentItem());
        assertEquals("---", captions());
        select(R.id.captions);
        assertEquals("VVV", captions());
    }

    @Test
    public void shareSendsAProviderUriOfACopyInFiles() throws Exception {
        select(R.id.share);
        Uri uri = GalleryTest.chosen(viewer, Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the package's .provider authority under a files path whose last segment names
        // the copy in getFilesDir; reading it through the resolver must give the asset's bytes.
        assertEquals("content://" + app.getPackageName() + ".provider/files/" + uri.getLastPathSegment(), uri.toString());
        byte[] photo = GalleryTest.read(app.getAssets().open(GalleryTest.asset(1)));
        assertArrayEquals(photo, Files.readAllBytes(new File(viewer.getFilesDir(), uri.getLastPathSegment()).toPath()));
        assertArrayEquals(photo, GalleryTest.read(app.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void shareWithoutACopyInFilesStartsNothing() throws Exception {
        File files = viewer.getFilesDir();
        // Replacing the files directory with a plain file leaves nowhere to write the copy, so
        // sharing must start nothing.
        assertTrue(files.delete() && files.createNewFile());
        select(R.id.share);
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperWithStorageGrantedOffersTheSavedCopy() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission already held, the save runs at once with no request, and the saved
        // file must match photo 1.
        select(R.id.set_as_wallpaper);
        GalleryTest.assertSetAs(viewer, 1);
    }
}
