/*
 * Static stream helpers: open a file path for reading, copy one stream into another, and close
 * without throwing.
 */
package com.evdavex.media.util;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtil {
    public static InputStream openInputStream(String filePath) throws IOException {
        return new FileInputStream(filePath);
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Writes only the n bytes each read returns, so a final partial buffer is not padded; -1
        // ends the loop.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
