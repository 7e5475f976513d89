/*
 * Opens one practice screen chosen by an integer position, starting it from the application
 * context as a new task.
 */
package app.miteren.cn.utils;

import android.content.Intent;

import app.miteren.cn.activity.GaoPinActivity;
import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.activity.WrongNewClassfiActivity;
import app.miteren.cn.activity.ZhentiActivity;
import app.miteren.cn.page_module.study.activity.EveryDayExeciseActivity;

/**
 * 练习页面跳转工具
 */

public class ReflexUtil {


    /**
     * 查找跳转的布局
     *
     * @param position
     */
    public static void findJumpTest(Integer position) {
        Intent intent = null;
        // Positions 0 to 5 map to screens, and 2 and 3 open the same activity with a different
        // type extra. Any other value leaves intent null, so nothing starts; a null position
        // throws on unboxing.
        switch (position) {
            case 0://每日一练
                intent = new Intent(AppUtils.getContext(), EveryDayExeciseActivity.class);
                break;
            case 1://考点练习
                intent = new Intent(AppUtils.getContext(), TestPointActivity.class);
                break;
            case 2:
                intent = new Intent(AppUtils.getContext(), ZhentiActivity.class).putExtra("type", "历年真题");
                break;
            case 3:
                intent = new Intent(AppUtils.getContext(), ZhentiActivity.class).putExtra("type", "模拟考试");
                break;
            case 4:
                intent = new Intent(AppUtils.getContext(), GaoPinActivity.class);
                break;
            case 5:
                intent = new Intent(AppUtils.getContext(), WrongNewClassfiActivity.class);
                break;
        }
        if (intent != null) {
            // The new-task flag is needed because the start comes from a context that is not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
        }
    }
}
