/*
 * Gives a settable root folder, DCIM by default, and the external storage state.
 */
package com.evdavex.media.gallery;

import android.os.Environment;

public final class StorageInfo {
    public static String rootDir = Environment.DIRECTORY_DCIM;

    public static String getStorageState() {
        return Environment.getExternalStorageState();
    }
}
