/*
 * Integer codes, 0 through 9, that tell dialog kinds apart; each value is distinct.
 */
package com.garbevex.tivusat.features.common;

public interface Macros {
    int DIALOG_RESET_PASSWORD = 0;
    int DIALOG_ERROR = 1;
    int DIALOG_SUCCESS = 2;
    int DIALOG_ALERT = 3;
    int DIALOG_INFO = 4;
    int DIALOG_DISCOVERY = 5;
    int DIALOG_SHARE = 6;
    int DIALOG_NOTIFICATION = 7;
    int DIALOG_QUESTION = 8;
    int DIALOG_LOGOUT = 9;
}
