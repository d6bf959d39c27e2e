/*
 * True only for 11 digits starting with 1; null gives false.
 */
package com.bratetra.fivelife.util;

public class StringUtils {
    /**
     * 是否为11位大陆手机号
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
