/*
 * A bottom-gravity Dialog subclass, sized to fill the screen, that tells the user how many
 * questions remain before a mock exam submission and offers two buttons. The constructor inflates
 * the layout and sets up the window, then initViews finds the views and sends button taps to an
 * optional OnMockResultListener. showResult shows the dialog, switches status bar icons to dark
 * and fills in the count text. Pressing back posts "Reporting_mock_card_back" on RxBus before the
 * default key handling.
 */
package app.miteren.cn.page_module.examination.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MockResultActivity extends Dialog {
    TextView textviewTitleBar;
    ImageView imageviewTitleBack;
    FrameLayout titlebarRootviewFl;

    TextView resultNumText;
    TextView cardButton;
    TextView submitButton;

    OnMockResultListener listener;

    public MockResultActivity(Context context) {
        super(context, R.style.customDialog);

        // The layout must be set before initViews, because findViewById searches it.
        setContentView(R.layout.activity_mock_result);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // MATCH_PARENT in both directions, with the decor padding removed, makes the window cover
        // the whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initViews();
    }

    public void showResult(int allTopic,int hasAnsTopic){
        super.show();
        setStatusBarDark(true);

        // Example: showResult(50, 12) displays "共 50道题，还有 12道未答"; the second argument is printed
        // as given.
        resultNumText.setText("共 "+allTopic+"道题，还有 "+(hasAnsTopic)+"道未答");
    }

    protected void setStatusBarDark(boolean statusBarDark){
        // Both reflection attempts run on every call and fail quietly when their class or field is
        // missing; the platform flag below then applies on API 23 and up.
        setMiuiDarkMode(statusBarDark);
        setMeizuDarkMode(statusBarDark);

        //原生状态栏方法
        if (statusBarDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = getWindow().getDecorView();
                // LIGHT_STATUS_BAR draws dark status icons. Both branches keep LAYOUT_FULLSCREEN,
                // so only that light flag differs between dark and normal.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    private boolean setMiuiDarkMode(boolean darkmode){
        Class<? extends Window> clazz = getWindow().getClass();

        try {
            // Looked up by reflection; the method returns true only if every step succeeds.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask, and the mask is darkModeFlag: passing
            // darkModeFlag sets that bit and passing 0 clears it.
            extraFlagField.invoke(getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure prints the stack trace and returns false; setStatusBarDark ignores the
        // result.
        return false;
    }

    private boolean setMeizuDarkMode(boolean darkmode){
        try {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // A static field, so it is read with a null receiver.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(layoutParams);
            if (darkmode){
                // Example: with a bit of 4 and a current value of 1, dark mode gives 5, and the
                // else branch gives 1 & ~4 = 1.
                value|=bit;
            } else {
                value&=(~bit);
            }
            meizuFlags.setInt(layoutParams, value);
            // setAttributes pushes the edited params back to the window so the change takes
            // effect.
            getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void initViews(){
        textviewTitleBar = (TextView) findViewById(R.id.textview_title_bar);
        // The title text, color and background are set in code rather than read from the layout.
        textviewTitleBar.setVisibility(View.VISIBLE);
        textviewTitleBar.setTextColor(UIUtils.getColor(R.color.black));
        textviewTitleBar.setText("模考大赛");
        imageviewTitleBack = (ImageView) findViewById(R.id.imageview_title_back);
        titlebarRootviewFl = (FrameLayout) findViewById(R.id.titlebar_rootview_fl);
        titlebarRootviewFl.setBackgroundColor(UIUtils.getColor(R.color.white));

        resultNumText = (TextView) findViewById(R.id.mock_result_num);
        cardButton = (TextView) findViewById(R.id.mock_result_card);
        submitButton = (TextView) findViewById(R.id.mock_result_submit);

        // Taps do nothing while no listener is set.
        cardButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onCardClick();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onSubmitClick();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener and can be called before or after the dialog is shown.
     */
    public void setListener( OnMockResultListener listener) {
        this.listener = listener;
    }

    @Override
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        // The RxBus post happens for every back key press, and the default Dialog handling still
        // runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            RxBus.getInstance().post("Reporting_mock_card_back");
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Lets the caller handle the two buttons: onCardClick for the card button and onSubmitClick
     * for the submit button.
     */
    public interface OnMockResultListener {
        void onCardClick();
        void onSubmitClick();
    }
}
