package org.dralador.market.ui.model.utils.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in pinyin (lower case, no tones); other characters stay as they are.
 */
public class Cn2Spell {

    /** The pinyin of the text, syllables run together. */
    public static String toSpell(String text) {
        StringBuilder spell = new StringBuilder();
        for (char c : text.toCharArray()) {
            String pinyin = pinyinOf(c);
            spell.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return spell.toString();
    }

    /** The first letter of each character's pinyin. */
    public static String getFirstLetters(String text) {
        StringBuilder letters = new StringBuilder();
        for (char c : text.toCharArray()) {
            String pinyin = pinyinOf(c);
            letters.append(pinyin != null ? pinyin.charAt(0) : c);
        }
        return letters.toString();
    }

    private static String pinyinOf(char c) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            String[] spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return spellings == null || spellings.length == 0 ? null : spellings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
