package org.garvivex.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.garvivex.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1692196864;
  public static final String VERSION_NAME = "2023.8.16";
}
