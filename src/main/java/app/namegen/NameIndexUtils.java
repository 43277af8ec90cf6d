/*
 * Builds a sort key for a name one char at a time. ASCII letters are copied, and every other char
 * is looked up as pinyin through the shared FORMAT. Chars with no reading become "#". The format
 * is set once in the static block, before any call can use it.
 */
package app.namegen;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * The index of a name for sorting and the letter side bar: Chinese characters become their
 * pinyin, Latin letters stay as they are, anything else becomes "#".
 */
public class NameIndexUtils {

    /**
     * Shared by all calls and configured only in the static initializer; lowercase toneless output
     * gives keys like "zhong" rather than marked or numbered readings.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static String getIndex(String name) {
        // Null and empty both give "#", so an empty name sorts with the keys made of non-letters.
        if (name == null || name.isEmpty()) {
            return "#";
        }
        StringBuilder index = new StringBuilder();
        for (char c : name.toCharArray()) {
            // Only ASCII letters pass through, keeping their case, so "Ab" stays "Ab"; digits,
            // punctuation and accented Latin letters go on to the pinyin lookup.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                index.append(c);
                continue;
            }
            String[] pinyin = null;
            try {
                // For a character with several readings the array holds all of them and only the
                // first is used; non-Chinese chars give null.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached: the format above is a valid combination
            }
            // Example: "A1" gives "A#", since '1' has no pinyin reading.
            index.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : "#");
        }
        return index.toString();
    }
}
