/*
 * Writes image and video files into the system MediaStore, and reads file paths and contact
 * details back through content resolvers. saveMedia picks the image or video collection on
 * external or internal storage, inserts a row built by one of the two value builders, streams the
 * file into it, and then clears the pending flag. If any of that fails, the inserted row is
 * deleted. getFilePath and readContact take their context from ContextHolder and close each cursor
 * they open.
 */
package com.evdavex.media.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.evdavex.ContextHolder;
import com.evdavex.media.util.FileNameUtil;
import com.evdavex.media.util.StreamUtil;
import com.evdavex.media.util.TextUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public final class MediaSaver {

    /**
     * Result of readContact. Name and number default to empty strings when nothing is read.
     */
    public static class ContactInfo {
        public String displayName;
        public boolean missing; // true for a null uri, or when the name or the number is empty
        public String phoneNumber;
    }

    public static boolean saveMedia(Context context, String filePath, String mime) {
        // A mime containing "video" anywhere, e.g. "video/mp4", selects the video collection. A
        // null mime or any other value is treated as an image.
        boolean isVideo =  mime == null ? false : mime.contains("video");
        Uri collection;
        // The external collection is used only when the storage state equals MEDIA_MOUNTED;
        // otherwise the internal one is used.
        if( StorageInfo.getStorageState().equals( Environment.MEDIA_MOUNTED ) ){
            collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }else{
            collection = isVideo ? MediaStore.Video.Media.INTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        ContentValues values = isVideo ? buildVideoValues(context, filePath, mime) : buildImageValues(context, filePath, mime);
        ContentResolver resolver = context.getContentResolver();
        final Uri uri = resolver.insert(collection, values);
        // If the insert returns no uri, the method returns false without opening any stream.
        if (uri == null) {
            return false;
        }

        OutputStream os = null;
        InputStream is = null;
        try {
            os = resolver.openOutputStream(uri);
            is = StreamUtil.openInputStream(filePath);
            StreamUtil.copy(is, os);
            // values is reused holding only IS_PENDING 0, so the update changes that one column.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            return true;
        } catch (Exception e) {
            // Any failure while opening, copying or updating deletes the inserted row. The method
            // then returns false after the finally block closes both streams.
            resolver.delete(uri, null, null);
            e.printStackTrace();
        } finally {
            StreamUtil.closeQuietly(os);
            StreamUtil.closeQuietly(is);
        }
        return false;
    }

    /**
     * Display name comes from FileNameUtil and the relative path is rootDir plus "/Camera".
     * IS_PENDING is 1 until saveMedia sets it to 0. The same millisecond timestamp goes into
     * datetaken, date modified and date added.
     */
    private static ContentValues buildImageValues(Context context, String filePath, String mimeType) {
        long now = System.currentTimeMillis();
        String name = FileNameUtil.buildFileName(filePath, null, mimeType);
        String relativePath = StorageInfo.rootDir + File.separator + "Camera";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        values.put("datetaken", now);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        values.put(MediaStore.MediaColumns.DATE_ADDED, now);
        return values;
    }

    /**
     * Same as the image values, but it also sets TITLE and does not set IS_PENDING.
     */
    private static ContentValues buildVideoValues(Context context, String filePath, String mimeType) {
        long now = System.currentTimeMillis();
        String name = FileNameUtil.buildFileName(filePath, null, mimeType);
        String relativePath = StorageInfo.rootDir + File.separator + "Camera";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.TITLE, name);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put("datetaken", now);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        values.put(MediaStore.MediaColumns.DATE_ADDED, now);
        return values;
    }

    /**
     * Queries the DATA column of the uri, newest date_added first, and reads the first row.
     */
    public static String getFilePath( Uri uri ) {
        String filePath = null;
        Context context = ContextHolder.getContext();
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(
                uri, proj, null, null, "date_added DESC");
        if (cursor != null) {
            try{
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // If there are no rows or the column is absent, the exception is caught and null
                // is returned.
                cursor.moveToFirst();
                filePath = cursor.getString(column_index);
            }catch(Exception e){
                // no path available; return null
            }finally{
                cursor.close();
            }
        }
        return filePath;
    }

    public static ContactInfo readContact(Uri contactData) {
        Context ctx = ContextHolder.getContext();
        String name = "", number = "";
        boolean missing = false;

        if (contactData != null) {
            ContentResolver cr = ctx.getContentResolver();
            Cursor cursor = null;
            // Below HONEYCOMB every column of the uri is queried. Otherwise the query keeps only
            // the row whose phone _ID equals the uri's last segment, e.g. ".../data/42" gives id
            // "42".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
                cursor = cr.query(contactData, null, null, null, null);
            }else{
                String id = contactData.getLastPathSegment();
                cursor = cr.query(contactData, new String[]{
                                ContactsContract.CommonDataKinds.Phone._ID,
                                ContactsContract.Contacts.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                        },
                        ContactsContract.CommonDataKinds.Phone._ID + "=?",
                        new String[]{id}, null);
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int id_ind = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
                    int name_ind = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    int number_ind = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    // A value is read only when its column index is above 0.
                    if (name_ind > 0) {
                        name = cursor.getString(name_ind);
                    }
                    if (number_ind > 0) {
                        number = cursor.getString(number_ind);
                    } else {
                        // When the number column index is not above 0, the number is looked up in
                        // the phone table using this row's _ID as contact_id, and the "data1"
                        // column of the first match is taken.
                        String id = cursor.getString(id_ind);
                        Cursor phones = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, "contact_id=" + id, null, null);
                        if (phones != null && phones.moveToFirst()) {
                            int ind = phones.getColumnIndex("data1");
                            number = phones.getString(ind);
                        }
                        if (phones != null) {
                            phones.close();
                        }
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            // missing is true if either name or number is empty. A null uri skips every query and
            // is marked missing.
            missing = TextUtil.isEmpty(name) || TextUtil.isEmpty(number);
        } else {
            missing = true;
        }

        ContactInfo info = new ContactInfo();
        info.displayName = name;
        info.missing = missing;
        info.phoneNumber = number;
        return info;
    }

}
