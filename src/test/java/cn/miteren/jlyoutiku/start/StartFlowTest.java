package cn.miteren.jlyoutiku.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.miteren.cn.activity.FirstShowLoginActivity;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.SplashActivity;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.page_module.selectexam.SelectSubjectChoiceFiveActivity;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void launcherOneClickSignInExamSubjectMain() throws Exception {
        JVerificationInterface.setEnabledForTest(true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Screens.open(launch);
        AppHost.idle(2500);
        ActivityController<? extends Activity> first = Screens.open(Screens.next(FirstShowLoginActivity.class));
        Dialog agree = Screens.latestDialog();
        System.out.println("dialog " + agree);
        Screens.tap(agree, R.id.tvRight_privacyProtocolDialog);
        AppHost.idle(2000);
        System.out.println("user " + UIUtils.getUserName() + " type " + UIUtils.getAppType());
        ActivityController<? extends Activity> exam = Screens.open(Screens.next(SelectExamChoiceActivity.class));
        AppHost.idle(1500);
        android.widget.GridView grid = exam.get().findViewById(R.id.lv_selectxam_right);
        System.out.println("grid " + grid.getAdapter().getCount());
        Screens.tap(Screens.item(grid, 1).findViewById(R.id.select_exam_right));
        AppHost.idle(1500);
        ActivityController<? extends Activity> subj = Screens.open(Screens.next(SelectSubjectChoiceFiveActivity.class));
        AppHost.idle(1500);
        android.widget.GridView ug = subj.get().findViewById(R.id.userGridView);
        System.out.println("usergrid " + ug.getAdapter().getCount() + " toast " + Screens.toast());
        Screens.tap(subj.get(), R.id.click_my_category_ok);
        System.out.println("toast " + Screens.toast() + " finishing " + subj.get().isFinishing() + " " + SpUtils.get("examId", "?"));
        AppHost.idle(1500);
        System.out.println("exam " + UIUtils.getExamID() + " subject " + UIUtils.getSubjectID());
        ActivityController<? extends Activity> main = Screens.open(Screens.nextOf(MainActivity.class));
        AppHost.idle(3000);
        System.out.println("main " + main.get());
    }
}
