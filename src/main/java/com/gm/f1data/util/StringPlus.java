/*
 * Supplies shared text constants and a static wrapper for literal substring replacement.
 */
package com.gm.f1data.util;

public class StringPlus {

    public static final String NOTHIN = "";
    public static final String BAR_N = "\n";
    public static final String BAR_T = "\t";
    public static final String BAR_R = "\\r";
    /**
     * Replaces every literal occurrence, with no regex; null arguments throw NullPointerException.
     */
    public static String replaceString (String stringToReplace, String stringToChange, String newString) {
        return stringToReplace.replace(stringToChange, newString);
    }


}
