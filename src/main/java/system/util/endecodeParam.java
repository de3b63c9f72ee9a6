/*
 * decode returns its argument unchanged, so callers get their input back.
 */
package system.util;

public class endecodeParam {
    public static String decode(String str) {
        return str;
    }
}
