package com.lorbetro.tqtyh;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.lorbetro.tqtyh";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "putong";
  public static final int VERSION_CODE = 211;
  public static final String VERSION_NAME = "2.1.1";
  public static final boolean IS_SHOW_LOG = true;
}
