/*
 * Displays a collapsible tree of chapters and test points in a ListView, and sends a tap on each
 * row's action icon to an unlock dialog, EstimateBuyActivity, a login prompt or
 * TestPointDetailActivity. Rows live in the flat nodes list. An expanded node's direct children
 * sit right after it, and toggleChildren inserts or removes those runs in place before asking the
 * list to redraw. The chapter-data setData overload flattens server data through convertToNodes,
 * builds the tree and reopens rows that were expanded before. Each icon tap sets the static
 * currentId and currentIsChapter, which the dialog cases in onClick read later when they reopen
 * the detail screen.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.GetBackPassActivity;
import app.miteren.cn.activity.TestPointDetailActivity;
import app.miteren.cn.bean.GetChapterCountNew;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.UnlockWeiXinBean;
import app.miteren.cn.bean.UserErrorGetPageQuestion;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TreeBuilder;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Also acts as the click listener for the login and prompt dialogs it inflates, telling their
 * buttons apart by view id in onClick.
 */
public class TestPointAdapter extends BaseAdapter implements View.OnClickListener {
    public UnlockWeiXinBean unlockWeiXinBean;
    public String currentGroupId;
    /**
     * Static, so every adapter instance shares it, and it holds only the id from the most recent
     * icon tap.
     */
    public static String currentId; //当前点击项的id

    public static boolean currentIsChapter; //是否是章节
    private Boolean isHighFrequencyBuy;
    public static Date lastClickTime;
    private String title;
    private LayoutInflater inflater;
    public LinkedList<TreeNode> nodes;
    Activity activity;
    private int expandFlag = 0;

    private Boolean isChecked;
    private LoadingDialog progressDialog;

    String username;
    private ContentDialog loginDialog;
    private ContentDialog promptDialog;
    private ImageView promptImage;
    public String selectedId;
    Handler callbackHandler;
    /**
     * Set back to 1 on every icon tap. Only the img_delectprompt case sets it to 2, which lets
     * openTestPointDetail skip the visitor check.
     */
    public int dialogMode = 1;  //默认弹出dialog
    Boolean isCheckable;
    int listMode;  //1 表示 做题用的列表、其他表示列表选中用的
    private final int modeSingleChoice = 1;
    private final int modeMultiChoice = 2;
    String tagId;
    private DialogPrompt prompt;
    String extraInfo;

    /**
     * Stays -1 until a row's icon is tapped in selection mode.
     */
    int selectedPosition = -1;
    private int tenDpInPx;

    /**
     * Registers the row-click listener on the given ListView, so a tap on a row body expands or
     * collapses it. The username is read once here from preferences, but the icon click reads it
     * again at tap time.
     */
    public TestPointAdapter(Activity activity, ListView typelist, LinkedList<TreeNode> nodes, String title,
                            Boolean isHighFrequencyBuy, Boolean isCheckable, Handler handler, int listMode,
                            Boolean isChecked, String TagID, String extraInfo) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.nodes = nodes;
        this.title = title;
        this.isHighFrequencyBuy = isHighFrequencyBuy;
        this.isCheckable = isCheckable;
        this.callbackHandler = handler;
        this.listMode = listMode;
        this.isChecked = isChecked;
        this.tagId = TagID;
        progressDialog = new LoadingDialog(activity);

        this.extraInfo = extraInfo;
        prompt = new DialogPrompt(activity, 1);
        username = (String) SpUtils.get(UIUtils.getContext(), "username", "");

        typelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleChildren(position);
                DebugLog.logInfo("NodeTreeAdapter的position::" + position);
                expandFlag = 1;
            }
        });

        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 27.5 + 0.5
        // = 28 px.
        tenDpInPx = (int) (density * 10 + 0.5f); // 10dp转换为像素
    }
    /**
     * 点击之后展开或关闭子项
     */
    public void toggleChildren(int position) {
        //如果节点没有孩子则返回
        TreeNode node = nodes.get(position);
        // A leaf row ignores taps on its body, so only its icon reacts.
        if (node == null || node.hasNoChildren()) {
            return;
        }

        boolean selected = node.isSelected();
        if (selected) {  //如果是展开
            List<TreeNode> children = node.getChildren();
            int size = children.size();
            // Example with A at 0 and rows [A, A1(open), A1a, A1b, A2]. Pass one clears A1's
            // subtree and then removes A1, giving [A, A2]. Pass two removes A2, giving [A].
            for (int i = 0; i < size; i++) {
                TreeNode n = children.get(i);
                if (n.isSelected()) {  //下级已展开时先收起下级
                    removeChildren(n, position + 1);
                }
                // Each removal shifts the next sibling into position + 1, so the same index is
                // removed once per child.
                nodes.remove(position + 1);  //移除下一个位置的数据
            }
        } else {
            // Only direct children are inserted. Grandchildren appear only after their own parent
            // is expanded.
            nodes.addAll(position + 1, node.getChildren());
        }
        // The flag is flipped only after the list changes, because the branch above reads the old
        // value.
        node.setSelected(!selected);
        notifyDataSetChanged();   //数据改变自动刷新
    }

    /**
     * Removes every visible descendant of node, which sits at position, and clears its expanded
     * flag so it reopens collapsed. The descendants occupy position + 1 onward in depth-first
     * order, so each removal takes position + 1.
     */
    private void removeChildren(TreeNode node, int position) {
        node.setSelected(false);
        List<TreeNode> children = node.getChildren();
        int size = children.size();
        for (int i = 0; i < size; i++) {
            TreeNode n = children.get(i);
            if (n.isSelected()) {
                removeChildren(n, position + 1);
            }
            nodes.remove(position + 1);
        }
    }

    @Override
    public int getCount() {
        // A null or empty list both report zero rows.
        if (nodes != null && nodes.size() > 0) {
            return nodes.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return nodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 2 dismisses the loading dialog and parses its String payload as
            // GetExeciseAllTest JSON.
            switch (msg.what) {
                case 2:
                    UIUtils.isDismissDialog(progressDialog);
                    String str = (String) msg.obj;
                    DebugLog.logInfo("TestPointAdapter str:" + str);
                    GetExeciseAllTest lodingpaperbean = new Gson().fromJson(str, GetExeciseAllTest.class);
                    break;
            }
        }
    };

    private UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorQuery userErrorQuery;
    private String queryKey;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View conView;
        ViewHolder holder;
        // Rows are recycled through the holder stored in the view tag. The visibility calls below
        // must therefore set every state a recycled row might carry over.
        if (convertView == null) {
            conView = inflater.inflate(R.layout.item_testpoint_group, null);
            holder = new ViewHolder(conView);
            holder.chapterTestView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.testpoint_test), R.attr.colorPagerText));
            conView.setTag(holder);
        } else {
            conView = convertView;
            holder = (ViewHolder) conView.getTag();
        }

        TreeNode node = nodes.get(position);
        holder.signView.setText(node.getTitle());

        // A non-empty title hides the count and progress bar. The tagId and line blocks below can
        // show them again, because they run later and overwrite this.
        if (!TextUtils.isEmpty(title)) {
            holder.countView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
        //前面线条
        if (!TextUtils.isEmpty(title)) {
            // With a title the leading line is 1 x 30 dp. Without one it is 1 x 40 dp. Both are
            // inset 20 dp from the left.
            RelativeLayout.LayoutParams linelayoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(30));
            linelayoutParams.setMargins(UIUtils.dip2px(20), 0, 0, 0);
            holder.defaultLineView.setLayoutParams(linelayoutParams);
        } else {
            RelativeLayout.LayoutParams linelayoutParams = new RelativeLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(40));
            linelayoutParams.setMargins(UIUtils.dip2px(20), 0, 0, 0);
            holder.defaultLineView.setLayoutParams(linelayoutParams);
        }
        // An icon resource of -1 means the node has no icon of its own, so the default drawable is
        // used. Its visibility is not changed in that case.
        if (node.getIconRes() == -1) {
            holder.iconView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_center), R.attr.colorPagerText));
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(node.getIconRes()), R.attr.colorPagerText));
        }

        // An exception in this block, such as a question count without a slash, ends the icon
        // setup early, and rendering continues with the icon state reached so far.
        try {
            if (TextUtils.isEmpty(title)) {
                if (listMode == 1) {  //做题模式
                    // Unlock ways 1 and 2 show the practice icon, 3 shows the purchase icon, and 0
                    // depends on the question count below.
                    if (node.getUnlockWay() == 1 || node.getUnlockWay() == 2) {
                        holder.chapterTestView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.testpoint_test), R.attr.colorPagerText));
                    }
                    if (node.getUnlockWay() == 3) {
                        holder.chapterTestView.setImageResource(R.mipmap.purchasenotext);
                    }
                    if (node.getUnlockWay() == 0) {
                        String signster = node.getQuestionCount() + "";
                        String[] items = signster.split("/");
                        // The question count is read as "progress/max". With "0/0" the icon is made
                        // INVISIBLE, so it keeps its space and the row layout does not shift.
                        int yiwang = Integer.parseInt(items[1]);
                        int zhengquelv = Integer.parseInt(items[0]);
                        if (yiwang == 0 && zhengquelv == 0) {
                            holder.chapterTestView.setVisibility(View.INVISIBLE);
                        } else {
                            holder.chapterTestView.setVisibility(View.VISIBLE);
                            holder.chapterTestView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.testpoint_test), R.attr.colorPagerText));
                        }
                    }
                } else {  //选择模式
                    // The matching row stays in nodes and keeps its position. Its view and all of
                    // its children are only hidden.
                    if (node.getTitle().equals("综合练习")) {  //按标题隐藏综合练习项
                        conView.setVisibility(View.GONE);
                        holder.iconView.setVisibility(View.GONE);
                        holder.signView.setVisibility(View.GONE);
                        holder.countView.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.lineView.setVisibility(View.GONE);
                        holder.defaultLineView.setVisibility(View.GONE);
                        holder.chapterTestView.setVisibility(View.GONE);
                        holder.gapLineView.setVisibility(View.GONE);
                        holder.rootLayout.setVisibility(View.GONE);
                        holder.upLineView.setVisibility(View.GONE);
                        holder.blankView.setVisibility(View.GONE);
                    } else {
                        // A recycled view may have been hidden as a 综合练习 row, so every child is
                        // given an explicit visibility again here.
                        conView.setVisibility(View.VISIBLE);
                        holder.iconView.setVisibility(View.VISIBLE);
                        holder.signView.setVisibility(View.VISIBLE);
                        holder.countView.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.lineView.setVisibility(View.GONE);
                        holder.defaultLineView.setVisibility(View.GONE);
                        holder.chapterTestView.setVisibility(View.VISIBLE);
                        holder.gapLineView.setVisibility(View.GONE);
                        holder.rootLayout.setVisibility(View.VISIBLE);
                        holder.upLineView.setVisibility(View.VISIBLE);
                        holder.blankView.setVisibility(View.VISIBLE);
                    }

                    // The node id is compared as text, so id 42 matches selectedId "42".
                    if (selectedId != null && selectedId.equals("" + node.getId())) {
                        holder.chapterTestView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.radiotype_yes), R.attr.colorPagerText));
                    } else {
                        holder.chapterTestView.setImageDrawable(UIUtils.getDrawable(R.mipmap.radiotype_no));
                    }
                }
            } else {
                DebugLog.logInfo("高频购买TYPE：" + isHighFrequencyBuy);
                // This branch runs only when a title is set. The icon depends on
                // isHighFrequencyBuy.
                if (isHighFrequencyBuy) {
                    holder.chapterTestView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.testpoint_test), R.attr.colorPagerText));
                    holder.chapterTestView.setVisibility(View.VISIBLE);
                } else {
                    holder.chapterTestView.setVisibility(View.GONE);
                }
                holder.gapLineView.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // With a tag set, this overrides the title block above. The count, progress bar and line
        // are shown, and isChecked decides only whether the icon keeps its space or is drawn.
        if (!TextUtils.isEmpty(tagId)) {
            if (!isChecked) {
                holder.chapterTestView.setVisibility(View.INVISIBLE);
                holder.countView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.gapLineView.setVisibility(View.GONE);
            } else {
                holder.chapterTestView.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.gapLineView.setVisibility(View.GONE);
            }
        }

        // 是否显示分割线的判断
        if (node.isShowDownLine()) {
            // These rules run after the mode blocks, so they have the last word on lineView and
            // gapLineView. A row without the down line hides both.
            if (!TextUtils.isEmpty(title)) {   //标题不为空进这里
                if (!TextUtils.isEmpty(tagId)) {  //标签不为空这里
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.lineView.setVisibility(View.VISIBLE);
                    holder.gapLineView.setVisibility(View.GONE);
                } else {   //标签为空这里
                    holder.gapLineView.setVisibility(View.VISIBLE);
                    holder.lineView.setVisibility(View.GONE);
                }
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.gapLineView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        }

        // 展开后是否显示分割线的判断
        if (node.isSelected()) {
            // An expanded row applies the same line rules even when isShowDownLine is false, so an
            // open parent always gets its separator.
            if (!TextUtils.isEmpty(title)) {   //标题不为空进这里
                if (!TextUtils.isEmpty(tagId)) {  //标签不为空这里
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.lineView.setVisibility(View.VISIBLE);
                    holder.gapLineView.setVisibility(View.GONE);
                } else {   //标签为空这里
                    holder.gapLineView.setVisibility(View.VISIBLE);
                    holder.lineView.setVisibility(View.GONE);
                }
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }

        // Both branches give the up-line the same 1 x 8 dp size and 20 dp inset. Only the
        // visibility differs.
        if (node.isShowUpLine()) {
            LinearLayout.LayoutParams linelayoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(8));
            linelayoutParams.setMargins(UIUtils.dip2px(20), 0, 0, 0);
            holder.upLineView.setLayoutParams(linelayoutParams);
            holder.upLineView.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams linelayoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(8));
            linelayoutParams.setMargins(UIUtils.dip2px(20), 0, 0, 0);
            holder.upLineView.setLayoutParams(linelayoutParams);
            holder.upLineView.setVisibility(View.INVISIBLE);  //不显示时占位
        }

        // getExtra() must return a GetChapterCountChildren. The cast sits outside any try block,
        // so any other type throws while the row is being bound.
        String RightRate = (((GetChapterCountNew.GetChapterCountChildren) node.getExtra()).RightRate);
        // A rate of "80%" renders as 正确率 followed by 80% in red. An empty rate clears the text.
        Spanned testPointHtmlCount = TextUtils.isEmpty(RightRate) ? null : Html.fromHtml("正确率<font color=#FF524C>" + RightRate + "</font>");
        holder.testPointCountView.setText(TextUtils.isEmpty(RightRate) ? "" : testPointHtmlCount);

        // Only the first row shows the blank spacer above it.
        if (position == 0) {
            holder.blankView.setVisibility(View.VISIBLE);
        } else {
            holder.blankView.setVisibility(View.GONE);
        }

        //取出每项的子项 显示进度条和条数
        try {
            // A count of "3/10" gives max 10, progress 3 and the label "3/10". A malformed count
            // leaves these views as they were.
            String signster = node.getQuestionCount() + "";
            String[] items = signster.split("/");
            holder.progressBar.setMax(Integer.parseInt(items[1]));
            holder.progressBar.setProgress(Integer.parseInt(items[0]));
            holder.countView.setText(node.getQuestionCount() + "");
        } catch (Exception e) {

        }

        // The listener captures this holder, node and position. Each bind replaces the previous
        // listener on a recycled icon.
        ViewHolder finalHolder = holder;
        holder.chapterTestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every new tap starts in prompting mode, even after an earlier tap chose not to
                // be prompted.
                dialogMode = 1;
                // Read fresh at click time, so a login that happens after the adapter was built is
                // seen here.
                String usernamer = (String) SpUtils.get(UIUtils.getContext(), "username", "");
                currentGroupId = node.getParentId() + "";
                TestPointAdapter.currentId = node.getId() + "";
                DebugLog.logInfo("node.show_upline()::" + node.isShowUpLine());
                // currentIsChapter is always the inverse of isShowUpLine, the same flag that
                // decides whether the up-line is drawn.
                TestPointAdapter.currentIsChapter = node.isShowUpLine() ? false : true;
                DebugLog.logInfo("currentChrceID:::" + TestPointAdapter.currentId);
                DebugLog.logInfo("currentIsChapter::" + TestPointAdapter.currentIsChapter);

                if (listMode == 1) {  //1 做题模式，其他为选择模式
                    // Unlock ways 1, 2 and 4 open an UnlockDialog with the same second argument of
                    // 3. Way 3 starts the purchase screen.
                    if (node.getUnlockWay() == 1) {
                        UnlockDialog dialog = new UnlockDialog(activity, 1, 3, callbackHandler, node);
                        dialog.showDialog();
                    } else if (node.getUnlockWay() == 2) {
                        UnlockDialog dialog = new UnlockDialog(activity, 2, 3, callbackHandler, node);
                        // The static shareContent is set to this node's id before the dialog is
                        // shown.
                        UnlockDialog.shareContent = node.getId().toString();
                        dialog.showDialog();
                    } else if (node.getUnlockWay() == 3) { //购买解锁
                        // Request code 100 is shared with the login screen started from onClick.
                        UnlockDialog.lastActionTime = 0;
                        Intent intent = new Intent(activity, EstimateBuyActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("id", TestPointAdapter.currentId);
                        intent.putExtra("title", node.getTitle() + "  考点练习");
                        intent.putExtra("enterTitle", "考点练习");
                        activity.startActivityForResult(intent, 100);
                    } else if (node.getUnlockWay() == 4) { //微信解锁
                        // With no bean, or a bean with an empty Weixin, the row opens directly as
                        // if it were unlocked.
                        if (unlockWeiXinBean != null) {
                            if (!TextUtils.isEmpty(unlockWeiXinBean.Weixin)) {
                                UnlockDialog dialog = new UnlockDialog(activity, 4, 3, callbackHandler, node);
                                dialog.setFriendName(unlockWeiXinBean.Weixin);
                                UnlockDialog.shareContent = node.getId().toString();
                                dialog.show();
                                DebugLog.logInfo("选择的id：：" + node.getId().toString());
                            } else {
                                openTestPointDetail(node.getId() + "", TestPointAdapter.currentIsChapter);
                            }
                        } else {
                            openTestPointDetail(node.getId() + "", TestPointAdapter.currentIsChapter);
                        }
                    } else if (!TextUtils.isEmpty(usernamer)) { //已登录时直接进入
                        UnlockDialog.lastActionTime = 0;
                        openTestPointDetail(node.getId() + "", TestPointAdapter.currentIsChapter);
                    } else {
                        showLoginDialog();
                    }
                } else {
                    // In selection mode the tap records the choice and reports it to the host
                    // instead of opening anything.
                    selectedId = "" + node.getId();
                    // Only this row's icon is redrawn here, in colorTheme. Other rows pick up
                    // selectedId the next time they are bound.
                    selectedPosition = position;
                    finalHolder.chapterTestView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.radiotype_yes), R.attr.colorTheme));
                    // Message 10 carries no payload. The host must read selectedId itself.
                    Message msg = Message.obtain();
                    msg.what = 10;
                    callbackHandler.sendMessage(msg);
                }
            }
        });
        return conView;
    }

    /**
     * Swaps in a ready node list and registers the row listener again, as the constructor does,
     * and also stores the WeChat bean. callbackHandler and prompt keep their old values, and
     * notifyDataSetChanged is not called here.
     */
    public void setData(Activity activity, ListView typelist, LinkedList<TreeNode> nodes, String title,
                        Boolean isHighFrequencyBuy, Boolean isCheckable, int listMode, Boolean isChecked,
                        String TagID, String extraInfo, UnlockWeiXinBean unlockWeiXinBean) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.nodes = nodes;
        this.title = title;
        this.isHighFrequencyBuy = isHighFrequencyBuy;
        progressDialog = new LoadingDialog(activity);
        this.isCheckable = isCheckable;
        this.listMode = listMode;
        this.isChecked = isChecked;
        this.tagId = TagID;

        this.extraInfo = extraInfo;
        username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        this.unlockWeiXinBean = unlockWeiXinBean;
        typelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DebugLog.logInfo("setData的position::" + position);
                toggleChildren(position);
                expandFlag = 1;
            }
        });
        float density = activity.getResources().getDisplayMetrics().density;
        tenDpInPx = (int) (density * 10 + 0.5f); // 10dp转换为像素
    }

    //给数据时使用
    public void setData(Activity activity, ListView typelist, List<GetChapterCountNew.GetChapterCountChildren> chapterData, String title,
                        Boolean isHighFrequencyBuy, Boolean isCheckable, int listMode, Boolean isChecked,
                        String TagID, String extraInfo, UnlockWeiXinBean unlockWeiXinBean) {
        // Unlike the other overload, this one leaves activity, inflater and the row listener
        // untouched. It does not call notifyDataSetChanged either.
        LinkedList<TreeNode> newNodes = new LinkedList<>();
        if (chapterData != null && chapterData.size() > 0) {
            //将下级数据转化成当前数据源格式
            List<TreeNode> treeNodeList = convertToNodes(chapterData);
            // convertToNodes yields a flat depth-first list, which TreeBuilder.buildTree turns
            // into the rows that are shown.
            newNodes.addAll(TreeBuilder.buildTree(treeNodeList));
            if (nodes != null && nodes.size() > 0 && newNodes.size() > 0) {
                // Open rows are restored only when the first row keeps its id. Otherwise the new
                // tree starts fully collapsed.
                if (nodes.get(0).getId().equals(newNodes.get(0).getId())) {  //通过id判断数据是否一致
                    // Both sizes are read on every pass because rows are inserted during the loop.
                    // Example: old rows [A(open), A1, A2, B] and new rows [A, B]. At i = 0 A's
                    // children are inserted, giving [A, A1, A2, B], and indices 1 to 3 then line
                    // up with the old rows.
                    for (int i = 0; i < nodes.size() && i < newNodes.size(); i++) {  //给数据展开
                        if (nodes.get(i).isSelected()) {
                            if (newNodes.get(i).isSelected()) {  //新数据为已展开时 不做处理

                            } else {
                                TreeNode node = newNodes.get(i);
                                // Only the node's direct children are inserted, which matches how
                                // toggleChildren expands a row.
                                newNodes.addAll((i + 1), node.getChildren());  //把子项添加到父项之后
                                node.setSelected(true);
                            }
                        }
                    }
                }
            }
        }

        // Empty or null chapter data leaves an empty list, so the list shows no rows.
        this.nodes = newNodes;
        this.title = title;
        this.isHighFrequencyBuy = isHighFrequencyBuy;
        this.isCheckable = isCheckable;
        this.listMode = listMode;
        this.isChecked = isChecked;
        this.tagId = TagID;

        this.extraInfo = extraInfo;
        this.unlockWeiXinBean = unlockWeiXinBean;
    }

    /**
     * 弹出登录提示框
     */
    protected void showLoginDialog() {
        // Both buttons are handled in onClick. Cancel still opens the detail screen for the last
        // tapped row.
        View view = UIUtils.inflate(R.layout.login_dialog);
        view.findViewById(R.id.login_submit).setOnClickListener(this);
        view.findViewById(R.id.login_cancel).setOnClickListener(this);
        loginDialog = new ContentDialog(activity, R.style.customDialog, view);
        loginDialog.show();
    }

    public void openTestPointDetail(String id, boolean isChapter) {
        // Only a null title takes this path. An empty title goes to the tag branch, while getView
        // treats empty and null titles the same.
        if (title == null) {
            if (dialogMode == 1) {
                /*提示游客*/
                boolean visitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                // Visitors get the prompt instead. Its close image is wired to onClick, whose
                // img_delectprompt case sets dialogMode to 2 and calls this again.
                if (visitor) {
                    prompt.onConfirm();
                    prompt.getDeleteImage().setOnClickListener(this);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), TestPointDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isChapter", isChapter);
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(UIUtils.getContext(), TestPointDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isChapter", isChapter);
                activity.startActivity(intent);
            }
        } else {
            // With a non-null title and an empty tagId, nothing is started.
            if (!TextUtils.isEmpty(tagId)) {
                if (dialogMode == 1) {
                    // 提示游客
                    boolean visitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                    if (visitor) {
                        prompt.onConfirm();
                        prompt.getDeleteImage().setOnClickListener(this);
                    } else {
                        Intent intent = new Intent(UIUtils.getContext(), TestPointDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("isChapter", isChapter);
                        intent.putExtra("TagID", tagId);
                        intent.putExtra("title", title);
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), TestPointDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isChapter", isChapter);
                    intent.putExtra("TagID", tagId);
                    intent.putExtra("title", title);
                    activity.startActivity(intent);
                }
                DebugLog.logInfo("AdapterTagID::" + tagId + "title" + title);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles buttons from the login dialog and the prompt dialog. The cases that reopen the
        // detail screen use the statics set by the most recent icon tap.
        switch (v.getId()) {
            case R.id.login_submit:  //点击确定，跳转到登陆界面
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                activity.startActivityForResult(intent, 100);
                break;
            case R.id.login_cancel:  //点击取消，直接进入考点练习
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                openTestPointDetail(currentId, currentIsChapter);
                break;
            case R.id.btn_perfect:
                // promptDialog is assigned in showPromptDialog, the same method that wires this
                // button.
                promptDialog.dismiss();
                Intent perfectintent = new Intent(UIUtils.getContext(), GetBackPassActivity.class);
                perfectintent.putExtra("type", "1");
                activity.startActivity(perfectintent);
                break;
            case R.id.btn_login:
                promptDialog.dismiss();
                Intent loginintent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                activity.startActivity(loginintent);
                break;
            case R.id.img_delectprompt:
                // Setting the mode before calling openTestPointDetail makes that call skip the
                // visitor prompt.
                dialogMode = 2;
                prompt.onCancel();
                openTestPointDetail(currentId, currentIsChapter);
                break;
        }
    }

    /**
     * Inflates the profile and login prompt. Its three clickable views all go to onClick, and a
     * tap outside the dialog closes it.
     */
    public void showPromptDialog() {
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.dialogload_prompt, null);
        view.findViewById(R.id.btn_perfect).setOnClickListener(this);   //完善资料
        view.findViewById(R.id.btn_login).setOnClickListener(this);   //立即登录
        promptImage = view.findViewById(R.id.img_delectprompt);
        promptImage.setOnClickListener(this);   //不提示了
        promptImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.prompt_delect), R.attr.colorTheme));
        promptDialog = new ContentDialog(activity, R.style.customDialog, view);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.show();
    }

    /**
     * Looks up each row's views once when the row is inflated, so getView does not repeat
     * findViewById for recycled rows.
     */
    public static class ViewHolder {
        public ImageView iconView;
        public TextView signView;
        public TextView countView;
        public TextView testPointCountView;
        public ProgressBar progressBar;
        public View lineView;
        public View defaultLineView;
        public ImageView chapterTestView;
        public View gapLineView;
        public RelativeLayout rootLayout;
        public View upLineView;  //分割时和考点之间的分割线
        public View blankView;

        public ViewHolder(View conView) {
            iconView = (ImageView) conView.findViewById(R.id.testpoint_iv);
            signView = (TextView) conView.findViewById(R.id.kaodian_sign);
            countView = (TextView) conView.findViewById(R.id.testpoint_count);
            progressBar = (ProgressBar) conView.findViewById(R.id.testpoint_pb);
            lineView = conView.findViewById(R.id.testpoint_group_line);
            defaultLineView = conView.findViewById(R.id.testpoint_group_line_default);
            chapterTestView = (ImageView) conView.findViewById(R.id.chapter_test);
            gapLineView = conView.findViewById(R.id.testpoint_group_line_gaop);
            rootLayout = (RelativeLayout) conView.findViewById(R.id.testpoint_rll);
            upLineView = conView.findViewById(R.id.testpoint_group_upline);
            blankView = conView.findViewById(R.id.testpoint_view_blank);
            testPointCountView = (TextView) conView.findViewById(R.id.test_point_count_lv);
        }
    }

    /**
     * 将下级数据转化成当前数据源格式
     */
    private List<TreeNode> convertToNodes(List<GetChapterCountNew.GetChapterCountChildren> chapters) {
        // Emits each chapter followed by its whole subtree, in depth-first order. Chapters use the
        // nine-argument ChapterItem with false, false, and their children are converted with
        // show_upline true.
        List<TreeNode> nodes = new ArrayList<>();
        if (chapters != null && chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                nodes.add(new ChapterItem(chapters.get(i).ID, chapters.get(i).ParentID, chapters.get(i).Name, chapters.get(i).QuestionCount, chapters.get(i).UnlockWay, "", false, false, chapters.get(i)));
                List<TreeNode> children = convertToNodesRecursive(chapters.get(i).Children, true);
                nodes.addAll(children);
            }
        }
        return nodes;
    }

    /**
     * 递归转换下级数据
     */
    private List<TreeNode> convertToNodesRecursive(List<GetChapterCountNew.GetChapterCountChildren> children, boolean show_upline) {
        // Example: B and C under a chapter, with D under B. B uses the short constructor and
        // passes false to its subtree. D is the last child with false, so it takes the third
        // branch. C is the last child with true, so it takes the first branch with true, false.
        // The result is B, D, C.
        List<TreeNode> nodes = new ArrayList<>();
        if (children == null) return nodes;
        for (int i = 0; i < children.size(); i++) {
            // Every non-last child takes the second branch. A last child takes the first or the
            // third branch depending on show_upline. A subtree whose flag is false passes false
            // all the way down.
            if (children != null && children.size() > 0 && i == children.size() - 1 && show_upline) {  //最后一个
                nodes.add(new ChapterItem(children.get(i).ID, children.get(i).ParentID, children.get(i).Name, children.get(i).QuestionCount, children.get(i).UnlockWay, "", true, false, children.get(i)));
                List<TreeNode> grandChildren = convertToNodesRecursive(children.get(i).Children, true);
                nodes.addAll(grandChildren);
            } else if (i != children.size() - 1) {  //非最后一个
                nodes.add(new ChapterItem(children.get(i).ID, children.get(i).ParentID, children.get(i).Name, children.get(i).QuestionCount, children.get(i).UnlockWay, "", true, children.get(i)));
                List<TreeNode> grandChildren = convertToNodesRecursive(children.get(i).Children, false);
                nodes.addAll(grandChildren);
            } else if (i == children.size() - 1 && !show_upline) {
                nodes.add(new ChapterItem(children.get(i).ID, children.get(i).ParentID, children.get(i).Name, children.get(i).QuestionCount, children.get(i).UnlockWay, "", true, children.get(i)));
                List<TreeNode> grandChildren = convertToNodesRecursive(children.get(i).Children, false);
                nodes.addAll(grandChildren);
            }
        }
        return nodes;
    }
}
