package cn.miteren.app.helper;

import android.text.TextUtils;

/**
 * Checks for text typed into the topic search box.
 */
public class TextInputUtils {

    /**
     * True when the text has an emoji: a surrogate pair or a symbol of the emoji blocks.
     */
    public static boolean containsEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0x200D || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }

    /**
     * Characters allowed in XML 1.0 (tab, line feed, carriage return and the ranges above 0x20).
     */
    public static boolean isValidXmlChar(char c) {
        return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD);
    }
}
