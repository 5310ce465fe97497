package com.cyratro.mall;

/**
 * Holds the custom permission name string used for JPush messages.
 */
public final class Manifest  {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.cyratro.mall.permission.JPUSH_MESSAGE";
  }
}
