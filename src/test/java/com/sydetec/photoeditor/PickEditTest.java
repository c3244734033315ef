/*
 * Drives the gallery pick and photo edit screens under Robolectric. Each test writes small JPEGs
 * into emulated external storage and lists them through a stub image provider registered under
 * MediaStore's authority. It then follows the intents MainActivity and PickActivity really start
 * into the next screen. The helpers share the main looper. settle advances it one virtual second,
 * while await mixes looper idling with real sleeps for work done on other threads. picture()
 * creates the provider lazily, so a test that never calls it runs with no provider, which
 * noPicturesOrNoProviderCountsZero needs.
 */
package com.sydetec.photoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pic.photoeditor.photodirector.R;
import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.squareup.picasso.Transformation;
import com.sydetec.photoeditor.binding.GridItemGalleryBinding;
import com.sydetec.photoeditor.binding.ListItemFilterBinding;
import com.sydetec.photoeditor.binding.ListItemFolderBinding;
import com.sydetec.photoeditor.c.binding.FilterViewModel;
import com.sydetec.photoeditor.c.binding.FolderViewModel;
import com.sydetec.photoeditor.c.binding.ImageLoader;
import com.sydetec.photoeditor.model.Filter;
import com.sydetec.photoeditor.model.Picture;
import com.sydetec.photoeditor.ui.activity.ImageEditActivity;
import com.sydetec.photoeditor.ui.activity.MainActivity;
import com.sydetec.photoeditor.ui.activity.PickActivity;
import com.sydetec.photoeditor.ui.activity.ResultActivity;
import com.sydetec.photoeditor.widget.AdContainer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gallery pick and edit through the app's own intents and views, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraPreviewTest.FinishingMediaScanner.class)
public class PickEditTest {

    /**
     * A non-static rule field, so JUnit builds a new instance around each test method.
     */
    @Rule public final FreshPicasso picasso = new FreshPicasso();

    /** The host's MediaStore.Images: _data and date_added of the files a test wrote, unsorted. */
    public static class Media extends ContentProvider {
        /**
         * One row per picture written, as {path, date_added}, in the same order as the two cursor
         * columns; rows come back in the order they were added, so any sorting a screen shows is
         * done by the app.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection, arguments and sort are all ignored: every query gets both
            // columns and every row added so far, in a new cursor each time.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED});
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        /**
         * The remaining operations are inert, returning null or 0, since these tests only read the
         * media list.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The host's media scanner never reports back; a device's does. */
    private Media media;

