/*
 * Builds a TextView for each marquee item. For String data, each "{" becomes an opening colour
 * font tag and each "}" a closing tag, and the result is shown through Html.fromHtml after a
 * coloured bullet. Any other CharSequence yields an empty TextView.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class BracedTextRenderer <E extends CharSequence> extends MarqueeAdapter<TextView, E> {

    public BracedTextRenderer (Context context) {
        super(context);
    }

    @Override
    public TextView createView (E data) {
        TextView view = new TextView(context);

        if (data instanceof String){
            String origin = (String) data;
            String[] temp = new String[origin.length()];
            String target = "";
            // Every character is copied, with braces turned into colour tags. For example,
            // "{5}折!" becomes "<font…>5</font>折!".
            for (int i = 0;i < origin.length();i ++){
                temp[i] = origin.substring(i,i + 1);
                if (temp[i].equals("{")){
                    temp[i] = "<font color= #FF6545>";
                }else if (temp[i].equals("}")){
                    temp[i] = "</font>";
                }
                target = target + temp[i];
            }
            // The bullet has its own font span, so it is coloured even when the text holds no
            // braces.
            view.setText(Html.fromHtml("<font color= #FF6545>" + "\u00b7 " + "</font>" + target));
        }
        return view;
    }


}
