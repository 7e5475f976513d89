/*
 * Drives a two-level list of chapters and their sections and turns a tap on a row's action button
 * into a question-page request whose result opens the practice screen. Both row kinds build the
 * same JSON query, store it with its URL in shared fields and send it through HttpTask to
 * responseHandler. The handler parses the reply and either opens the test paper or, for a visitor
 * in wrong-question mode with the stored prompt flag set, shows a prompt dialog. Closing that
 * dialog through its close icon sets promptState to 2 and repeats the request from the remembered
 * chapterId and sectionId, so that reply opens the test paper directly.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.activity.GetBackPassActivity;
import app.miteren.cn.activity.WrongExeciseActivity;
import app.miteren.cn.activity.WrongExeciseChangeDetailActivity;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.UserErrorGetPageQuestion;
import app.miteren.cn.bean.WrongChapterInfo;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

/**
 * The adapter is also the click listener for the three controls of the prompt dialog built in
 * showPromptDialog.
 */
public class WrongExerciseExpandAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private final int mode = 1;
    /**
     * Chapter and section of the most recent tap, read back by the close-icon branch of onClick to
     * rebuild the request; either may be null.
     */
    String chapterId;
    String sectionId;
    /**
     * 1 lets a successful reply show the visitor prompt; 2 is set when the prompt is closed, so
     * the repeated request skips it.
     */
    public int promptState = 1;
    private Context context;
    private WrongChapterInfo chapterInfo;
    private WrongChapterInfo sectionInfo;
    private ExpandableListView listView;
    private String subjectId;
    /**
     * Chooses the endpoint and the labels: null means wrong questions, "collect" means
     * collections, and any other value is sent to the notes endpoint.
     */
    private String category;//错题传null
    private ContentDialog promptDialog;
    private ImageView promptImage;
    private LoadingDialog loadingDialog;//数据加载时弹出的对话框
    private String username;
    /**
     * The last request body and URL are kept so openTestPaper can hand them to the practice
     * screen.
     */
    private String requestJson;
    private String requestUrl;

    /**
     * The context must be an Activity, because the loading dialog is built from it by cast; a
     * missing username is read as "".
     */
    public WrongExerciseExpandAdapter(WrongExeciseActivity context, ExpandableListView listView,
                                      WrongChapterInfo chapterInfo, WrongChapterInfo sectionInfo, String subjectId, String category) {
        this.context = context;
        this.listView = listView;
        this.chapterInfo = chapterInfo;
        this.sectionInfo = sectionInfo;
        this.subjectId = subjectId;
        this.category = category;
        loadingDialog = new LoadingDialog((Activity) this.context);
        username = (String) SpUtils.get(UIUtils.getContext(), "username", "");

    }
    /**
     * Same setup as the other constructor, but the Activity is passed straight to the loading
     * dialog.
     */
    public WrongExerciseExpandAdapter(WrongExeciseChangeDetailActivity context, ExpandableListView listView,
                                      WrongChapterInfo chapterInfo, WrongChapterInfo sectionInfo, String subjectId, String category) {
        this.context = context;
        this.listView = listView;
        this.chapterInfo = chapterInfo;
        this.sectionInfo = sectionInfo;
        this.subjectId = subjectId;
        this.category = category;
        loadingDialog = new LoadingDialog(context);
        username = (String) SpUtils.get(UIUtils.getContext(), "username", "");

    }

    @Override
    public int getGroupCount() {//多少个父条目
        // A null or empty chapter list shows no groups.
        if (chapterInfo.Data != null && chapterInfo.Data.size() > 0) {
            return chapterInfo.Data.size();
        } else {
            return 0;
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {//某一个父条目有多少个子条目
        // groupPosition is not consulted, so every chapter reports the same section list and the
        // same count.
        if (sectionInfo.Data != null && sectionInfo.Data.size() > 0) {
            return sectionInfo.Data.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {//父条目对应的数据Bean
        // Assumes chapterInfo.Data is non-null; getGroupCount returns 0 otherwise, so the list
        // never asks.
        return chapterInfo.Data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {//某个父条目下某个子条目的Bean
        return sectionInfo.Data.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取父条目视图
     *
     * @param isExpanded    是否展开
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Group rows reuse the child layout and holder, so each field the child binding changes
        // must be set again here.
        WrongExerciseHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_wrong_execise_elv, null);

            holder = new WrongExerciseHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WrongExerciseHolder) convertView.getTag();
        }
        // The upper connector is hidden but still sized to 1 x 8 dp, so it keeps its space in the
        // row.
        holder.groupUpLine.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(8));
        holder.groupUpLine.setLayoutParams(layoutParams);
        // The lower connector shows only when there are sections and the group is expanded; the
        // collapsed check below overrides the first choice.
        if (sectionInfo.Data != null && sectionInfo.Data.size() > 0) {
            holder.groupLine.setVisibility(View.VISIBLE);
        } else {
            holder.groupLine.setVisibility(View.GONE);
        }
        if (!isExpanded) {
            holder.groupLine.setVisibility(View.GONE);
        }
        holder.imageView.setSelected(isExpanded);
        holder.signView.setText(chapterInfo.Data.get(groupPosition).Name + "");
        Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.drawable.test_point),
                R.attr.colorPagerText);
        holder.imageView.setImageDrawable(drawable);
        holder.countView.setText(chapterInfo.Data.get(groupPosition).Count + "道");
        // Only "note" relabels the button; other categories keep the layout's own text.
        if (category != null && category.equals("note")) {
            holder.doView.setText("查看");
        }
        holder.doView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each new tap resets the prompt gate, so a reply to it may show the visitor
                // prompt again.
                promptState = 1;
                loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                requestUrl = "";
                // Endpoint by category, for example null gives UserError/GetPageQuestion and
                // "collect" gives UserCollect/GetPageQuestion.
                if (category == null) {
                    requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetPageQuestion";
                }else if (category.equals("collect")) {
                    requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserCollect/GetPageQuestion";
                }else {
                    requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserNotes/GetPageQuestion";
                }
                final UserErrorGetPageQuestion userErrorGetPageQuestion = new UserErrorGetPageQuestion();
                UserErrorGetPageQuestion.UserErrorGetPageData userErrorGetPage =
                        new UserErrorGetPageQuestion.UserErrorGetPageData();
                UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorGetPageInfo errorGetPageInfo =
                        new UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorGetPageInfo();
                UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorQuery query =
                        new UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorQuery();
                // Always asks for page 1 with 30 questions.
                errorGetPageInfo.setCurrentPage(1);
                errorGetPageInfo.setPageSize(30);
                // 记下所点章节，提示框关闭后按它重新请求
                chapterId = chapterInfo.Data.get(groupPosition).Id;
                sectionId = null;
                query.setChapterID(chapterInfo.Data.get(groupPosition).Id);
                // A chapter without Id widens the query to the whole subject, and the null
                // chapterId stored above makes the prompt's retry do the same.
                if (chapterInfo.Data.get(groupPosition).Id == null) {
                    query.setSubjectID(subjectId);
                }
                query.setUsername(username);
                userErrorGetPage.setPageInfo(errorGetPageInfo);
                userErrorGetPage.setQuery(query);
                userErrorGetPageQuestion.setData(userErrorGetPage);
                requestJson = userErrorGetPageQuestion.ToJSONSerialize();
                DebugLog.logInfo("WrongExeAdapter json:" + requestJson);

                // The reply reaches responseHandler, which only reacts to message code 1.
                new HttpTask(UIUtils.getContext(), responseHandler, requestUrl, requestJson, 1).execute();
            }

        });
        return convertView;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {//父条目展开时调用，并一次只展开一个父条目
        // For each other group index, collapses it when the group at groupPosition is expanded,
        // leaving at most the tapped chapter open.
        for (int i = 0; i < chapterInfo.Data.size(); i++) {//遍历所有父条目
            //如果某个父条目不是当前展开条目，则将其合闭起来
            if (groupPosition != i && listView.isGroupExpanded(groupPosition)) {
                listView.collapseGroup(i);
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {//子条目是否可以被选择
        return true;//所有子条目可被选择
    }

    /**
     * 获取子条目视图
     *
     * @param isLastChild   是否为当前父条目的最后一个子条目
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        WrongExerciseHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_wrong_execise_elv, null);
            holder = new WrongExerciseHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WrongExerciseHolder) convertView.getTag();
        }
        // Child rows hide the upper line; the group-only connector is left as the layout defines
        // it.
        holder.upLine.setVisibility(View.GONE);
        holder.signView.setText(sectionInfo.Data.get(childPosition).Name);
        holder.countView.setText(sectionInfo.Data.get(childPosition).Count + "道");
        Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_center),
                R.attr.colorPagerText);
        holder.imageView.setImageDrawable(drawable);
        // The connector under a child is dropped after the last section, so the line stops at the
        // end of the group.
        if (isLastChild) {
            holder.groupLine.setVisibility(View.GONE);
        } else {
            holder.groupLine.setVisibility(View.VISIBLE);
        }
        if (category != null && category.equals("note")) {
            holder.doView.setText("查看");
        }
        holder.doView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptState = 1;
                loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                requestUrl = "";
                if (category == null) {
                    requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetPageQuestion";
                }else if (category.equals("collect")) {
                    requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserCollect/GetPageQuestion";
                }else {
                    requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserNotes/GetPageQuestion";
                }

                final UserErrorGetPageQuestion userErrorGetPageQuestion = new UserErrorGetPageQuestion();
                UserErrorGetPageQuestion.UserErrorGetPageData userErrorGetPage =
                        new UserErrorGetPageQuestion.UserErrorGetPageData();
                UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorGetPageInfo errorGetPageInfo =
                        new UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorGetPageInfo();
                UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorQuery query =
                        new UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorQuery();
                errorGetPageInfo.setCurrentPage(1);
                errorGetPageInfo.setPageSize(30);
                // Example: a section whose Id is empty under chapter "c" stores chapterId "c",
                // while a section with Id "s" stores chapterId null and sectionId "s".
                chapterId = TextUtils.isEmpty(sectionInfo.Data.get(childPosition).Id)
                        ? chapterInfo.Data.get(groupPosition).Id : null;
                sectionId = sectionInfo.Data.get(childPosition).Id;
                // An empty section Id falls back to its chapter, so the server still gets a key to
                // filter on.
                if (TextUtils.isEmpty(sectionInfo.Data.get(childPosition).Id)) {//二级节点没有Id时按章节查询
                    query.setChapterID(chapterInfo.Data.get(groupPosition).Id);
                }
                // The section Id is sent even when empty or null; the chapter set just above
                // carries the filter in that case.
                query.setSectionID(sectionInfo.Data.get(childPosition).Id);

                query.setUsername(username);
                userErrorGetPage.setPageInfo(errorGetPageInfo);
                userErrorGetPage.setQuery(query);
                userErrorGetPageQuestion.setData(userErrorGetPage);
                requestJson = userErrorGetPageQuestion.ToJSONSerialize();
                DebugLog.logInfo("WrongExeAdapter json:" + requestJson);

                new HttpTask(UIUtils.getContext(), responseHandler, requestUrl, requestJson, 1).execute();
            }

        });
        return convertView;
    }

    /**
     * Neither setter refreshes the list, so the caller must notify the adapter after swapping
     * data.
     */
    public void setChapterInfo(WrongChapterInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public void setSectionInfo(WrongChapterInfo sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    /**
     * Holds the row views shared by group and child rows; both inflate item_wrong_execise_elv.
     */
    class WrongExerciseHolder {
        public TextView signView;
        public TextView countView;
        public TextView doView;
        public ImageView imageView;
        public View upLine;
        public View groupLine;
        public View groupUpLine;

        public WrongExerciseHolder(View itemView) {
            signView = (TextView) itemView.findViewById(R.id.wrong_exe_sign);
            countView = (TextView) itemView.findViewById(R.id.wrong_count);
            doView = (TextView) itemView.findViewById(R.id.wrong_do);
            upLine = itemView.findViewById(R.id.wrong_exe_upline);
            groupLine = itemView.findViewById(R.id.wrong_exe_group_line);
            imageView = (ImageView) itemView.findViewById(R.id.wrong_image);
            // The button background is tinted once per inflated view, so recycled rows keep it.
            doView.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.linianzhenti_exeise),
                    R.attr.colorPagerText));
            groupUpLine = itemView.findViewById(R.id.err_group_upline);
        }
    }

    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The loading dialog is closed before parsing, so it does not stay open when
                    // parsing fails.
                    UIUtils.isDismissDialog(loadingDialog);
                    String str = (String) msg.obj;
                    DebugLog.logInfo("WrongExpandAdapter str:" + str);
                    try {
                        GetExeciseAllTest getExeciseAllTest = new Gson().fromJson(str, GetExeciseAllTest.class);
                        // A non-zero ResultCode is ignored, leaving the user on the list with no
                        // message.
                        if (getExeciseAllTest.ResultCode == 0) {
                            // This local string shadows the int field; the field is reached
                            // through the outer-class reference below.
                            String promptState = (String) SpUtils.get(UIUtils.getContext(), "ErrordiologPrompt", "");
                            Boolean userState = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                            // The prompt appears only when the gate is 1, the category is null,
                            // the stored flag is "1" and the user is a visitor; every other case
                            // opens the test paper.
                            if (WrongExerciseExpandAdapter.this.promptState == 1) {
                                if (category == null && promptState.equals("1")) {
                                    if (userState) {
                                        showPromptDialog();
                                    } else {
                                        openTestPaper(getExeciseAllTest);
                                    }
                                } else {
                                    openTestPaper(getExeciseAllTest);
                                }
                            } else {
                                openTestPaper(getExeciseAllTest);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure, including a null reply body, ends in a short
                        // load-failure toast.
                        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                    }


                    break;
            }
        }
    };

    /**
     * Picks the mode code and title from category, for example "collect" gives mode 4 and "我的收藏";
     * an unknown category keeps mode 2 and a null title.
     */
    public void openTestPaper(GetExeciseAllTest getExeciseAllTest) {
        int mode = 2;
        String ModeName = null;
        if (category == null) {
            ModeName = "错题练习";
            mode = 2;
        } else if (category.equals("collect")) {
            ModeName = "我的收藏";
            mode = 4;

        } else if (category.equals("note")) {
            ModeName = "我的笔记";
            mode = 8;

        }
        // Uses requestJson and requestUrl from the request that produced this reply, so they must
        // not be overwritten before the reply arrives.
        NewTestPaperActivity.start((Activity) context, getExeciseAllTest, requestJson, requestUrl, mode, PracticeType.ERRORPRACTICE, new String[]{ModeName});
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Builds the prompt from its own layout and wires its two buttons and close icon to this
     * adapter's onClick.
     */
    protected void showPromptDialog() {
        View v = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.dialogload_prompt, null);
        View btn_perfect = v.findViewById(R.id.btn_perfect);
        btn_perfect.setOnClickListener(this);
        View btn_login = v.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        promptImage = (ImageView) v.findViewById(R.id.img_delectprompt);
        promptImage.setOnClickListener(this);
        promptImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.prompt_delect),
                R.attr.colorTheme));
        // The dialog is kept in promptDialog so onClick can dismiss it; tapping outside also
        // cancels it without a retry.
        promptDialog = new ContentDialog(context, R.style.customDialog, v);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses the prompt and opens GetBackPassActivity with type "1".
            case R.id.btn_perfect:
                promptDialog.dismiss();
                Intent regIntent = new Intent(UIUtils.getContext(), GetBackPassActivity.class);
                regIntent.putExtra("type", "1");
                context.startActivity(regIntent);
                break;
            // Dismisses the prompt and opens the password login screen.
            case R.id.btn_login:
                promptDialog.dismiss();
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                context.startActivity(intent);
                break;
            // Closing the prompt repeats the last query with promptState 2, so that reply goes
            // straight to the test paper.
            case R.id.img_delectprompt:
                promptDialog.dismiss();
                promptState = 2;
                requestUrl = "";
                if (category == null) {
                    requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetPageQuestion";
                }else if (category.equals("collect")) {
                    requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserCollect/GetPageQuestion";
                }else {
                    requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserNotes/GetPageQuestion";
                }
                final UserErrorGetPageQuestion userErrorGetPageQuestion = new UserErrorGetPageQuestion();
                UserErrorGetPageQuestion.UserErrorGetPageData userErrorGetPage =
                        new UserErrorGetPageQuestion.UserErrorGetPageData();
                UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorGetPageInfo errorGetPageInfo =
                        new UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorGetPageInfo();
                UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorQuery query =
                        new UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorQuery();
                errorGetPageInfo.setCurrentPage(1);
                // The retry asks for 20 questions per page, not the 30 used on the first tap.
                errorGetPageInfo.setPageSize(20);
                // The stored chapter and section of the last tap are queried. With neither, the
                // request is widened to the whole subject.
                query.setChapterID(chapterId);
                if (sectionId != null) {
                    query.setSectionID(sectionId);
                } else if (chapterId == null) {
                    query.setSubjectID(subjectId);
                }
                query.setUsername(username);
                userErrorGetPage.setPageInfo(errorGetPageInfo);
                userErrorGetPage.setQuery(query);
                userErrorGetPageQuestion.setData(userErrorGetPage);
                requestJson = userErrorGetPageQuestion.ToJSONSerialize();
                DebugLog.logInfo("WrongExeAdapter json:" + requestJson);

                // Unlike a row tap, the retry shows no loading dialog before sending.
                new HttpTask(UIUtils.getContext(), responseHandler, requestUrl, requestJson, 1).execute();
                break;
        }
    }
}
