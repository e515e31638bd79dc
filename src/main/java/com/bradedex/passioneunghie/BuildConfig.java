package com.bradedex.passioneunghie;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.passioneunghie";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "real";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "1.0.21";
}
