/*
 * Checks MediaSaver through the content resolver under Robolectric and a fake contacts provider:
 * where saveMedia puts a file (external collection when mounted, internal otherwise), the name,
 * type and bytes it records, that an unreadable source leaves no row, and how readContact finds a
 * number or flags it missing.
 */
package com.evdavex.media.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.evdavex.ContextHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MediaSaverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // getFilePath and readContact are given no context, so the application is stored in
        // ContextHolder first.
        ContextHolder.init(context);
    }

    /**
     * Sorts by date_added descending and returns the cursor on the newest row, or null when the
     * collection is empty; callers close it.
     */
    private Cursor newestRow(Uri collection) {
        Cursor cursor = context.getContentResolver().query(collection, null, null, null, "date_added DESC");
        return cursor.moveToFirst() ? cursor : null;
    }

    /**
     * getColumnIndexOrThrow throws on an absent column, so a missing column fails the test instead
     * of reading index -1.
     */
    private static String column(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }

    @Test
    public void saveMediaCopiesAnImageIntoTheExternalCollectionWhenMounted() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The file has no extension, so the saved name adds the one for image/png: "photo" becomes
        // "photo.png".
        File photo = folder.newFile("photo");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(photo.toPath(), bytes);

        assertTrue(MediaSaver.saveMedia(context, photo.getPath(), "image/png"));

        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor row = newestRow(collection);
        assertEquals("photo.png", column(row, MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("image/png", column(row, MediaStore.MediaColumns.MIME_TYPE));
        // RELATIVE_PATH must start with DCIM/Camera and IS_PENDING must read 0 once saveMedia
        // returns.
        assertTrue(column(row, MediaStore.MediaColumns.RELATIVE_PATH).startsWith("DCIM/Camera"));
        assertEquals("0", column(row, MediaStore.MediaColumns.IS_PENDING));
        // Reads the stored content back by the row's id to confirm the four bytes were copied
        // unchanged.
        Uri saved = Uri.withAppendedPath(collection, column(row, MediaStore.MediaColumns._ID));
        try (InputStream in = context.getContentResolver().openInputStream(saved)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        assertEquals(column(row, MediaStore.MediaColumns.DATA), MediaSaver.getFilePath(collection));
        row.close();
    }

    @Test
    public void saveMediaPutsAVideoInTheInternalCollectionWhenNotMounted() throws Exception {
        // Storage is not set to mounted here, so the video goes to the internal collection;
        // clip.mp4 keeps its name, which also becomes TITLE.
        File clip = folder.newFile("clip.mp4");
        Files.write(clip.toPath(), new byte[]{9, 8});

        assertTrue(MediaSaver.saveMedia(context, clip.getPath(), "video/mp4"));

        Cursor row = newestRow(MediaStore.Video.Media.INTERNAL_CONTENT_URI);
        assertEquals("clip.mp4", column(row, MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("clip.mp4", column(row, MediaStore.MediaColumns.TITLE));
        assertEquals("video/mp4", column(row, MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("0", column(row, MediaStore.MediaColumns.IS_PENDING));
        row.close();
    }

    @Test
    public void saveMediaLeavesNoRowWhenTheSourceCannotBeRead() {
        // The path names a file never created, so reading it fails; saveMedia returns false and
        // the collection stays empty.
        String missing = new File(folder.getRoot(), "gone.jpg").getPath();
        assertFalse(MediaSaver.saveMedia(context, missing, "image/jpeg"));
        assertEquals(null, newestRow(MediaStore.Images.Media.INTERNAL_CONTENT_URI));
    }

    /** The contacts provider: one contact row, and the phone rows of contact 42. */
    public static class Contacts extends ContentProvider {
        /**
         * Shape the single row every non-phone query returns; static so each test can set them
         * before querying Robolectric's provider instance.
         */
        static String[] columns;
        static Object[] row;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone queries get their own table: only the selection "contact_id=42" yields a row,
            // any other selection an empty cursor.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{"contact_id", "data1"});
                if ("contact_id=42".equals(selection)) {
                    phones.addRow(new Object[]{42, "555-0142"});
                }
                return phones;
            }
            // Any other URI gets the configured row, whatever the projection or selection.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining overrides are ContentProvider's abstract methods and do nothing: no type,
         * no insert, nothing deleted or updated.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void readContactGivesNameAndNumber() {
        // Registers Contacts under the contacts authority so resolver queries for these URIs reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "42");
        Contacts.columns = new String[]{"_id", "display_name", "data1"};
        Contacts.row = new Object[]{42, "Ada", "555-0100"};
        MediaSaver.ContactInfo info = MediaSaver.readContact(uri);
        assertEquals("Ada", info.displayName);
        assertEquals("555-0100", info.phoneNumber);
        assertFalse(info.missing);

        // Without a data1 column the number comes from the phone table: contact 42's row,
        // 555-0142.
        Contacts.columns = new String[]{"_id", "display_name"};
        Contacts.row = new Object[]{42, "Ada"};
        info = MediaSaver.readContact(uri);
        assertEquals("555-0142", info.phoneNumber);
        assertFalse(info.missing);

        // An empty data1 still marks the contact missing, as does a null URI.
        Contacts.columns = new String[]{"_id", "display_name", "data1"};
        Contacts.row = new Object[]{42, "Ada", ""};
        assertTrue(MediaSaver.readContact(uri).missing);
        assertTrue(MediaSaver.readContact(null).missing);
    }
}
