package com.gg.collectionwidget.indexrecyclerview.pinyin;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into pinyin letters for sorting. The level-1 hanzi of GB2312 (codes B0A1 to
 * D7F9) are ordered by their pinyin, so the code of a hanzi tells the first letter of its pinyin:
 * each such hanzi becomes that letter, in lower case. Every other character (latin letters,
 * digits, signs, the rarer level-2 hanzi) stays as it is.
 */
public class CharacterParser {

    /** GB2312 code of the first level-1 hanzi whose pinyin starts with LETTERS[i]; the last is the end. */
    private static final int[] CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4,
            0xD1B9, 0xD4D1, 0xD7FA};
    /** No pinyin starts with i, u or v. */
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** The text with each level-1 hanzi replaced by the first letter of its pinyin. */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder(chs.length());
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            buffer.append(c < 0x80 ? c : convert(c));
        }
        return buffer.toString();
    }

    private char convert(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        if (bytes.length != 2) {
            return c;
        }
        int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= CODES[i]) {
                return code < CODES[i + 1] ? LETTERS[i] : c;
            }
        }
        return c;
    }
}
