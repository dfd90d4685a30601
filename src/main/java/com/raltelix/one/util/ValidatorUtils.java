/*
 * Checks a phone number's format with a regular expression, and null counts as invalid.
 */
package com.raltelix.one.util;

public class ValidatorUtils {

    /**
     * A mainland-China mobile number: 11 digits, a 1 and then 3 to 9.
     */
    public static boolean isMobileNumber(String number) {
        // matches must cover the whole string, so "13800000000" passes, while a leading plus sign
        // or a space fails.
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
