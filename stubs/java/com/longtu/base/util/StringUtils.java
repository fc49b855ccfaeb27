package com.longtu.base.util;

/**
 * Stand-in for the outside utility library's StringUtils: the one member the app calls.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
