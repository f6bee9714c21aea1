/*
 * Checks the two gallery screens, both built from the intent extras of the list home's fourth row.
 * The first test covers the grid and its full-screen view, the second the strip and its preview.
 * Both read the asset manager's reference count before and after building a thumbnail, so a cell
 * that leaves an asset stream open shows up as a higher count.
 */
package bramevex.valiasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private Intent galleryIntent;

    @Before
    public void tapTheGalleryRow() {
        Host.install();
        galleryIntent = Host.fromHome(3);
    }

    /** How many streams the screen's assets have open. */
    private static int openAssets(Activity screen) {
        // Reads AssetManager's private reference count by reflection. Each asset stream still open
        // holds a reference in it.
        return ReflectionHelpers.getField(screen.getAssets(), "mNumRefs");
    }

    @Test
    public void gridShowsCountThumbnailsAndOpensOneFullScreen() {
        gallery1 grid = Robolectric.buildActivity(gallery1.class, galleryIntent).setup().get();
        // 3 matches the count extra that the home's gallery row carries.
        assertEquals(3, grid.gridView.getCount());
        int open = openAssets(grid);
        // Position 2 is the last cell. A null convertView makes the adapter inflate and bind a new
        // cell rather than reuse one.
        ImageView thumbnail = grid.gridView.getAdapter().getView(2, null, grid.gridView)
                .findViewById(R.id.image_gallery1);
        assertNotNull(thumbnail.getDrawable());
        assertEquals(open, openAssets(grid));

        // The click position is zero-based, but the full-screen intent carries it as a one-based
        // string, so position 1 gives "2".
        grid.gridView.performItemClick(null, 1, 0);
        Intent opened = Host.started(grid);
        assertEquals("2", opened.getStringExtra("position"));
        fullscreen full = Robolectric.buildActivity(fullscreen.class, opened).setup().get();
        assertNotNull(full.imageView.getDrawable());
    }

    @Test
    public void stripShowsTheTappedImageInThePreview() {
        // The strip is the home's gallery when setting 5 is 1: it gets the same intent extras.
        gallery2 strip = Robolectric.buildActivity(gallery2.class,
                new Intent().putExtras(galleryIntent)).setup().get();
        assertEquals(3, strip.gallery.getCount());
        int open = openAssets(strip);
        strip.gallery.getAdapter().getView(0, null, strip.gallery);
        assertEquals(open, openAssets(strip));
        strip.gallery.performItemClick(null, 2, 0);
        // imageNumber and currentDrawable are static fields on gallery2, so they are read straight
        // after the click. A tap on position 2 sets the number to 3.
        assertEquals(Integer.valueOf(3), gallery2.imageNumber);
        assertNotNull(gallery2.currentDrawable);
        assertSame(gallery2.currentDrawable, strip.imageView.getDrawable());
    }
}
