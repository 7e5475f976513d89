/*
 * Switches among three child fragments for one subjectId inside a single frame, driven by a radio
 * group: a LatestNotesFragment and two CollectClassfiFragments built with 3 and 4. initView first
 * looks up each child by tag in the child fragment manager and creates it only if it is absent.
 * The checked-change listener adds missing children under those same tags, so restored children
 * are reused rather than duplicated. An RxBus event on a fixed key checks the classify tab, and
 * onDestroy unregisters it with the same key.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.fragment.LatestNotesFragment;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserNoteQuestionFragment extends BaseFragment {

    private String subjectId;
    private LatestNotesFragment latestFragment;
    private CollectClassfiFragment classifyFragment;
    private CollectClassfiFragment approveFragment;
    private FragmentTransaction transaction;

    RadioGroup user_notes_radiogroup;
    RadioButton user_notes_latest;
    RadioButton user_notes_classfi;

    private Observable subscription;

    public static UserNoteQuestionFragment newInstance(String subjectId) {
        UserNoteQuestionFragment fragment = new UserNoteQuestionFragment();
        Bundle args = new Bundle();
        args.putString("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View createView() {
        View view = UIUtils.inflate(R.layout.fragment_user_note_question);
        return view;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        subjectId = arguments.getString("subjectId");
    }

    @Override
    protected void initView(View view) {

        // The tags "latest", "classify" and "approve" must match the ones passed to add below, or
        // this lookup finds nothing.
        latestFragment = (LatestNotesFragment) getChildFragmentManager().findFragmentByTag("latest");
        if (latestFragment == null)
            latestFragment = LatestNotesFragment.newInstance(subjectId);
        classifyFragment = (CollectClassfiFragment) getChildFragmentManager().findFragmentByTag("classify");
        if (classifyFragment == null)
            classifyFragment = CollectClassfiFragment.newInstance(3, subjectId);
        approveFragment = (CollectClassfiFragment) getChildFragmentManager().findFragmentByTag("approve");
        if (approveFragment == null)
            approveFragment = CollectClassfiFragment.newInstance(4, subjectId);

        user_notes_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Missing children are added here on the first check change, each under the tag
                // that initView looks up.
                transaction = getChildFragmentManager().beginTransaction();
                if (!latestFragment.isAdded())
                    transaction.add(R.id.user_notes_framelayout, latestFragment, "latest");
                if (!classifyFragment.isAdded())
                    transaction.add(R.id.user_notes_framelayout, classifyFragment, "classify");
                if (!approveFragment.isAdded())
                    transaction.add(R.id.user_notes_framelayout, approveFragment, "approve");

                switch (checkedId) {
                    case R.id.user_notes_latest:
                        // Every case hides all three and shows one, so only the chosen child is
                        // visible whatever was shown before.
                        transaction.hide(latestFragment).hide(classifyFragment).hide(approveFragment).show(latestFragment).commit();
                        break;
                    case R.id.user_notes_classfi:
                        transaction.hide(latestFragment).hide(classifyFragment).hide(approveFragment).show(classifyFragment).commit();
                        break;
                    case R.id.user_notes_approve:
                        transaction.hide(latestFragment).hide(classifyFragment).hide(approveFragment).show(approveFragment).commit();
                        break;
                }
            }
        });

        // Fires the listener, so the children are added and the latest one is shown on first
        // display.
        user_notes_latest.setChecked(true);

        //发射修改收藏button变为选中
        subscription = RxBus.getInstance().observe("UserCollectQuestionFragment_change_button" + 10, Boolean.class);
        // The key ends in the fixed number 10, giving
        // "UserCollectQuestionFragment_change_button10", which differs from the keys
        // UserCollectQuestionFragment builds with status 1 or 2. The callback runs on the main
        // thread because it checks a button.
        subscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        user_notes_classfi.setChecked(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must be the same key string that was passed to observe.
        RxBus.getInstance().unregister("UserCollectQuestionFragment_change_button" + 10, subscription);
    }
}
