/*
 * Mutable pair of float x and y coordinates, both 0 until set.
 */
package com.cyratro.mall.bean;

public class Coord {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
