/*
 * A full-screen purchase dialog lets the user pick one course-package type in the upper grid and
 * any of its subjects in the lower grid. It keeps running list-price and current-price totals and
 * sends the chosen product ids to a cart endpoint. loadData fills both grids from the server model
 * and marks entries flagged IsSelected. It must run after onCreate has found the views and created
 * the lists, which showDialog triggers through show(). Clicking a type rebuilds the subject grid
 * and resets every total, while clicking a subject toggles it; a single-subject package whose
 * common courses are all chosen switches itself to the type named 全科. The register button passes
 * the selection to addToCart, whose reply arrives on cartHandler and, on success, closes the
 * dialog and opens the shopping cart.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.AddCartNewBean;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.interf.OnCurriculumClick;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.view.CustomeGridView;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the register button and the outer layout. All selection state
 * lives in fields shared by the two grid listeners, loadData and onClick, so changing one path
 * means keeping the others in step.
 */
public class GivenBuyDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for the toast and for starting the cart activity after a successful add.
     */
    Activity activity;
    public CustomeGridView curriculumGrid;
    public CustomeGridView subjectGrid;
    /**
     * Subjects of the package type now shown in the subject grid. Subject clicks index into this
     * list by position, so it has to be replaced whenever the subject grid is rebuilt.
     */
    private List<RecordDetailBean.RecordDetailData.CoursePlaySubjectType.Subjects> subjects;
    //科目总价
    private double priceTotal = 0;
    //当前价格页面显示
    private double currentPriceTotal;
    //已选课程个数
    private int selectedCount = 0;
    private RelativeLayout outsideLayout;
    private Button registerButton;
    private CustomToast toast;
    /**
     * Product ids of the highlighted subjects, in the order they were added. A subject click
     * decides between select and deselect by checking membership here.
     */
    private List<String> selectedProductIds;
    private String[] productIdArray;
    private TextView priceText, countText;
    private List<RecordDetailBean.RecordDetailData.CoursePlaySubjectType> playSubjectTypes;
    private static final int MSG_ADD_CART = 1;
    /**
     * Index of the type flagged IsSelected in loadData. It stays -1 when none is flagged; then the
     * subject loop in loadData throws on get(-1), the catch ends it, and the subject grid stays
     * empty.
     */
    private int selectedTypeIndex = -1;

    public GivenBuyDialog(Activity context) {
        // getWindow works inside the constructor because the Dialog constructor has already
        // created the window.
        super(context, R.style.customDialog);
        this.activity = context;
        Window window = getWindow();

        // Ten pixels of side padding, then the window fills the screen. As a result the outer
        // layout covers everything around the content, and its click serves as the way to close.
        window.getDecorView().setPadding(10, 0, 10, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can only be looked up after setContentView. The lists are created here too, so
        // loadData and both listeners rely on onCreate having run.
        setContentView(R.layout.dialog_givenbuy);
        toast = new CustomToast(activity);
        selectedProductIds = new ArrayList<>();
        professionalSubjectIds = new ArrayList<>();
        commonSubjectTypes = new ArrayList<>();
        curriculumGrid = (CustomeGridView) findViewById(R.id.givenbuy_curriculum);
        priceText = (TextView) findViewById(R.id.givenbuy_price);
        countText = (TextView) findViewById(R.id.givenbuy_num);
        registerButton = (Button) findViewById(R.id.btn_givenbuy_register);
        registerButton.setOnClickListener(this);

        outsideLayout = (RelativeLayout) findViewById(R.id.rl_givenbuy);
        outsideLayout.setOnClickListener(this);

        // Choosing a package type: the grid passes the previous and new positions and views, and
        // lastSelectedView is null on the first choice, so only the new view is tinted.
        curriculumGrid.setOnCurriculumClick(new OnCurriculumClick() {
            @Override
            public void onItemClick(int lasterPosition, View lastSelectedView, int position, View selecteView) {
                DebugLog.logInfo("点击的位置是:" + position + "；之前点击的位置:" + lasterPosition);

                if (lastSelectedView != null) {
                    lastSelectedView.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select6));
                    selecteView.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select5),R.attr.colorTheme));
                } else {
                    selecteView.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select5),R.attr.colorTheme));
                }
                //清除上一次点击的信息
                subjectGrid.removeAllViews();
                selectedProductIds.clear();
                // subjects is swapped before the loop so later subject clicks index the new type's
                // list.
                subjects = playSubjectTypes.get(position).Subjects;
                priceTotal = 0;
                currentPriceTotal = 0;
                selectedCount = 0;
                professionalSubjectIds.clear();
                commonSubjectTypes.clear();
                commonCourseCount = 0;
                professionalCourseCount = 0;
                // An exception inside the loop is caught and ends the rebuild at that subject.
                try {
                    for (int i = 0; i < playSubjectTypes.get(position).Subjects.size(); i++) {
                        View subjectView = UIUtils.inflate(R.layout.activity_curricu_drawer_saix);
                        TextView subjectName = (TextView) subjectView.findViewById(R.id.jiage1_rb);
                        subjectName.setText(playSubjectTypes.get(position).Subjects.get(i).Name);
                        subjectGrid.addView(subjectView);

                        // Preselected subjects are highlighted and summed. For example, two
                        // preselected subjects with prices 100 and 80 and current prices 60 and 50
                        // end with priceTotal 180, currentPriceTotal 110 and selectedCount 2.
                        if (playSubjectTypes.get(position).Subjects.get(i).IsSelected) {
                            selectedProductIds.add(playSubjectTypes.get(position).Subjects.get(i).ProductsId);
                            subjectView.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select5),R.attr.colorTheme));
                            priceTotal = addMoney(priceTotal, playSubjectTypes.get(position).Subjects.get(i).Price);
                            currentPriceTotal = addMoney(currentPriceTotal, playSubjectTypes.get(position).Subjects.get(i).CurrentPrice);
                            selectedCount = selectedCount + 1;
                            // The labels are rewritten on each pass, so after the loop they show
                            // the final totals: the list price struck through, the current price
                            // in color.
                            priceText.setText(strikeThrough("¥" + priceTotal));
                            countText.setText(Html.fromHtml("已选" + selectedCount + "个课程  共计<font color='#FF6700'>¥" + currentPriceTotal + "</font>"));
                            // subjectType 1 marks the single-subject type and 0 any other. Only in
                            // the single-subject type are chosen subjects sorted into professional
                            // ids (SubjectType 1) and common entries (SubjectType 0), which the
                            // auto-switch test reads.
                            if (playSubjectTypes.get(position).Name.equals("单科")) {
                                subjectType = 1;
                                DebugLog.logInfo("单科：" + subjectType);
                                // Records the views the grid passed in; singleSubjectView is the
                                // one the auto-switch later resets to the plain background.
                                singleSubjectView = lastSelectedView;
                                selectedCurriculumView = selecteView;
                                if (playSubjectTypes.get(position).Subjects.get(i).SubjectType == 1) {
                                    professionalSubjectIds.add(playSubjectTypes.get(position).Subjects.get(i).SubjectId);
                                } else if (playSubjectTypes.get(position).Subjects.get(i).SubjectType == 0) {
                                    commonSubjectTypes.add(playSubjectTypes.get(position).Subjects.get(i).SubjectType);
                                }
                            } else {
                                subjectType = 0;
                                DebugLog.logInfo("全科：" + subjectType);
                            }

                        } else {
                            subjectView.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select6));
                            priceText.setText(strikeThrough("¥" + priceTotal));
                            countText.setText(Html.fromHtml("已选" + selectedCount + "个课程  共计<font color='#FF6700'>¥" + currentPriceTotal + "</font>"));
                            //获取当前是否是单科或者全科，
                            if (playSubjectTypes.get(position).Name.equals("单科")) {
                                subjectType = 1;
                                DebugLog.logInfo("共计单科：" + subjectType);
                                singleSubjectView = lastSelectedView;
                                selectedCurriculumView = selecteView;
                            } else {
                                subjectType = 0;
                                DebugLog.logInfo("共计全科：" + subjectType);
                            }
                        }

                        //判断当前科目是否是公共课,计算出公单科中有多少个公共课
                        if (playSubjectTypes.get(position).Subjects.get(i).SubjectType == 0) {
                            commonCourseCount = commonCourseCount + 1;
                        }

                        if (playSubjectTypes.get(position).Subjects.get(i).SubjectType == 1) {
                            professionalCourseCount = professionalCourseCount + 1;
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        subjectGrid = (CustomeGridView) findViewById(R.id.givenbuy_subject);
        subjectGrid.setOnCurriculumClick(new OnCurriculumClick() {

            @Override
            public void onItemClick(int lasterPosition, View lastSelectedView, int position, View selecteView) {
                DebugLog.logInfo("点击的位置是:" + position + "；之前点击的位置:" + lasterPosition);
                try {
                    // Membership of the product id decides the branch, and the totals move by the
                    // same prices in opposite directions. For example, deselecting a subject
                    // priced 80 from a total of 180 leaves 100.
                    if (selectedProductIds.contains(subjects.get(position).ProductsId)) {
                        DebugLog.logInfo("移除Subjectslist：" + selectedProductIds.size());
                        selectedProductIds.remove(subjects.get(position).ProductsId);
                        selecteView.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select6));
                        priceTotal = subtractMoney(priceTotal, subjects.get(position).Price);
                        currentPriceTotal = subtractMoney(currentPriceTotal, subjects.get(position).CurrentPrice);
                        selectedCount = selectedCount - 1;
                        priceText.setText(strikeThrough("¥" + priceTotal));
                        countText.setText(Html.fromHtml("已选" + selectedCount + "个课程  共计<font color='#FF6700'>¥" + currentPriceTotal + "</font>"));
                        // The professional and common lists follow the selection. Removing one
                        // entry from commonSubjectTypes lowers its size, and size is all the
                        // switch test reads from it.
                        if (professionalSubjectIds.contains(subjects.get(position).SubjectId)) {
                            professionalSubjectIds.remove(subjects.get(position).SubjectId);
                        }

                        if (commonSubjectTypes.contains(subjects.get(position).SubjectType)) {
                            commonSubjectTypes.remove(subjects.get(position).SubjectType);
                        }
                    } else {
                        DebugLog.logInfo("添加Subjectslist：" + selectedProductIds.size());
                        selectedProductIds.add(subjects.get(position).ProductsId);
                        selecteView.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select5),R.attr.colorTheme));
                        priceTotal = addMoney(priceTotal, subjects.get(position).Price);
                        currentPriceTotal = addMoney(currentPriceTotal, subjects.get(position).CurrentPrice);
                        selectedCount = selectedCount + 1;
                        priceText.setText(strikeThrough("¥" + priceTotal));
                        countText.setText(Html.fromHtml("已选" + selectedCount + "个课程  共计<font color='#FF6700'>¥" + currentPriceTotal + "</font>"));

                        DebugLog.logInfo("subjectType::" + subjectType + "::data.get(postion).Subjects.size()::" + subjects.size());
                        if (subjects.get(position).SubjectType == 1) {
                            professionalSubjectIds.add(subjects.get(position).SubjectId);//科目ID用于全科的时候，计算出用户选择的是哪科
                        }

                        if (subjects.get(position).SubjectType == 0) {
                            commonSubjectTypes.add(subjects.get(position).SubjectType);//当反选时，移除一个，通过size判断有多少公共课。
                        }
                    }
                } catch (Exception e) {
                }

                // This test runs after every subject click, deselects included.
                try {
                    DebugLog.logInfo("用户选择的公共课个数：" + commonSubjectTypes.size());
                    DebugLog.logInfo("单科的公共课个数：" + commonCourseCount);
                    DebugLog.logInfo("用户选择的1是专业课：" + professionalSubjectIds.size());
                    DebugLog.logInfo("单科的专业课个数" + professionalCourseCount);
                    // && binds tighter than ||, so this reads: all common courses are chosen, and
                    // either the type has no professional course or exactly one professional
                    // subject is chosen. Example: with 2 common and 3 professional courses,
                    // choosing both common ones and one professional gives 2 == 2 and size 1,
                    // which passes.
                    if (commonSubjectTypes.size() == commonCourseCount && professionalCourseCount == 0 ||
                            commonSubjectTypes.size() == commonCourseCount && professionalSubjectIds.size() == 1) {
                        //如果当前课包科类型是单科，在点击一个课程之后，自动跳转到全科
                        if (subjectType == 1) {
                            subjectType = 0;
                            // Both grids and the totals start over. professionalSubjectIds is kept
                            // because it decides below which 全科 subjects are preselected.
                            curriculumGrid.removeAllViews();
                            subjectGrid.removeAllViews();
                            selectedProductIds.clear();
                            priceTotal = 0;
                            currentPriceTotal = 0;
                            selectedCount = 0;
                            for (int i = 0; i < playSubjectTypes.size(); i++) {
                                View view = UIUtils.inflate(R.layout.activity_curricu_drawer_saix);
                                TextView type = (TextView) view.findViewById(R.id.jiage1_rb);
                                type.setText(playSubjectTypes.get(i).Name);
                                curriculumGrid.addView(view);
                                // The type named 全科 becomes the highlighted one and its index is
                                // stored. If no type matches, allSubjectIndex keeps its earlier
                                // value.
                                if (playSubjectTypes.get(i).Name.equals("全科")) {
                                    allSubjectIndex = i;
                                    if (singleSubjectView != null) {
                                        singleSubjectView.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select6));
                                    }
                                    view.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select5),R.attr.colorTheme));
                                    // Points the grid's selectedView at the new highlight, as
                                    // loadData does for the initial selection.
                                    curriculumGrid.selectedView = view;
                                } else {
                                    view.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select6));
                                }
                            }
                            DebugLog.logInfo("长度：" + playSubjectTypes.get(allSubjectIndex).Subjects.size());
                            for (int i = 0; i < playSubjectTypes.get(allSubjectIndex).Subjects.size(); i++) {
                                View subjectView = UIUtils.inflate(R.layout.activity_curricu_drawer_saix);
                                TextView subjectName = (TextView) subjectView.findViewById(R.id.jiage1_rb);
                                subjectName.setText(playSubjectTypes.get(allSubjectIndex).Subjects.get(i).Name);
                                subjectGrid.addView(subjectView);
                                DebugLog.logInfo("跳转全科中科目相同的ID::" + playSubjectTypes.get(allSubjectIndex).Subjects.get(i).ProductsId);
                                //如果用户选择了某个专业课，那么跳转全科会直接选中该专业的所有课程
                                if (professionalSubjectIds.contains(playSubjectTypes.get(allSubjectIndex).Subjects.get(i).SubjectId)) {
                                    // subjects is pointed at the 全科 list so later subject clicks
                                    // index the rebuilt grid.
                                    subjects = playSubjectTypes.get(allSubjectIndex).Subjects; //把当前的课目归类
                                    selectedProductIds.add(playSubjectTypes.get(allSubjectIndex).Subjects.get(i).ProductsId);
                                    subjectView.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select5),R.attr.colorTheme));
                                    priceTotal = addMoney(priceTotal, playSubjectTypes.get(allSubjectIndex).Subjects.get(i).Price);
                                    currentPriceTotal = addMoney(currentPriceTotal, playSubjectTypes.get(allSubjectIndex).Subjects.get(i).CurrentPrice);
                                    selectedCount = selectedCount + 1;
                                    priceText.setText(strikeThrough("¥" + priceTotal));
                                    countText.setText(Html.fromHtml("已选" + selectedCount + "个课程  共计<font color='#FF6700'>¥" + currentPriceTotal + "</font>"));
                                } else {
                                    //如果用户选择的都是公共课的情况下，跳转到全科，会有选中唯一公共课或者专业课的显示
                                    if (professionalCourseCount == 0 && i == 0) {
                                        subjects = playSubjectTypes.get(allSubjectIndex).Subjects;
                                        selectedProductIds.add(playSubjectTypes.get(allSubjectIndex).Subjects.get(0).ProductsId);
                                        subjectView.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select5),R.attr.colorTheme));
                                        priceTotal = addMoney(priceTotal, playSubjectTypes.get(allSubjectIndex).Subjects.get(0).Price);
                                        currentPriceTotal = addMoney(currentPriceTotal, playSubjectTypes.get(allSubjectIndex).Subjects.get(0).CurrentPrice);
                                        selectedCount = selectedCount + 1;
                                        priceText.setText(strikeThrough("¥" + priceTotal));
                                        countText.setText(Html.fromHtml("已选" + selectedCount + "个课程  共计<font color='#FF6700'>¥" + currentPriceTotal + "</font>"));
                                    } else {
                                        // Unselected subjects still refresh the labels, so the
                                        // labels show the new totals even when nothing was
                                        // preselected.
                                        subjectView.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select6));
                                        priceText.setText(strikeThrough("¥" + priceTotal));
                                        countText.setText(Html.fromHtml("已选" + selectedCount + "个课程  共计<font color='#FF6700'>¥" + currentPriceTotal + "</font>"));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The first show() runs onCreate, so this must come before loadData. Outside touches do not
     * cancel the dialog; the outer layout's click closes it instead.
     */
    public void showDialog() {
        show();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Any exception from dismiss is ignored, so callers can close without checking state.
     */
    public void dismissDialog() {
        try {
            dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * The first loop builds the type grid and finds the selected type; the second builds that
     * type's subjects and seeds the totals, lists and counters. It adds to the current state
     * without clearing it.
     */
    public void loadData(final List<RecordDetailBean.RecordDetailData.CoursePlaySubjectType> data) {
        DebugLog.logInfo("data size:" + data.size());

        // Stored for the grid listeners, which read it by position.
        playSubjectTypes = data;
        for (int i = 0; i < data.size(); i++) {
            try {
                final View view = UIUtils.inflate(R.layout.activity_curricu_drawer_saix);
                final TextView type = (TextView) view.findViewById(R.id.jiage1_rb);
                type.setText(data.get(i).Name);
                curriculumGrid.addView(view);
                // If several types are flagged, the last one sets subjects and selectedTypeIndex.
                if (data.get(i).IsSelected) {
                    subjects = data.get(i).Subjects;
                    selectedTypeIndex = i;
                    view.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select5),R.attr.colorTheme));
                    curriculumGrid.selectedView = view;
                    // Here singleSubjectView is the single-subject type's own view, the one the
                    // auto-switch resets. A selected type with any other name is remembered as
                    // allSubjectIndex.
                    if (data.get(i).Name.equals("单科")) {
                        subjectType = 1;
                        singleSubjectView = view;
                    } else {
                        allSubjectIndex = i;
                        subjectType = 0;
                    }
                } else {
                    view.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select6));
                }
            } catch (Exception e) {
                break;
            }
        }

        try {
            for (int i = 0; i < data.get(selectedTypeIndex).Subjects.size(); i++) {
                final View subjectView = UIUtils.inflate(R.layout.activity_curricu_drawer_saix);
                TextView textView = (TextView) subjectView.findViewById(R.id.jiage1_rb);
                textView.setText(data.get(selectedTypeIndex).Subjects.get(i).Name);
                subjectGrid.addView(subjectView);
                if (data.get(selectedTypeIndex).Subjects.get(i).IsSelected) {
                    priceTotal = addMoney(priceTotal, data.get(selectedTypeIndex).Subjects.get(i).Price);
                    currentPriceTotal = addMoney(currentPriceTotal, data.get(selectedTypeIndex).Subjects.get(i).CurrentPrice);
                    selectedCount = selectedCount + 1;
                    priceText.setText(strikeThrough("¥" + priceTotal));
                    countText.setText(Html.fromHtml("已选" + selectedCount + "个课程  共计<font color='#FF6700'>¥" + currentPriceTotal + "</font>"));
                    selectedProductIds.add(data.get(selectedTypeIndex).Subjects.get(i).ProductsId);
                    subjectView.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.order_select5),R.attr.colorTheme));
                    DebugLog.logInfo(selectedProductIds.toString());
                    // Only the single-subject type feeds the professional and common lists, as in
                    // the type-click listener.
                    if (data.get(selectedTypeIndex).Name.equals("单科")) {
                        if (data.get(selectedTypeIndex).Subjects.get(i).SubjectType == 1) {
                            professionalSubjectIds.add(data.get(selectedTypeIndex).Subjects.get(i).SubjectId);
                        } else if (data.get(selectedTypeIndex).Subjects.get(i).SubjectType == 0) {
                            commonSubjectTypes.add(data.get(selectedTypeIndex).Subjects.get(i).SubjectType);
                        }
                    }
                } else {
                    subjectView.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select6));
                }

                //判断当前科目是否是公共课,计算出公单科中有多少个公共课
                if (data.get(selectedTypeIndex).Subjects.get(i).SubjectType == 0) {
                    commonCourseCount = commonCourseCount + 1;
                }

                if (data.get(selectedTypeIndex).Subjects.get(i).SubjectType == 1) {
                    professionalCourseCount = professionalCourseCount + 1;
                }

            }
        } catch (Exception e) {
        }
    }

    /** Sums of prices in decimal, so a total such as 0.1 + 0.2 shows 0.3 with no floating residue. */
    private static double addMoney(double total, double price) {
        return BigDecimal.valueOf(total).add(BigDecimal.valueOf(price)).doubleValue();
    }

    /**
     * Uses the same decimal route to remove a price, so 0.3 minus 0.1 gives 0.2 with no binary
     * remainder.
     */
    private static double subtractMoney(double total, double price) {
        return BigDecimal.valueOf(total).subtract(BigDecimal.valueOf(price)).doubleValue();
    }

    /**
     * Strikes through the whole string, for the list price. EXCLUSIVE_EXCLUSIVE keeps the span
     * from growing when text is inserted at either end.
     */
    private SpannableString strikeThrough(String str) {
        SpannableString spannableString = new SpannableString(str);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Sends the ids with Action 1 and the stored username, or an empty string if none is stored,
     * as JSON to the cart endpoint. HttpTask is started with cartHandler and MSG_ADD_CART, and the
     * reply is handled there.
     */
    private void addToCart(String[] productIds) {
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        AddCartNewBean bean = new AddCartNewBean();
        bean.Action = 1;
        bean.ProductsIds = productIds;
        bean.username = username;
        String path = ApiUrls.APIMVC_API_BASE + "Course/ProductsCarts";
        new HttpTask(UIUtils.getContext(), cartHandler, path, new Gson().toJson(bean), MSG_ADD_CART).start();
    }

    /**
     * Bound to the looper of the thread that constructs the dialog. ResultCode 0 with Data.Status
     * 1 closes the dialog and opens the cart. ResultCode 0 with another status does nothing. Any
     * other code, or a reply that fails to parse, shows the network prompt.
     */
    Handler cartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADD_CART:
                    String data = (String) msg.obj;
                    DebugLog.logInfo("返回购物车信息:" + data);
                    try {
                        Gson gson = new Gson();
                        CartStatusBean addCartBean = gson.fromJson(data, CartStatusBean.class);
                        if (addCartBean.ResultCode == 0) {
                            if (addCartBean.Data.Status == 1) {
                                toast.showMessage("加入购物车成功");
                                dismissDialog();
                                activity.startActivity(new Intent(activity, ShoppingCartActivity.class));
                            }
                        } else {
                            toast.showMessage("请检查网络");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast.showMessage("请检查网络");
                    }
                    break;
            }
        }
    };

    private List<String> professionalSubjectIds; //专业课的科目id
    /**
     * Holds one zero for each selected common course in the single-subject type; only its size is
     * read.
     */
    private List<Integer> commonSubjectTypes;
    /**
     * 1 while the single-subject type is chosen, 0 otherwise.
     */
    private int subjectType = 0;
    /**
     * Common courses in the current type, counted again on each type click.
     */
    private int commonCourseCount = 0;
    private View singleSubjectView;
    /**
     * Index of the type named 全科, from which the auto-switch takes its subjects; it starts at 0.
     */
    private int allSubjectIndex = 0;
    private View selectedCurriculumView;
    /**
     * Professional courses in the current type. When it is 0, the switch needs only the common
     * courses to be complete.
     */
    private int professionalCourseCount = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_givenbuy_register:
                // At least one subject is required; otherwise a prompt asks the user to choose
                // one.
                if (selectedProductIds.size() != 0) {

                    // toArray fills the sized array with the ids in selection order; the loop then
                    // writes the same values again and prints them.
                    productIdArray = new String[selectedProductIds.size()];
                    productIdArray = selectedProductIds.toArray(productIdArray);
                    for (int i = 0; i < productIdArray.length; i++) {
                        productIdArray[i] = selectedProductIds.get(i);
                        System.out.println("array::" + productIdArray[i]);
                    }
                    //加入购物车
                    addToCart(productIdArray);
                } else {
                    toast.showMessage("请至少选择一个科目");
                }
                break;
            // The outer layout fills the window around the content, so a tap there closes the
            // dialog.
            case R.id.rl_givenbuy:
                dismissDialog();
                break;
        }
    }
}
