/*
 * Reads the device's phone contacts and groups them for an indexed list. getContacts queries the
 * Contacts provider for display names and numbers. sortContacts then gives each entry a
 * first-letter index and orders the list with PinyinComparator. Callers run getContacts first and
 * pass its result to sortContacts, which iterates it directly and so needs a non-null list.
 */
package com.zenvavik.app.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.gg.collectionwidget.indexrecyclerview.pinyin.CharacterParser;
import com.zenvavik.app.entities.ContactEntity;
import com.zenvavik.app.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;

public class ContactsModel {
    public ArrayList<ContactEntity> getContacts(Context context) {
        // Stays null when the provider returns no cursor, so callers must handle null as well as
        // an empty list.
        ArrayList<ContactEntity> contacts = null;
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // The query runs on the Phone data table, which yields one row per phone number. A contact
        // with two numbers therefore gives two entries with the same name.
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            contacts = new ArrayList<ContactEntity>();
            while (cursor.moveToNext()) {
                ContactEntity contact = new ContactEntity();
                contact.name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                contact.tel = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                contacts.add(contact);
            }
            // The cursor is closed once every row has been read.
            cursor.close();
        }
        return contacts;
    }

    /**
     * The passed entities are changed in place, because sortLetters is set on each one. The
     * returned list is a new list that holds the same objects.
     */
    public ArrayList<ContactEntity> sortContacts(ArrayList<ContactEntity> entitys) {
        ArrayList<ContactEntity> sortEntitys = new ArrayList<>();
        CharacterParser characterParser = CharacterParser.getInstance();
        PinyinComparator pinyinComparator = new PinyinComparator();
        for (ContactEntity entity : entitys) {
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(entity.name);
            // The first pinyin letter becomes the index key. For example, "zhang" gives "Z", while
            // a name whose pinyin starts with "1" gives "1", which fails the A-Z test and falls to
            // "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                entity.sortLetters = sortString.toUpperCase();
            } else {
                entity.sortLetters = "#";
            }
            sortEntitys.add(entity);
        }
        // 根据a-z进行排序
        Collections.sort(sortEntitys, pinyinComparator);
        return sortEntitys;
    }
}
