/*
 * Builds layout params for a box whose width is the screen's shorter side, so the size does not
 * change between portrait and landscape.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ScreenLayoutUtils {

   /**
    * Height is width * right / left, multiplied before dividing. Example: width 1080, left 16,
    * right 9 gives 607. A left of 0 throws ArithmeticException. The params are centered in the
    * parent.
    */
   public static RelativeLayout.LayoutParams createScreenRelativeParams(Context context, int left, int right){
       int scWidth;
       int scHeight;


       if (ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context)) { //如果宽度大于高度
           scWidth = ScreenUtils.getScreenHeight(context);
       }else {
           scWidth = ScreenUtils.getScreenWidth(context);
       }
       scHeight =scWidth * right / left;

        RelativeLayout.LayoutParams linearParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        linearParams.width = scWidth;
        linearParams.height = scHeight;

       LogUtil.logInfo("width:" + scWidth +";hegiht:" +scHeight);

        linearParams.addRule(RelativeLayout.CENTER_IN_PARENT);


        return linearParams;
    }

    /**
     * Width is the screen's shorter side, but height comes from UIUtils instead: 9/16 of
     * UIUtils.getScWidth minus 20dp. scHeight, and with it left and right, only reach the log
     * line.
     */
    public static LinearLayout.LayoutParams createActivityLinearParams(Activity context, int left, int right){
        int scWidth;
        int scHeight;

        if (ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context)) {
            scWidth = ScreenUtils.getScreenHeight(context);
        }else {
            scWidth = ScreenUtils.getScreenWidth(context);
        }
        scHeight =scWidth * right / left;

        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        linearParams.width = scWidth;


        int height = (int) (9f * UIUtils.getScWidth(context) / 16f) - UIUtils.dip2px(20f);
        linearParams.height = height;
        LogUtil.logInfo("width:" + scWidth +";hegiht:" +scHeight);




        return linearParams;
    }


}
