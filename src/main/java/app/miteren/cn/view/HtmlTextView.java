/*
 * Shows HTML in a TextView. setHtmlFromString runs stripHtml, which removes every tag except img
 * and stores the result in the static plainText. It then either renders the raw HTML through
 * Html.fromHtml with an HtmlImageGetter, or shows the stripped text as is. Because plainText is
 * static, every instance and every stripHtml call overwrite the same value, so stripHtml must run
 * just before plainText is read.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.miteren.cn.utils.DebugLog;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hmtl的View
 */
public class HtmlTextView extends TextView {
    public static final String TAG = "HtmlTextView";
    public static final boolean DEBUG = false;

    public HtmlTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public HtmlTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(final Context context) {
        super(context);
    }

    /**
     * The "\\A" delimiter matches only at the start of input, so the single token is the whole
     * stream; an empty stream yields "".
     */
    private static String readStream(InputStream is) {
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";

    }
    /**
     * Shared by all instances; holds the result of the most recent stripHtml call.
     */
    static String plainText;//去除标签（保留img）后的文本

    public void setHtmlFromString(String html) {
        HtmlImageGetter imageGetter = new HtmlImageGetter(this, getContext());

        DebugLog.logInfo("html没处理:" + html);
        //过滤 并且取是否含有img
        stripHtml(html);
        DebugLog.logInfo("html图片:" + plainText);
        try {
            // If the stripped text is longer than 25 characters, it is rendered as HTML only when
            // "<img" appears in its first 25 characters; otherwise the stripped text is shown.
            // Empty or short text always goes through Html.fromHtml. Example: "<p>Hello world,
            // this is text</p>" strips to "Helloworld,thisistext", 21 characters, so it is
            // rendered as HTML.
            if (!TextUtils.isEmpty(plainText) && plainText.length()>25 ) {
                String s = plainText.substring(0, 25);
                if (s.contains("<img")) {
                    setText(Html.fromHtml(html, imageGetter, null));
                } else {
                    setText(plainText);
                }
            } else {
                setText(Html.fromHtml(html, imageGetter, null));
            }
        } catch (Exception e) {
        }
    }
    /**
     * 过滤掉所有Html标签的方法，除去img
     */
    public static String stripHtml(String inputString) {
        String htmlStr = inputString; // 含html标签的字符串
        String textStr = "";

        Pattern p_script;
        Matcher m_script;
        Pattern p_style;
        Matcher m_style;
        Pattern p_html;
        Matcher m_html;

        Pattern p_space;

        Matcher m_space;

        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>";
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>";
        // The lookahead keeps any tag whose name starts with "img" and removes every other tag,
        // closing tags included: "<b>x</b><img src=a>" becomes "x<img src=a>". The whitespace pass
        // after it also works inside kept tags, turning that into "x<imgsrc=a>".
        String regEx_html = "<(?!img)[^>]*>";//过滤掉除img 剩下的所有标签
        // "\\s*" also matches empty strings, so all whitespace goes, including spaces between
        // words: "a b" becomes "ab". &nbsp; is removed in the next step.
        String regEx_space = "\\s*|\t|\r|\n|&nbsp;";

        // Script and style blocks are removed with their contents before the generic tag pass;
        // otherwise that pass would drop only their tags and leave the inner code as text.
        p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签

        p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签

        p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        p_space = Pattern.compile(regEx_space);
        m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤空格回车标签
        textStr = htmlStr.replaceAll("&nbsp;", "");

        // Returns the text and also stores it in the static field as a side effect.
        return plainText=textStr;
    }
}
