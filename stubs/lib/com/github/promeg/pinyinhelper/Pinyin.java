// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper, not served by the registries used here): the pinyin
// of a Chinese character, looked up in pinyin4j. Written from the app's callers (CommunityListActivity).
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    /** Whether {@code c} is a Chinese character with a known reading. */
    public static boolean isChinese(char c) {
        return readingOf(c) != null;
    }

    /** The reading of {@code c} in upper case without tone (its first reading if it has several), else {@code c} itself. */
    public static String toPinyin(char c) {
        String reading = readingOf(c);
        return reading != null ? reading : String.valueOf(c);
    }

    private static String readingOf(char c) {
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return null;
        }
        String[] readings;
        try {
            readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
        return readings != null && readings.length > 0 ? readings[0] : null;
    }
}
