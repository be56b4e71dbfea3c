/*
 * Stand-in for the style kit's file helper (com.tmall.stylekit.util.FileUtils): reads an asset of the app
 * as UTF-8 text.
 */
package com.tmall.stylekit.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /** The asset's text, or null when the app has no such asset. */
    public static String readAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w("StyleKit", "no asset " + fileName);
            return null;
        }
    }
}
