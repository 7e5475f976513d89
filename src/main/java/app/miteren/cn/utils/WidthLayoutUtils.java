/*
 * Sizes a centered RelativeLayout box to the full window width.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.widget.RelativeLayout;

public class WidthLayoutUtils {


   public static RelativeLayout.LayoutParams createWidthRelativeParams(Context context, int left, int right){
       int scWidth;
       int scHeight;

       scWidth = WindowUtils.getWindowWidth(context);
       // Height is width * right / left, so a 720 window with left 4 and right 3 gives 540; a left
       // of 0 throws ArithmeticException.
       scHeight =scWidth * right / left;
        RelativeLayout.LayoutParams md =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        md.width = scWidth;
        md.height = scHeight;

        md.addRule(RelativeLayout.CENTER_IN_PARENT);


        return md;
    }


}
