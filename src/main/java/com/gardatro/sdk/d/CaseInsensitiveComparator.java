/*
 * Orders strings ignoring case, then breaks ties by case-sensitive order, so two distinct strings
 * never compare as equal.
 */
package com.gardatro.sdk.d;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator<String> {
    @Override
    public final int compare(String s1, String s2) {
        int result = String.CASE_INSENSITIVE_ORDER.compare(s1, s2);
        // For example "A" and "a" tie without case, and compareTo then puts "A" (65) before "a"
        // (97).
        if (result == 0) {
            result = s1.compareTo(s2);
        }
        return result;
    }
}
