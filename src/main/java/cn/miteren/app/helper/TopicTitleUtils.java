package cn.miteren.app.helper;

import android.text.TextUtils;

public class TopicTitleUtils {

    /**
     * The title between '#' marks, e.g. "考试" -> "#考试#"; a title already marked is kept.
     */
    public static String formatHashtag(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        if (title.length() > 1 && title.startsWith("#") && title.endsWith("#")) {
            return title;
        }
        return "#" + title + "#";
    }

    /**
     * The first character of the title without its '#' marks, upper case; "" when there is none.
     */
    public static String getIndexLetter(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        String name = title.replace("#", "").trim();
        return name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
    }
}
