package com.gardatro.sdk.d;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;
        int result = String.CASE_INSENSITIVE_ORDER.compare(s1, s2);
        if (result == 0) {
            result = s1.compareTo(s2);
        }
        return result;
    }
}
