/*
 * Declares an empty public class with no fields or methods.
 */
package com.gm.androidlibraries.publicity;

public class AdViewMineOld {
}
