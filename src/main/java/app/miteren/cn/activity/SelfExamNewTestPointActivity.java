/*
 * Shows a test-point list hosted in SelfExamNewTestPointFragment, with a title-bar subject picker
 * and a purchase bar that are both wired only when status is 1. start packs product id, subject
 * id, title and status into the intent, and initBundle reads them back. initUiAndListener binds
 * views, adds the fragment and builds the subject popup, and initNetData then feeds the fragment's
 * subject data into that popup. Picking a subject, or receiving the saved one, updates subjectId
 * and asks the fragment to reload through loadSubject. The buy button and back arrow reach onClick
 * through the view binding.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.SelfExamNewTextPointBean;
import app.miteren.cn.fragment.SelfExamNewTestPointFragment;
import app.miteren.cn.interf.OnShowBuyViewListener;
import app.miteren.cn.interf.OnSubjectListener;
import app.miteren.cn.interf.SubjectSelectInterface;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.view.SubjectSelectPopup;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.UMShareAPI;

public class SelfExamNewTestPointActivity extends BaseActivity {

    /**
     * These four are filled by the view binding during ButterKnife.bind; they are null before
     * initUiAndListener runs and after unbind.
     */
    TextView selfPointCurrentPrice;
    TextView selfPointTotalPrice;
    RelativeLayout selfPointTestRll;
    TextView textView_title;

    private String productId;
    private String subjectId;
    private String title;
    private SubjectSelectPopup subjectPopup;
    private SelfExamNewTestPointFragment testPointFragment;
    /**
     * A value of 1 enables subject switching and the buy bar; any other value, including the 0
     * default when the extra is missing, leaves both off.
     */
    private int status;

    /**
     * The extra keys here must match those read in initBundle; the intent is built on UIUtils'
     * context but launched from the given activity.
     */
    public static void start(Activity activity, String produceID, String subjectID, String title1, int status) {
        Intent Main = new Intent(UIUtils.getContext(), SelfExamNewTestPointActivity.class);
        Main.putExtra("produceID", produceID);
        Main.putExtra("subjectID", subjectID);
        Main.putExtra("title", title1);
        Main.putExtra("status", status);
        activity.startActivity(Main);
    }

    @Override
    protected void initBundle() {
        productId = getIntent().getStringExtra("produceID");
        subjectId = getIntent().getStringExtra("subjectID");
        title = getIntent().getStringExtra("title");
        status = getIntent().getIntExtra("status",0);
    }

    @Override
    protected void initNetData() {

        // Uses testPointFragment and subjectPopup, both created in initUiAndListener, so this only
        // works after that method has run.
        if (status == 1) {
            testPointFragment.setSubjectListener(new OnSubjectListener() {
                @Override
                public void subjectData(NewSubjectGetBean bean) {
                    // The popup gets the subject list first so it can report its saved subject,
                    // whose id then replaces the one from the intent before the fragment reloads.
                    subjectPopup.setData(bean);
                    //显示保存的科目名称
                    textView_title.setText(subjectPopup.getSavedSubjectName());
                    subjectId = subjectPopup.getSavedSubjectId();
                    testPointFragment.loadSubject(null, subjectId);
                }
            });
        }
    }


    @Override
    public int initContentView() {
        return R.layout.activity_self_exam_new_test_point;
    }

    @Override
    public void initUiAndListener() {
        // Must come before anything touches textView_title or the buy-bar views.
        ButterKnife.bind(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.showBackButton().setImageResource(R.mipmap.nav_back1);
        titleBar.setTitle(title == null ? "核心考点" : title);

        //添加fragment
        testPointFragment = SelfExamNewTestPointFragment.newInstance(productId,subjectId,status);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.self_exam_new_fragment, testPointFragment);
        transaction.commit();

        // The buy-bar listener and the title click handler exist only in this mode.
        if (status == 1) {

            testPointFragment.setBuyViewListener(new OnShowBuyViewListener() {
                @Override
                public void showBuyView(SelfExamNewTextPointBean.SelfExamNewTextPointData.Products productsBean) {
                    // A missing product or one already bought hides the bar; otherwise both prices
                    // show, e.g. Price 199 and CurrentPrice 99 give 原价¥199 struck through beside
                    // 现价¥99.
                    if (productsBean == null || productsBean.IsBuy) {//购买
                        selfPointTestRll.setVisibility(View.GONE);
                    } else {
                        selfPointTestRll.setVisibility(View.VISIBLE);
                        selfPointTotalPrice.setText("原价¥" + productsBean.Price);
                        selfPointCurrentPrice.setText("现价¥" + productsBean.CurrentPrice);
                        // OR-ing the flag adds strike-through while keeping any flags the paint
                        // already has.
                        selfPointTotalPrice.getPaint().setFlags(selfPointTotalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }

                @Override
                public void hiddenBuyView() {
                    selfPointTestRll.setVisibility(View.GONE);
                }
            });

            textView_title.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
            textView_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards clicks made before initSubjectPopup has assigned the popup; the arrow
                    // flips to up while the popup is shown and back to down on dismiss.
                    if (subjectPopup != null) {
                        if (subjectPopup.isShowing()) {
                            textView_title.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(
                                    R.mipmap.select_arrorw), R.attr.colorData), null);
                            subjectPopup.dismiss();
                        } else {
                            textView_title.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(
                                    R.mipmap.main_arrow_up), R.attr.colorData), null);
                            subjectPopup.showAt(findViewById(R.id.self_exam_new_titlebar));
                        }
                    }
                }
            });
        }
        //初始化科目Popup
        initSubjectPopup();
    }

    private void initSubjectPopup() {
        subjectPopup = new SubjectSelectPopup(this, false);
        subjectPopup.setOnSubjectSelectListener(new SubjectSelectInterface() {
            @Override
            public void onItemSelectClick(String parentName, String parentId ,int parentPosition, String childName, String childId, int childPosition) {
                    // Only the parent subject is used; the child name, id and both positions are
                    // ignored.
                    DebugLog.logInfo("选择的的selectName：" + parentName + ";selectId:" + parentId);
                    textView_title.setText(parentName);
                    subjectId = parentId;
                    testPointFragment.loadSubject(null, subjectId);
            }
        });
        subjectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the arrow on every dismissal, including ones not triggered by the title
                // click.
                textView_title.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(
                        R.mipmap.select_arrorw), R.attr.colorData), null);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;

            case R.id.self_point_buy:
                // The purchase itself is handled by the fragment's joinCourse.
                testPointFragment.joinCourse();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results on to the Umeng share SDK so that share flows it launched from this screen
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
