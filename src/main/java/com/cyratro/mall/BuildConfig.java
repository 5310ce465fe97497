package com.cyratro.mall;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyratro.mall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cc91";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean ENABLE_LOG = false;
}
