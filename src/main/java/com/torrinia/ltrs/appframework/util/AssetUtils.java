/*
 * Reads an asset into memory through a 4096-byte buffer and decodes it with the named charset.
 */
package com.torrinia.ltrs.appframework.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /**
     * Reads a whole asset file as text; a missing or unreadable file gives null.
     */
    public static String readText(Context context, String path, String charset) {
        // try-with-resources closes the stream on both the normal and the failure path.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, so it also ends in null.
            return out.toString(charset);
        } catch (IOException e) {
            return null;
        }
    }
}
