package com.garbevex.tivusat;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.garbevex.tivusat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodSmartphone";
  public static final int VERSION_CODE = 5000000;
  public static final String VERSION_NAME = "v5.0";
  // Fields from product flavor: prodSmartphone
  public static final String FLAVOR_env = "prod";
  public static final String FLAVOR_platform = "smartphone";
  public static final String GA_PROPERTY_ID = "UA-00000000-0";
}
