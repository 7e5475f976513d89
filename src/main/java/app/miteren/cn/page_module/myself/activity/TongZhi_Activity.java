/*
 * Hosts a notice fragment and a find fragment in one frame and swaps them from a radio group. A
 * delete icon's visibility follows string events on the RxBus key "NOTICE_DELECT". The view fields
 * are assigned by TongZhi_Activity_ViewBinding, which must happen before initUiAndListener because
 * it uses myNoticeManager and noticeDelete directly. Back and delete clicks arrive through
 * onViewClicked.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.page_module.myself.fragment.FindFragment;
import app.miteren.cn.page_module.myself.fragment.NoticeFragment;
import app.miteren.cn.utils.RxBus;

import cn.miteren.jlyoutiku.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 通知页
 */

public class TongZhi_Activity extends BaseActivity {

    ImageView noticeBack;
    RadioButton myNoticeRb;
    RadioButton myFaxRb;
    RadioGroup myNoticeManager;
    ImageView noticeDelete;

    public FindFragment findFragment;
    public NoticeFragment noticeFragment;
    public Observable noticeSubscription;

    @Override
    public int initContentView() {
        return R.layout.activity_notice_main;
    }


    @Override
    public void initUiAndListener() {

        // Fragments are looked up by tag first, so ones restored after recreation are reused
        // instead of being added a second time.
        noticeFragment = (NoticeFragment) getSupportFragmentManager().findFragmentByTag("notice");
        findFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag("find");

        if (noticeFragment == null) {
            noticeFragment = new NoticeFragment();
            getSupportFragmentManager().beginTransaction()                  //添加Fragment
                    .add(R.id.notice_frame, noticeFragment, "notice")
                    .commit();
        }

        if (findFragment == null) {
            findFragment = new FindFragment();
            getSupportFragmentManager().beginTransaction()                  //添加Fragment
                    .add(R.id.notice_frame, findFragment, "find")
                    .commit();
        }

        // The notice tab is the one shown at start.
        getSupportFragmentManager().beginTransaction()                  //显示Fragment
                .hide(findFragment)
                .show(noticeFragment)
                .commit();

        myNoticeManager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.my_notice_rb:
                        getSupportFragmentManager().beginTransaction()
                                .hide(findFragment)
                                .show(noticeFragment)
                                .commit();
                        break;
                    case R.id.my_fax_rb:
                        getSupportFragmentManager().beginTransaction()
                                .hide(noticeFragment)
                                .show(findFragment)
                                .commit();
                        // Only leaving for the find tab hides the icon. Returning to the notice
                        // tab does not show it again until another bus event arrives.
                        noticeDelete.setVisibility(View.GONE);
                        break;
                }

            }
        });

        noticeDelete.setVisibility(View.GONE);

        // The value "GONE" hides the delete icon and any other string shows it. Events are
        // delivered on the main thread because they change the view.
        noticeSubscription = RxBus.getInstance().observe("NOTICE_DELECT", String.class);
        noticeSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (s.equals("GONE"))
                            noticeDelete.setVisibility(View.GONE);
                        else
                            noticeDelete.setVisibility(View.VISIBLE);
                    }
                });

    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void initBundle() {

    }

    /**
     * Called by the binding's debounced click listeners. The delete icon asks the notice fragment
     * to show its clear dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_back:
                finish();
                break;
            case R.id.notice_delete:
                noticeFragment.showClearDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key and observable that were used in initUiAndListener.
        RxBus.getInstance().unregister("NOTICE_DELECT",noticeSubscription);
    }

}
