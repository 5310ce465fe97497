/*
 * Static helpers for a take-or-pick-then-crop flow. getCameraIntent records its target file in
 * cameraFile, and getCropIntent falls back to that file when no uri is given, so a camera intent
 * must be built before a crop without a uri. The crop intent asks for the result as an inline
 * bitmap, which saveCroppedImage writes as JPEG under the external storage directory.
 */
package com.cyratro.mall.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Intents for taking, picking and cropping a picture, and saving the cropped result. Files are
 * named relative to the external storage directory.
 */
public class PictureUtil {

    private static final int CROP_SIZE = 300;
    /**
     * The file that the last camera intent writes to; a crop with no uri starts from it.
     */
    private static File cameraFile;

    public static Intent getCameraIntent(String fileName) {
        // Replaces the previous target, so only the latest camera file is remembered.
        cameraFile = new File(Environment.getExternalStorageDirectory(), fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        return intent;
    }

    public static Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean fileExists(String fileName) {
        return new File(Environment.getExternalStorageDirectory(), fileName).exists();
    }

    /**
     * A square crop of uri, or of the last camera picture when uri is null, returned as the
     * result's "data" bitmap. source is the request that brought the picture.
     */
    public static Intent getCropIntent(Uri uri, int source) {
        // With a null uri, a camera intent must already have been built in this process, or
        // cameraFile is null and Uri.fromFile fails.
        Uri input = uri != null ? uri : Uri.fromFile(cameraFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect with a 300x300 output gives a square image, and return-data puts it in the
        // result's extras rather than in a file.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Writes the crop result's bitmap as JPEG; returns false when there is none or it can't be
     * written.
     */
    public static boolean saveCroppedImage(Intent data, String fileName) {
        Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().getParcelable("data");
        if (bitmap == null) {
            return false;
        }
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90 of 100; the result of compress is returned, so a failed encode also
            // yields false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closed in finally so the file is released whether compress succeeds, fails or
            // throws.
            try {
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