    @Before
    public void setUp() {
        // Runs before each test so the emulated external storage reports as mounted before any
        // picture is written or listed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Writes a blank w×h bitmap as a quality-90 JPEG under the external storage root, creating
     * missing parent directories, and returns the file so callers get its full path; decoding it
     * yields w×h again.
     */
    private static File jpeg(String path, int w, int h) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void picture(String path, long added) throws Exception {
        // The provider is registered on the first picture of a test only, so every later picture
        // in the same test goes into the same row list.
        if (media == null) media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Every listed picture is 40×30; added becomes the date_added value the folder and grid
        // ordering below is checked against.
        media.rows.add(new Object[]{jpeg(path, 40, 30).getPath(), added});
    }

    private static PickActivity openPick() {
        // Reaches the picker the way a user does: the home screen's Gallery button, then the
        // intent that click started, so the test also covers what that intent carries.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        find(home, "Gallery").performClick();
        PickActivity pick = Robolectric.buildActivity(PickActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The picker loads and lays out its lists through posted work; one virtual second lets all
        // of it run before assertions.
        settle();
        return pick;
    }

    private static ActivityController<ImageEditActivity> openEditor(int w, int h) throws Exception {
        Picture picture = new Picture();
        // The picture is written at w×h and sent through ImageEditActivity.start, so tests control
        // the source size that the resizing limits act on.
        picture.path = jpeg("DCIM/big.jpg", w, h).getPath();
        picture.dateAdded = 1L;
        PickActivity pick = Robolectric.buildActivity(PickActivity.class).setup().get();
        ImageEditActivity.start(pick, picture);
        // Returns the controller rather than the activity so a test can drive later lifecycle
        // steps such as destroy.
        return Robolectric.buildActivity(ImageEditActivity.class, shadowOf(pick).getNextStartedActivity()).setup();
    }

    /** The view a person finds by its text or description. */
    private static View find(Activity activity, String text) {
        // findViewsWithText matches text or content descriptions that contain the string, ignoring
        // case, and the first match in tree order is returned; with no match get(0) throws and the
        // test fails.
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return views.get(0);
    }

    private static int width(ImageView view) {
        // Pixel width of the bitmap the view shows, or 0 while it shows none, so await can poll
        // until a decode has arrived.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
    }

    private static void settle() {
        // Runs every main-looper task due within the next second of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds (Picasso decodes on its own threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms virtual plus 10 ms real time, about ten seconds, then one
        // final assertion so a timeout fails instead of passing silently.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void pickShowsFoldersAndOpensThePictureInTheEditor() throws Exception {
        // a.jpg sits in DCIM/Camera with date 100 and b.jpg in Pictures with date 300, so the
        // newer b is listed first.
        picture("DCIM/Camera/a.jpg", 100);
        picture("Pictures/b.jpg", 300);
        PickActivity activity = openPick();
        TextView name = activity.findViewById(R.id.folder_name);
        TextView count = activity.findViewById(R.id.folder_count);
        RecyclerView grid = activity.findViewById(R.id.recycler_gallery);
        RecyclerView folders = activity.findViewById(R.id.recycler_folder);
        View arrow = activity.findViewById(R.id.arrow);
        // The picker opens on the all-pictures folder, named Recent, counting both files.
        assertEquals("Recent 2", name.getText() + " " + count.getText());
        assertEquals(2, grid.getChildCount());
        // The folder list starts slid up out of view, with negative translation.
        assertTrue(folders.getTranslationY() < 0);
        assertTrue(((AdContainer) activity.findViewById(R.id.bottom_ad)).isAdLoaded());

        // The Folders toggle slides the list down to 0 and turns the arrow 180 degrees.
        find(activity, "Folders").performClick();
        settle();
        assertEquals(0f, folders.getTranslationY(), 0f);
        assertEquals(180f, arrow.getRotation(), 0f);

        // Rows here are Recent (2), Pictures (1, newest 300), Camera (1, newest 100), so child 2
        // is Camera; choosing it retitles the header, hides the list again and resets the arrow.
        folders.getChildAt(2).performClick();
        settle();
        assertEquals("Camera 1", name.getText() + " " + count.getText());
        assertTrue(folders.getTranslationY() < 0);
        assertEquals(0f, arrow.getRotation(), 0f);
        assertEquals(1, grid.getChildCount());

        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        // The click went to the first child of the grid cell; it starts the editor with the chosen
        // Picture as a serializable extra under the key picture.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(((Picture) edit.getSerializableExtra("picture")).path.endsWith("DCIM/Camera/a.jpg"));

        find(activity, "Back").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editFiltersComparesAndSaves() throws Exception {
        // A 2000×1500 source is larger than both display limits.
        ActivityController<ImageEditActivity> editor = openEditor(2000, 1500);
        ImageEditActivity activity = editor.get();
        ImageView edited = activity.findViewById(R.id.magic_image_view);
        ImageView origin = activity.findViewById(R.id.origin_view);
        // The edited view shows it scaled to 1400×1050 and the comparison view to 600×450; both
        // decodes finish off the main thread, hence await.
        await(() -> width(edited) == 1400 && width(origin) == 600);
        // The edited view keeps the picture's 4:3 shape within 0.01.
        assertEquals(4 / 3f, edited.getWidth() / (float) edited.getHeight(), 0.01f);

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Five filter tabs, the last labelled FADE.
        assertEquals(5, tabs.getTabCount());
        assertEquals("FADE", tabs.getTabAt(4).getText().toString());
        ((View) find(activity, "TOASTY").getParent()).performClick();
        // find returns the label; its parent is the clickable filter item.
        View kevin = (View) find(activity, "KEVIN").getParent();
        kevin.performClick();
        settle();
        // The first MagicEngine log of this test is KEVIN, so the earlier TOASTY click logged
        // nothing under that tag.
        assertEquals("filter KEVIN", ShadowLog.getLogsForTag("MagicEngine").get(0).msg);
        // A selected item's marker sits at offset 0; see
        // filterViewModelDimsTheMaskAndOffsetsUnselected.
        assertEquals(0f, kevin.findViewById(R.id.selected_view).getTranslationY(), 0f);

        View compare = activity.findViewById(R.id.btn_compare);
        // Holding compare shows the original picture and releasing it hides it again; only touch
        // down and up are sent, with no click.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, origin.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.GONE, origin.getVisibility());

        find(activity, "Save").performClick();
        // Save shows a progress dialog at once.
        ProgressDialog saving = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("saving...", shadowOf(saving).getMessage().toString());
        // After 1.9 virtual seconds nothing has started yet; the result screen follows only once
        // the save has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The saved file is 1400 wide, the size the editor shows, not the 2000 of the source.
        assertEquals(1400, BitmapFactory.decodeFile(result.getStringExtra("path")).getWidth());

        find(activity, "Close").performClick();
        assertTrue(activity.isFinishing());
        // Destroying the editor closes the still-open saving dialog.
        editor.destroy();
        assertFalse(saving.isShowing());
    }

    private static String folderRows(RecyclerView folders) {
        // Builds one "name count cover;" entry per visible folder row from its bound view model,
        // such as "Pictures 2 b.jpg;", so a single assert checks names, counts, covers and order.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < folders.getChildCount(); i++) {
            FolderViewModel item = DataBindingUtil.<ListItemFolderBinding>getBinding(folders.getChildAt(i)).getItem();
            rows.append(item.getName()).append(' ').append(item.getCountText()).append(' ')
                    .append(new File(item.getCoverPath()).getName()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void foldersRecentFirstThenOnePerDirectoryName() throws Exception {
        // Five files: b 300 and d 50 in Pictures, c 200 in Backup/Camera, a 100 in DCIM/Camera, e
        // 10 in a directory named Recent.
        picture("DCIM/Camera/a.jpg", 100);
        picture("Pictures/b.jpg", 300);
        picture("Backup/Camera/c.jpg", 200);
        picture("Pictures/d.jpg", 50);
        picture("Recent/e.jpg", 10);
        PickActivity activity = openPick();
        RecyclerView folders = activity.findViewById(R.id.recycler_folder);
        // Recent holds all 5 with the newest, b, as its cover. Both Camera directories merge into
        // one row by name, covered by c (200 over 100). The directory called Recent keeps its own
        // row apart from the all-pictures one. Rows follow their newest dates 300, 200, 10.
        assertEquals("Recent 5 b.jpg;Pictures 2 b.jpg;Camera 2 c.jpg;Recent 1 e.jpg;", folderRows(folders));

        // Child 2 is the merged Camera row; its grid lists c (200) before a (100), newest first.
        folders.getChildAt(2).performClick();
        settle();
        RecyclerView grid = activity.findViewById(R.id.recycler_gallery);
        assertEquals(2, grid.getChildCount());
        assertTrue(DataBindingUtil.<GridItemGalleryBinding>getBinding(grid.getChildAt(0)).getItem().getPath().endsWith("Backup/Camera/c.jpg"));
        assertTrue(DataBindingUtil.<GridItemGalleryBinding>getBinding(grid.getChildAt(1)).getItem().getPath().endsWith("DCIM/Camera/a.jpg"));
    }

    @Test
    public void noPicturesOrNoProviderCountsZero() {
        // No picture() call yet, so no provider is registered and the count still reads 0.
        PickActivity withoutProvider = openPick();
        assertEquals("0", ((TextView) withoutProvider.findViewById(R.id.folder_count)).getText().toString());
        // A registered provider with no rows gives the same 0 and no folder rows.
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        PickActivity empty = openPick();
        assertEquals("0", ((TextView) empty.findViewById(R.id.folder_count)).getText().toString());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recycler_folder)).getChildCount());
        find(empty, "Folders").performClick();
        settle();
        // With no folders, the list rests at translation 0 after the toggle.
        assertEquals(0f, empty.findViewById(R.id.recycler_folder).getTranslationY(), 0f);
    }

    private static String resized(Transformation resize, int w, int h) {
        Bitmap source = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Bitmap result = resize.transform(source);
        // "same" means the transformation returned its input object unchanged; any other result is
        // reported by its size.
        return result == source ? "same" : result.getWidth() + "x" + result.getHeight();
    }

    @Test
    public void resizeScalesTheLongerSideToItsLimit() {
        Transformation max600 = new ImageLoader.ResizeMax600();
        Transformation max1400 = new ImageLoader.ResizeMax1400();
        // The longer side is scaled to the limit and the other side in proportion: 3000×2000 times
        // 600/3000 gives 600×400, and 1000×2000 times 600/2000 gives 300×600.
        assertEquals("600x400", resized(max600, 3000, 2000));
        assertEquals("300x600", resized(max600, 1000, 2000));
        // A longer side at or under the limit, 600 here and 1400 below, leaves the bitmap
        // untouched.
        assertEquals("same", resized(max600, 600, 500));
        assertEquals("1400x1050", resized(max1400, 2800, 2100));
        assertEquals("1050x1400", resized(max1400, 2100, 2800));
        assertEquals("same", resized(max1400, 1400, 1400));
        // Picasso keys cached results by transformation key, so distinct keys keep the 600 and
        // 1400 versions apart.
        assertTrue(!max600.key().equals(max1400.key()));
    }

    @Test
    public void filterPickerKeepsOneSelectionAcrossTabs() throws Exception {
        ImageEditActivity activity = openEditor(40, 30).get();
        settle();
        // HEALTHY is clicked twice, then WINTER and PIXAR.
        View healthy = (View) find(activity, "HEALTHY").getParent();
        healthy.performClick();
        healthy.performClick();
        ((View) find(activity, "WINTER").getParent()).performClick();
        View pixar = (View) find(activity, "PIXAR").getParent();
        pixar.performClick();
        settle();
        List<ShadowLog.LogItem> picks = ShadowLog.getLogsForTag("MagicEngine");
        // Those four clicks give only two engine logs, the last PIXAR, so not every click switches
        // the filter.
        assertEquals(2, picks.size());
        assertEquals("filter PIXAR", picks.get(1).msg);
        // At the default density an unselected marker sits 60 pixels down; only PIXAR's model is
        // still selected, so the selection moved rather than adding up.
        assertEquals(60f, healthy.findViewById(R.id.selected_view).getTranslationY(), 0f);
        assertEquals(0f, pixar.findViewById(R.id.selected_view).getTranslationY(), 0f);
        assertTrue(!DataBindingUtil.<ListItemFilterBinding>getBinding(healthy).getItem().isSelected());
        assertTrue(DataBindingUtil.<ListItemFilterBinding>getBinding(pixar).getItem().isSelected());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void filterViewModelDimsTheMaskAndOffsetsUnselected() {
        Filter filter = new Filter("KEVIN", "cover/toasty/kevin.jpg", Color.parseColor("#648174"), MagicFilterType.KEVIN);
        FilterViewModel model = new FilterViewModel(filter);
        // The mask is the filter's colour 0x648174 with its alpha set to 0x80, about half opacity.
        assertEquals(0x80648174, model.getDimmedMaskColor());
        // Under xxhdpi, three pixels per dp, the unselected offset is 180, three times the 60 seen
        // at default density; selecting the filter drops it to 0.
        assertEquals(180, model.getSelectionOffset());
        filter.selected = true;
        assertEquals(0, model.getSelectionOffset());
    }
}
