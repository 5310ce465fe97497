/*
 * Pairs an in-memory Bitmap with its File and a selected flag; the no-argument constructor leaves
 * bitmap and file null and selected false.
 */
package com.cyratro.mall.bean;

import android.graphics.Bitmap;

import java.io.File;

public class FeedbackPhoto {

    private Bitmap bitmap;
    private File file;
    private boolean selected = false;


    public FeedbackPhoto() {

    }

    /**
     * Stores the given references as they are, with no check for null.
     */
    public FeedbackPhoto(Bitmap bitmap, File file, boolean selected) {
        this.bitmap = bitmap;
        this.file = file;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
