/*
 * Shows one of two child lists, a latest list and a classified list, in one shared frame, and
 * switches between them with hide/show transactions driven by a radio group. The status and
 * subjectId given to newInstance go through the arguments bundle into both children. Status also
 * picks the tab labels, whether the settings button is visible, and the RxBus key this fragment
 * listens on. An event on that key checks the classified tab from elsewhere, and onDestroy
 * unregisters the subscription with the same key.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ErrorTestPopup;

import cn.miteren.jlyoutiku.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserCollectQuestionFragment extends BaseFragment {

    private int status;//1-收藏-2-错题

    private String subjectId;
    private LatestCollectFragment latestFragment;
    private CollectClassfiFragment classifyFragment;
    private FragmentTransaction transaction;

    TextView settingBtn;
    RadioGroup radiogroup_user_collect_new;
    RadioButton button_user_collect_new;
    RadioButton button_user_collect_total;

    private Observable subscription;

    /**
     * handleArguments reads these back, so the keys "status" and "subjectId" must match there.
     */
    public static UserCollectQuestionFragment newInstance(int status, String subjectId) {
        UserCollectQuestionFragment fragment = new UserCollectQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putString("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View createView() {
        View view = UIUtils.inflate(R.layout.fragment_user_collect_question);
        return view;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        status = arguments.getInt("status");
        subjectId = arguments.getString("subjectId");
    }

    @Override
    protected void initView(View view) {

        // Any status other than 1 relabels the tabs for wrong questions, but the settings button
        // below shows only for exactly 2.
        if (status != 1) {
            button_user_collect_new.setText("最新错题");
            button_user_collect_total.setText("错题分类");
        }

        settingBtn.setVisibility(status == 2 ? View.VISIBLE : View.GONE);

        latestFragment = LatestCollectFragment.newInstance(status, subjectId);
        classifyFragment = CollectClassfiFragment.newInstance(status, subjectId);

        radiogroup_user_collect_new.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each click gets a new transaction. Children are added lazily on the first click,
                // and the isAdded checks stop the same fragment from being added twice.
                transaction = getChildFragmentManager().beginTransaction();
                if (!latestFragment.isAdded())
                    transaction.add(R.id.new_collection_framelayout, latestFragment);
                if (!classifyFragment.isAdded())
                    transaction.add(R.id.new_collection_framelayout, classifyFragment);

                switch (checkedId) {
                    case R.id.button_user_collect_new:
                        // Hiding both and then showing latest leaves only the latest list visible.
                        transaction.hide(latestFragment).hide(classifyFragment).show(latestFragment).commit();
                        break;
                    case R.id.button_user_collect_total:
                        transaction.show(classifyFragment).hide(latestFragment).commit();
                        break;
                }
            }
        });

        //发射修改收藏button变为选中
        subscription = RxBus.getInstance().observe("UserCollectQuestionFragment_change_button" + status, Boolean.class);
        // The key appends status, so status 2 listens on
        // "UserCollectQuestionFragment_change_button2" and the two modes don't react to each
        // other's events. The callback is moved to the main thread because it changes a view.
        subscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        button_user_collect_total.setChecked(true);
                    }
                });

        // Checking the first tab fires the listener above, which adds both children and shows the
        // latest list. This call must therefore come after the listener is set.
        button_user_collect_new.setChecked(true);
    }

    /**
     * Called from the binding's click listener for setting_btn. It opens an ErrorTestPopup
     * anchored below the settings button.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.setting_btn) {
            ErrorTestPopup errorTestPopup = new ErrorTestPopup(getActivity());
            errorTestPopup.showAsDropDown(settingBtn);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use exactly the key string passed to observe, including status.
        RxBus.getInstance().unregister("UserCollectQuestionFragment_change_button" + status, subscription);
    }
}
