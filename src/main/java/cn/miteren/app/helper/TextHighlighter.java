/*
 * Builds coloured or HTML-marked text for TextViews, mainly by colouring each occurrence of a
 * search term inside a string. The setHighlightText overloads clear the view for empty text and
 * otherwise delegate to buildHighlight. buildHighlight escapes the term with escapeRegex so that
 * it matches literally, then adds a ForegroundColorSpan over each match. The overload taking an
 * EmoticonParser first lets the parser build the text. fromHtml, wrapColor and wrapBold are
 * separate helpers for making and parsing simple HTML markup.
 */
package cn.miteren.app.helper;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EmoticonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于高亮显示符合某些条件的文本
 */
public class TextHighlighter {

    /**
     * Every method is static, and the public constructor holds no state.
     */
    public TextHighlighter() {
    }

    /**
     * 将输入框文本范围的一部分设置为高亮
     *
     * @param textView                          需要用于显示高亮文本的 textview
     * @param textHighLightColorId              需要高亮显示的部分的颜色 id
     * @param originText                        原始文本内容
     * @param hightLightText                    需要高亮显示的文本内容
     */
    public static void setHighlightText(TextView textView, int textHighLightColorId,
                                        String originText, String hightLightText) {
        // Null or empty text clears the view instead of building a span over it. The colour is
        // resolved against the application context from AppUtils, not the view's own context.
        if (TextUtils.isEmpty(originText)) {
            textView.setText("");
            return;
        }
        SpannableString hightTxtspanStr = TextHighlighter.buildHighlight(
                AppUtils.getContext(), textHighLightColorId, originText, hightLightText);
        textView.setText(hightTxtspanStr);
    }

    public static void setHighlightText(TextView textView, int textHighLightColorId,
                                        String originText, String hightLightText, EmoticonParser parser) {
        if (TextUtils.isEmpty(originText)) {
            textView.setText("");
            return;
        }
        // Same flow as above, but the parser, when given, builds the text before highlighting.
        SpannableStringBuilder hightTxtspanStr = TextHighlighter.buildHighlight(
                AppUtils.getContext(), textHighLightColorId, originText, hightLightText, parser);
        textView.setText(hightTxtspanStr);
    }

    /**
     * 对原始文本内容进行部分高亮处理
     *
     * @param context                           上下文环境
     * @param textHighLightColorId              需要高亮显示的颜色 Id
     * @param originText                        需要处理的原始文本
     * @param hightLightText                    需要高亮显示的文本
     * @return                                  处理后的文本
     */
    public static SpannableString buildHighlight(Context context, int textHighLightColorId, String originText, String hightLightText) {
        // Spans are set on the unescaped text, while the contains check below compares escaped
        // forms of both strings. The two escaped strings line up because escaping treats the same
        // characters the same way in each.
        SpannableString spanString = new SpannableString(originText);

        String hightLightTextClean = TextHighlighter.escapeRegex(hightLightText);
        originText = TextHighlighter.escapeRegex(originText);
        // An empty term, or one that does not occur, skips the pattern work and returns the plain
        // text. For example, "1+1" escapes to "1\+1", which matches only the literal characters
        // 1+1, giving one span from 0 to 3 in "1+1=2".
        if (!TextUtils.isEmpty(hightLightTextClean) && originText.contains(hightLightTextClean)) {
            try {
                Pattern highlighter = Pattern.compile(hightLightTextClean);
                Matcher highlightterMatcher = highlighter.matcher(spanString);
                while (highlightterMatcher.find()) {
                    int start = highlightterMatcher.start();
                    int end = highlightterMatcher.end();
                    // Matches are case-sensitive and do not overlap. Each match gets a new span
                    // object, because setting one span instance again would move it rather than
                    // copy it.
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, textHighLightColorId));
                    spanString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } catch (Exception e) {
                // On any exception the text is returned with whatever spans were already set.
                Log.e("错误：", e.toString());
            }
        }
        return spanString;
    }

    /**
     * 对原始文本内容进行部分高亮处理
     *
     * @param context                           上下文环境
     * @param textHighLightColorId              需要高亮显示的颜色 Id
     * @param originText                        需要处理的原始文本
     * @param hightLightText                    需要高亮显示的文本
     * @return                                  处理后的文本
     */
    public static SpannableStringBuilder buildHighlight(Context context, int textHighLightColorId, String originText, String hightLightText, EmoticonParser parser) {
        SpannableStringBuilder spanString = null;
        // With a parser, the matcher runs over the parser's returned text, so match offsets refer
        // to that text. Without a parser, the text is a plain copy of originText.
        if (parser != null) {
            spanString = parser.parseEmoticons(originText);
        } else {
            spanString = new SpannableStringBuilder(originText);
        }

        String hightLightTextClean = TextHighlighter.escapeRegex(hightLightText);
        originText = TextHighlighter.escapeRegex(originText);
        if (!TextUtils.isEmpty(hightLightTextClean) && originText.contains(hightLightTextClean)) {
            try {
                Pattern highlighter = Pattern.compile(hightLightTextClean);
                Matcher highlightterMatcher = highlighter.matcher(spanString);
                while (highlightterMatcher.find()) {
                    int start = highlightterMatcher.start();
                    int end = highlightterMatcher.end();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, textHighLightColorId));
                    spanString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } catch (Exception e) {
                Log.e("错误：", e.toString());
            }
        }
        return spanString;
    }

    /**
     * 屏蔽正则表达式中的特殊字符
     *
     * @param str                               准备屏蔽特殊字符的字符串
     * @return                                  已经屏蔽特殊字符的字符串
     */
    public static String escapeRegex(String str) {
        if (!TextUtils.isEmpty(str)) {
            // The backslash must be escaped first. If it were handled later, it would double the
            // backslashes just inserted before the other characters. For example, "a.b" becomes
            // "a\.b". Null or empty input is returned unchanged.
            for (String special : new String[]{"\\",
                    "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"}) {
                if (str.contains(special)) {
                    str = str.replace(special, "\\" + special);
                }
            }
        }
        return str;
    }

    /**
     * 将 html 转换为 Spanned
     *
     * @param text                              需要转换的 html 文本
     * @return                                  处理好的 Spanned 文本
     */
    public static Spanned fromHtml(String text) {
        // API 24 and above use the flag-taking overload in legacy mode, and older versions use the
        // one-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(text);
    }

    /**
     * 为原始文本添加 html 颜色标签
     *
     * @param text                              原始文本
     * @param color                             需要添加的颜色
     * @return                                  已经处理好的文本
     */
    public static String wrapColor(String text, int color) {
        // The colour int is written as bare hex. For example, 0xFFFF0000 gives "#ffff0000", alpha
        // byte included. text is inserted as given.
        return "<font color=\"#" + Integer.toHexString(color) + "\" >" + text + "</font>";
    }

    /**
     * 为原始文本添加 html 加粗标签
     *
     * @param text                              原始文本
     * @return                                  已经处理好的文本
     */
    public static String wrapBold(String text) {
        // Any markup already in text is kept inside the bold tags.
        return "<b>" + text + "</b>";
    }
}
