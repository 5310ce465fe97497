/*
 * Opens a named asset through the application context that BaseApplication holds, printing the
 * stack trace when opening fails; the caller closes the stream.
 */
package io.zcg.lib.util;

import java.io.IOException;
import java.io.InputStream;

import io.zcg.lib.base.BaseApplication;

public class FileUtil {

    /**
     * Opens a file of the app's assets; returns null when it is missing.
     */
    public static InputStream getInputStream(String fileName) {
        try {
            return BaseApplication.getContext().getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
