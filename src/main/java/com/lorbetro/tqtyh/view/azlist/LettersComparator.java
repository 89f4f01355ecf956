/*
 * Sorts by letter, treating a null letter as "#" and putting every "#" after all others; the
 * remaining letters compare as plain strings.
 */
package com.lorbetro.tqtyh.view.azlist;

import java.util.Comparator;

/**
 * Orders entries by their letter, A to Z, with "#" last.
 */
public class LettersComparator implements Comparator<AZItemEntity<?>> {

    @Override
    public int compare(AZItemEntity<?> o1, AZItemEntity<?> o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        // Two "#" entries are equal, so a stable sort keeps their input order.
        if (other1 && other2) {
            return 0;
        }
        if (other1) {
            return 1;
        }
        if (other2) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
