/*
 * Holds three custom permission name strings, each prefixed with the app's package name, so code
 * can refer to those permissions by constant.
 */
package com.garbevex.tivusat;

public final class Manifest {
  public static final class permission {
    /**
     * For push notifications
     */
    public static final String PUSH_PROVIDER = "com.garbevex.tivusat.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.garbevex.tivusat.permission.PUSH_WRITE_PROVIDER";

    public static final String PROCESS_PUSH_MSG = "com.garbevex.tivusat.permission.PROCESS_PUSH_MSG";
  }
}
