/*
 * Stand-in for the daimajia swipe library's Attributes (see SwipeLayout).
 */
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
