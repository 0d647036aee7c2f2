package com.jx.jzjlptlearn;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jx.jzjlptlearn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "106";
  public static final int VERSION_CODE = 200;
  public static final String VERSION_NAME = "2.0.0";
  public static final Boolean isDebug = false;
  public static final Boolean isTestCom = isDebug;
}
