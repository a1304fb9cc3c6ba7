/*
 * Array helpers that join strings with a separator and find the index of a string.
 */
package com.torrinia.ltrs.appframework.util;

public class StringUtils {
    public static String join(String[] arr, char splitWith) {
        String output;
        if (arr.length == 1) {
            output = arr[0];
        }
        else if (arr.length == 2) {
            output = arr[0] + splitWith + arr[1];
        }
        else if (arr.length == 3) {
            output = arr[0] + splitWith + arr[1] + splitWith + arr[2];
        }
        else {
            // This branch handles four or more elements, and also an empty array, which gives an
            // empty string.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < arr.length; i++) {
                sb.append(arr[i]);
                if (i < arr.length - 1) {
                    sb.append(splitWith);
                }
            }
            output = sb.toString();
        }
        return output;
    }

    public static int indexOf(String[] arr, String target) {
        // Returns the first index whose element equals the target, or -1 when no element matches,
        // including for an empty array.
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(target)) {
                return i;
            }
        }
        return -1;
    }
}
