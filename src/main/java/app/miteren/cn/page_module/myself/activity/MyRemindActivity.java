/*
 * Hosts one of two notice fragments in remind_container, chosen by the type extra: type 0 shows
 * NoticeFragment under the activity-notice title, and any other value shows FindFragment under the
 * reminder title. The delete icon in the title bar starts hidden and is toggled by strings posted
 * on the RxBus key NOTICE_DELECT. Tapping it asks the NoticeFragment to show its clear dialog. The
 * bus observable is kept in a field so onDestroy can unregister it.
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.myself.fragment.FindFragment;
import app.miteren.cn.page_module.myself.fragment.NoticeFragment;
import app.miteren.cn.utils.RxBus;

import cn.miteren.jlyoutiku.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class MyRemindActivity extends BaseAbstractActivity {
    /**
     * Read from the intent in initBundle, 0 when absent, and read again by the bus subscriber.
     */
    private int type;
    public NoticeFragment activityFragment;
    public FindFragment findFragment;
    public Observable<String> deleteSubscription;

    private TitleBar titleBar;
    private ImageView rightImage;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, MyRemindActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    protected void initBundle() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_remind;
    }

    @Override
    public void initUiAndListener() {
        titleBar = new TitleBar(this);

        titleBar.bindBackFinish(this);
        rightImage = titleBar.getRightNewImage2();
        rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.delete));
        // Hidden until a bus event other than "GONE" arrives for type 0.
        rightImage.setVisibility(View.GONE);

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // activityFragment is only set for type 0, so for other types the tap does
                // nothing.
                if (activityFragment != null) {
                    activityFragment.showClearDialog();
                }
            }
        });

        if (type == 0) {
            titleBar.setTitle("活动通知");
            // Reuses a fragment the fragment manager already holds in the container, for example
            // after the activity is recreated, and adds a new one only when none is found.
            activityFragment = (NoticeFragment) getSupportFragmentManager().findFragmentById(R.id.remind_container);
            if (activityFragment == null) {
                activityFragment = new NoticeFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.remind_container, activityFragment).commit();
            }
        } else {
            titleBar.setTitle("提醒通知");
            findFragment = (FindFragment) getSupportFragmentManager().findFragmentById(R.id.remind_container);
            if (findFragment == null) {
                findFragment = new FindFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.remind_container, findFragment).commit();
            }
        }


        // Kept in a field because onDestroy passes this same observable back to unregister.
        deleteSubscription = RxBus.getInstance().observe("NOTICE_DELECT", String.class);
        deleteSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (s.equals("GONE")) {
                            rightImage.setVisibility(View.GONE);
                        } else {
                            // Any value other than "GONE" shows the icon, but only for type 0, the
                            // only case where the click handler has a fragment to call.
                            if (type == 0) {
                                rightImage.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("NOTICE_DELECT", deleteSubscription);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter backs this screen; its list content comes from the hosted fragment.
        return null;
    }
}
