package com.evdavex.media.util;

import android.webkit.MimeTypeMap;

import java.io.File;

public final class FileNameUtil {
    /**
     * The display name: name when given, else the path's last segment, with the mime type's
     * extension added when that segment has none.
     */
    public static String buildFileName(String filePath, String name, String mimeType) {
        if (!TextUtil.isEmpty(name)) {
            return name;
        }
        String fileName = new File(filePath).getName();
        if (fileName.indexOf('.') < 0 && mimeType != null) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (!TextUtil.isEmpty(extension)) {
                fileName = fileName + "." + extension;
            }
        }
        return fileName;
    }
}
