/*
 * Full-screen alarm page for a reminder. It lights the screen over the lock screen, disables the
 * keyguard, plays a bundled sound once, and shows the current HH:mm time beside the title from the
 * launching intent. The intent extras decide what the main button does. A non-empty type makes it
 * open LivingActivity with liveId; otherwise it goes back to MainActivity, which is started only
 * when the application reports no activity named mainActivity. onDestroy undoes onCreate's two
 * side effects by re-enabling the keyguard and releasing the player.
 */
package app.miteren.cn.FindPager;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmAlert extends Activity implements View.OnClickListener
{
    private Button tv_colock;
    private MediaPlayer mediaPlayer;
    private String title;
    private Button Btn_Start;
    private ImageView finish_clock_iv;
    private Ringtone ringtone;
    private String type;
    private String typeAction;
    private String liveId;
    /**
     * Kept from onCreate until onDestroy so that the same lock that disabled the keyguard also
     * re-enables it.
     */
    private KeyguardLock lock;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both flags are set before the layout so the page can appear and wake the display while
        // the device is locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.colock_dioag_layout);
        // 解锁锁屏
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // disableKeyguard stays in effect until reenableKeyguard is called on this same lock in
        // onDestroy.
        lock = km.newKeyguardLock("");
        lock.disableKeyguard();
        // 播放提醒声音
        startRingtone();
        // These extras are the ones CallAlarm forwards unchanged, and any of them may be null. A
        // null or empty type selects the return-to-main path in onClick.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        typeAction = getIntent().getStringExtra("typeAction");
        liveId = getIntent().getStringExtra("liveId");
        initViews();
    }

    private void initViews()
    {
        tv_colock = (Button) findViewById(R.id.btn_colock);
        TextView tv_title = (TextView) findViewById(R.id.tv_Text);
        Btn_Start = (Button) findViewById(R.id.Btn_Start);
        finish_clock_iv = (ImageView) findViewById(R.id.finish_clock_iv);
        finish_clock_iv.setOnClickListener(this);
        findViewById(R.id.btn_warning).setOnClickListener(this);
        // Shows when the page opened in 24-hour form, so 7:05 pm becomes 19:05.
        Date nowDate = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String dateString = sdf.format(nowDate);
        tv_colock.setText(dateString);
        tv_title.setText(title);
        Btn_Start.setOnClickListener(this);
        // Only the label changes here; onClick tests the same type field again to pick the
        // destination.
        if (!TextUtils.isEmpty(type)){
            Btn_Start.setText("进入直播");
        }
    }

    /**
     * @describe 开始播放提醒声音
     */
    private void startRingtone()
    {
        try
        {
            // The null check turns a repeated call into a no-op while a player exists. If
            // MediaPlayer.create returns null, start throws, the catch prints it, and the page
            // stays silent.
            if (mediaPlayer == null)
            {
                mediaPlayer = MediaPlayer.create(this, R.raw.everyday_voice);
                mediaPlayer.start();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (lock != null)
        {
            lock.reenableKeyguard();
        }
        // release frees the player, but the field keeps its reference, so nothing should use it
        // after this point.
        if (mediaPlayer != null)
        {
            mediaPlayer.pause();
            mediaPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back returns false without reaching super.onKeyDown, so it skips the default key-down
        // handling. The buttons are the way off this page.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return false;// 拦截
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.Btn_Start:
                try
                {
                    if (!TextUtils.isEmpty(type)){
                        // 跳转到直播
                        LivingActivity.start(this,"",liveId);
                        finish();
                    }else{
                        // When mainActivity is registered the page just finishes; otherwise
                        // MainActivity is started first so there is a screen to land on.
                        if (SysApplication.getInstance2().hasActivity("mainActivity"))
                        {
                            DebugLog.logInfo("AlarmAlert包含");
                            finish();
                        }
                        else
                        {
                            DebugLog.logInfo("AlarmAlert不包含");
                            Intent Btn_notStart = new Intent(this, MainActivity.class);
                            startActivity(Btn_notStart);
                            finish();
                        }
                    }
                    if (ringtone != null && ringtone.isPlaying())
                    {
                        ringtone.stop();
                    }
                }
                catch (Exception e)
                {
                    // Any exception in the branch above still opens MainActivity and closes this
                    // page.
                    DebugLog.logInfo("AlarmAler出错");
                    e.printStackTrace();
                    Intent Btn_notStart = new Intent(this, MainActivity.class);
                    startActivity(Btn_notStart);
                    if (ringtone != null && ringtone.isPlaying())
                    {
                        ringtone.stop();
                    }
                    finish();
                }
                break;
            case R.id.finish_clock_iv:
                finish();
                break;
            case R.id.btn_warning:
                // Opens the reminder settings page and closes the alert.
                startActivity(new Intent(UIUtils.getContext(),EveryDay_remind.class));
                finish();
                break;
        }
    }
}
