package com.zenvavik.app.utils;

import com.zenvavik.app.entities.ContactEntity;

import java.util.Comparator;

/**
 * Orders contacts by their sortLetters from A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<ContactEntity> {

    @Override
    public int compare(ContactEntity o1, ContactEntity o2) {
        boolean other1 = "#".equals(o1.sortLetters);
        boolean other2 = "#".equals(o2.sortLetters);
        if (other1 || other2) {
            return Boolean.compare(other1, other2);
        }
        return o1.sortLetters.compareTo(o2.sortLetters);
    }
}
