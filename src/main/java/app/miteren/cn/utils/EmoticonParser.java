/*
 * Turns bracketed emoticon tokens such as [高兴] inside a string into 20 dp image spans, using a
 * name-to-drawable map built once per instance from two parallel arrays. showEmoticons and
 * parseEmoticons scan with the same pattern and lookup: the first writes the spanned text into a
 * TextView and the second returns it. Tokens whose name is not in the map stay as plain text. The
 * arrays are exposed so other code can list the same names and icons.
 */
package app.miteren.cn.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import cn.miteren.haha.base.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonParser {

    /**
     * Keyed by emoticon name without brackets; the constructor fills it before either parse method
     * can run.
     */
    private HashMap<String, Integer> emoticonMap;

    /**
     * Paired by index with emoticonIcons: the name at position i selects the drawable at position
     * i, so reordering one array needs the same change in the other.
     */
    private String[] emoticonNames = {"鲜花", "礼物", "愤怒", "鄙视", "伤心", "再见", "高兴", "流汗", "无聊", "疑问", "你好",
            "反对", "赞同", "鼓掌", "太快了", "太慢了", "值得思考", "凋谢"};

    private int[] emoticonIcons = {R.drawable.base_emoticon_rose_up, R.drawable.base_emoticon_gif, R.drawable.base_emoticon_angerly,
            R.drawable.base_emoticon_bs, R.drawable.base_emoticon_cry, R.drawable.base_emoticon_goodbye, R.drawable.base_emoticon_laugh,
            R.drawable.base_emoticon_lh, R.drawable.base_emoticon_nod, R.drawable.base_emoticon_question, R.drawable.base_emoticon_smile,
            R.drawable.base_emoticon_against, R.drawable.base_emoticon_agreed, R.drawable.base_emoticon_applaud,
            R.drawable.base_emoticon_quickly, R.drawable.base_emoticon_slowly, R.drawable.base_emoticon_think,
            R.drawable.base_emoticon_rose_down};


    public EmoticonParser() {
        if (emoticonMap == null) {
            buildEmoticonMap();
        }
    }

    private void buildEmoticonMap() {
        emoticonMap = new HashMap<>();
        // Loops over the names' length, so emoticonIcons needs at least as many entries or this
        // throws ArrayIndexOutOfBoundsException; a repeated name would keep the later icon.
        for (int i = 0; i < emoticonNames.length; i++) {
            emoticonMap.put(emoticonNames[i], emoticonIcons[i]);
        }
    }

    public void showEmoticons(String content, TextView textView) {
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        // Lazy match of non-whitespace between brackets, so "a[高兴][鲜花]" yields two tokens rather
        // than one spanning both, and "[高 兴]" is never matched.
        Pattern p = Pattern.compile("\\[(\\S+?)\\]");
        Matcher m = p.matcher(content);
        while (m.find()) {
            int start = m.start();//start index
            int end = m.end();//end index
            String group = m.group();//群组
            // Strips the brackets for the lookup: for "hi[高兴]" start is 2, end is 6 and the key is
            // "高兴", while the span below still covers the brackets so the whole token is drawn as
            // one image.
            group = group.substring(1, group.length() - 1);
            Log.i("emot", "start:" + start + ",end:" + end + ",group:" + group);
            Integer emotionId = emoticonMap.get(group);
            if (emotionId != null) {
                Drawable drawable = AppUtils.getContext().getResources().getDrawable(emotionId);
                int size = AppUtils.dip2px(20f);
                drawable.setBounds(0, 0, size, size);
                ImageSpan span = new ImageSpan(drawable);
                // Exclusive on both ends so text inserted right before or after the token does not
                // become part of the image.
                ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }


    public SpannableStringBuilder parseEmoticons(String content) {
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        Pattern p = Pattern.compile("\\[(\\S+?)\\]");
        Matcher m = p.matcher(content);
        while (m.find()) {
            int start = m.start();//start index
            int end = m.end();//end index
            String group = m.group();//群组
            group = group.substring(1, group.length() - 1);
            Log.i("emot", "start:" + start + ",end:" + end + ",group:" + group);
            Integer emotionId = emoticonMap.get(group);
            if (emotionId != null) {
                Drawable drawable = AppUtils.getContext().getResources().getDrawable(emotionId);
                int size = AppUtils.dip2px(20f);
                drawable.setBounds(0, 0, size, size);
                ImageSpan span = new ImageSpan(drawable);
                ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Returns the same arrays the map was built from; changing their contents later does not
     * rebuild the map.
     */
    public int[] getEmoticonIcons() {
        return emoticonIcons;
    }

    public String[] getEmoticonNames() {
        return emoticonNames;
    }
}
