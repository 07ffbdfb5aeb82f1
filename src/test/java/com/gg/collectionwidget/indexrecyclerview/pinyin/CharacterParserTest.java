package com.gg.collectionwidget.indexrecyclerview.pinyin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The contacts are sorted by the first letter getSelling gives their names.
 */
public class CharacterParserTest {

    private final CharacterParser parser = CharacterParser.getInstance();

    @Test
    public void hanziBecomeTheirPinyinInitials() {
        assertEquals("zs", parser.getSelling("张三"));
        assertEquals("lxm", parser.getSelling("李小明"));
        assertEquals("ow", parser.getSelling("欧王"));
    }

    @Test
    public void firstAndLastHanziOfALetterRangeGetThatLetter() {
        // 啊 opens level 1 and 座 closes it; 澳/芭 and 坐/匝 lie on either side of a range's edge
        assertEquals("a", parser.getSelling("啊"));
        assertEquals("ab", parser.getSelling("澳芭"));
        assertEquals("yz", parser.getSelling("孕匝"));
        assertEquals("z", parser.getSelling("座"));
    }

    @Test
    public void otherCharactersStayAsTheyAre() {
        assertEquals("Tom 12", parser.getSelling("Tom 12"));
        // 亍 is a level-2 hanzi, ordered by radical and not by pinyin; ① is a sign
        assertEquals("亍①", parser.getSelling("亍①"));
        assertEquals("wA", parser.getSelling("王A"));
    }
}
