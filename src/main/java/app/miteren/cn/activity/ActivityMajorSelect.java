/*
 * Lets the user pick a major from a three-level tree of STExamsBean.Data.Children passed in as the
 * serializable extra "dataChildren": top-level categories, level-two groups, and leaf majors. The
 * tree is flattened into a sectioned ListView, where group rows act as headers, alongside a
 * horizontal strip and a popup grid of the top-level categories. Scrolling the list updates a
 * floating header and selects the matching strip item, while tapping the strip or grid jumps the
 * list, with both paths going through selectedId and runnables posted on scrollHandler. Search
 * filters leaves by name and sets searchMode to 1. Tapping a leaf stores its ID under "examId",
 * then opens MainActivity and finishes.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.MajorAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.STExamsBean;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.HorizontalListView;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.ScreenSize;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityMajorSelect extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    //弹出的popwindow
    private PopupWindow mPopWindow;
    private LinearLayout arrowLayout;
    private RelativeLayout emptyLayout;
    private ListView majorListView;
    private MajorListAdapter majorAdapter;
    private List<STExamsBean.Data.Children> dataChildren;
    private List<STExamsBean.Data.Children> categoryItems;
    private List<STExamsBean.Data.Children> flatItems;
    //分类的list，boolean，title为true，item为false
    private List<Boolean> titleFlags;
    private List<STExamsBean.Data.Children> leafItems;
    private TextView titleText;
    //当前title索引
    private int currentTitleIndex = 0;
    //搜索返回的列表，boolean：title为true，item为false
    private List<STExamsBean.Data.Children> searchResultItems;
    private List<Boolean> searchTitleFlags;
    private TextView searchActionText;
    private EditText searchEdit;
    private ImageView backButton;
    private android.widget.LinearLayout horizontalContainer;
    private ImageView searchIcon;
    private MajorAdapter horizontalAdapter;
    //自定义的水平listview
    private HorizontalListView horizontalList;
    private InputMethodManager inputMethodManager;
    private boolean imeActive;
    private GridView categoryGrid;
    private TextView gridTitleView;
    private CategoryGridAdapter gridAdapter;


    @Override
    protected void initNetData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_major_select;
    }

    @Override
    public void initUiAndListener() {
        // The arrow layout opens or closes the category popup, and the back image and the
        // right-hand title text (the search action) are the other two clicks handled in onClick.
        arrowLayout = (LinearLayout) findViewById(R.id.ll_major_select_jiantou);
        arrowLayout.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.zhuanyeitem_majortitle_text);
        majorListView = (ListView) findViewById(R.id.lv_major);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_zhuanye_no);
        horizontalList = (HorizontalListView) findViewById(R.id.hs);
        searchActionText = (TextView) findViewById(R.id.textview_sousuotitle_right);
        searchEdit = (EditText) findViewById(R.id.et_sousuo_context);
        horizontalContainer = (LinearLayout) findViewById(R.id.ll_HorizontalScroll);
        backButton = (ImageView) findViewById(R.id.imageview_sousuotitle_back);
        searchIcon = (ImageView) findViewById(R.id.sousuo_iv);
        searchIcon.setImageDrawable(
                UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.sousuo_magnifier), R.attr.colorTheme));
        backButton.setOnClickListener(this);
        searchActionText.setOnClickListener(this);


        // All six lists are created before loading, so the adapters and onClick never see null
        // lists even when the intent extra yields no entries.
        flatItems = new ArrayList<>();
        titleFlags = new ArrayList<>();
        categoryItems = new ArrayList<>();
        leafItems = new ArrayList<>();
        searchTitleFlags = new ArrayList<>();
        searchResultItems = new ArrayList<>();

        // Used in several places to hide the soft keyboard whenever the user scrolls, taps the
        // strip, opens the popup, or runs a search.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        loadDataChildren();
    }

    /**
     * Fills the flat list and its parallel flag list from the intent extra, sets up both adapters,
     * and attaches the scroll listener that drives the floating header.
     */
    private void loadDataChildren() {
        try {
            // Unchecked cast of the serialized extra; the list is expected to hold top-level nodes
            // whose Children are groups whose Children are leaves.
            dataChildren = (List<STExamsBean.Data.Children>) getIntent().getSerializableExtra("dataChildren");
            DebugLog.logInfo("传递的值dataChildren::" + dataChildren.size() + "值：" + dataChildren.toString());
            if (dataChildren.size() > 0 && dataChildren != null) {
                emptyLayout.setVisibility(View.GONE);
                // Example: one top node whose groups are G1 (leaves L1, L2) and G2 (leaf L3) gives
                // flatItems [G1, L1, L2, G2, L3], titleFlags [true, false, false, true, false],
                // categoryItems [G1, G2] and leafItems [L1, L2, L3]. flatItems and titleFlags must
                // stay the same length and in step, because rows are read by index from both.
                for (int i = 0; i < dataChildren.size(); i++) {
                    for (int j = 0; j < dataChildren.get(i).Children.size(); j++) {
                        flatItems.add(dataChildren.get(i).Children.get(j));
                        categoryItems.add(dataChildren.get(i).Children.get(j));
                        titleFlags.add(true);

                        for (int m = 0; m < dataChildren.get(i).Children.get(j).Children.size(); m++) {
                            flatItems.add(dataChildren.get(i).Children.get(j).Children.get(m));
                            titleFlags.add(false);
                            leafItems.add(dataChildren.get(i).Children.get(j).Children.get(m));
                        }
                    }
                }
                // The adapter keeps references to flatItems and titleFlags rather than copies, and
                // setData later swaps it between these lists and the search result lists.
                majorAdapter = new MajorListAdapter(this, flatItems, titleFlags);
                majorListView.setAdapter(majorAdapter);
                // The strip shows only the top-level nodes, so a strip position is also an index
                // into dataChildren.
                horizontalAdapter = new MajorAdapter(this, dataChildren);
                horizontalList.setAdapter(horizontalAdapter);
                horizontalList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        imeActive = inputMethodManager.isActive();
                        if (imeActive) {
                            inputMethodManager.hideSoftInputFromWindow(searchActionText.getWindowToken(), 0);
                        }
                        return false;
                    }
                });
                horizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        //选中item
                        horizontalAdapter.setSelectedPosition(position);
                        horizontalAdapter.notifyDataSetChanged();
                        //找到位置
                        selectedId = dataChildren.get(position).ID;
                        //专业跳转
                        scrollListToSelection();
                    }
                });
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        // Keeps the floating header in step with the list: it names the group of the first visible
        // row, and in full-list mode it also moves the strip selection to that group's top-level
        // category.
        majorListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change, including the start of a drag, hides the keyboard.
                imeActive = inputMethodManager.isActive();
                if (imeActive) {
                    inputMethodManager.hideSoftInputFromWindow(searchActionText.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                DebugLog.logInfo("firstVisibleItem:" + firstVisibleItem);
                DebugLog.logInfo("visibleItemCount:" + visibleItemCount);
                DebugLog.logInfo("totalItemCount:" + totalItemCount);
                // searchMode 0 reads the full flatItems and titleFlags; searchMode 1 reads
                // searchResultItems and searchTitleFlags.
                if (searchMode == 0) {
                    if (firstVisibleItem < flatItems.size() && visibleItemCount > 0) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
                        //设置头部title的最大位置移动距离
                        View sencondView = view.getChildAt(1);
                        // When the row after the first visible one is a header, the floating
                        // header is shifted up by that row's top minus its height. For example, a
                        // top of 40 and a height of 60 give a margin of -20, so the next header
                        // appears to push the current one up. Otherwise the margin stays 0.
                        int marginttop = 0;
                        //内容中相关内容的下一个，是父标题或者不是是子标题来进行相关变化
                        if (flatItems.get(firstVisibleItem + 1).isTitle()) {
                            marginttop = sencondView.getTop() - sencondView.getHeight();
                        }
                        // A header row at the top is shown directly in the floating header.
                        if (titleFlags.get(firstVisibleItem)) {
                            currentTitleIndex = firstVisibleItem;
                            titleText.setText(flatItems.get(currentTitleIndex).Name);
                            layoutParams.setMargins(0, marginttop, 0, 0);
                            titleText.setLayoutParams(layoutParams);

                            // Here selectedId becomes the title's top-level parent ID, which the
                            // grid runnable looks up in dataChildren.
                            selectedId = flatItems.get(currentTitleIndex).ParentID;
                            startGridScroll();
                        } else {
                            // A leaf row at the top: its ParentID is matched against every group
                            // ID to find the group name for the header, and selectedId is set to
                            // that group's top-level ID so the strip follows.
                            for (int i = 0; i < dataChildren.size(); i++) {
                                for (int j = 0; j < dataChildren.get(i).Children.size(); j++) {
                                    if (flatItems.get(firstVisibleItem).ParentID.equals(dataChildren.get(i).Children.get(j).ID)) {
                                        titleText.setText(dataChildren.get(i).Children.get(j).Name);
                                        layoutParams.setMargins(0, marginttop, 0, 0);
                                        titleText.setLayoutParams(layoutParams);

                                        selectedId = dataChildren.get(i).ID;
                                        startGridScroll();
                                    }
                                }
                            }
                        }
                    }
                } else if (searchMode == 1) {
                    if (firstVisibleItem < searchResultItems.size() && visibleItemCount > 0) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
                        //设置头部title的最大位置移动距离
                        View sencondView = view.getChildAt(1);
                        int marginttop = 0;
                        //内容中相关内容的下一个，是父标题或者不是是子标题来进行相关变化
                        if (searchResultItems.get(firstVisibleItem + 1).isTitle()) {
                            marginttop = sencondView.getTop() - sencondView.getHeight();
                        }
                        if (searchTitleFlags.get(firstVisibleItem)) {
                            currentTitleIndex = firstVisibleItem;
                            titleText.setText(searchResultItems.get(currentTitleIndex).Name);
                            layoutParams.setMargins(0, marginttop, 0, 0);
                            titleText.setLayoutParams(layoutParams);
                        } else {
                            for (int i = 0; i < dataChildren.size(); i++) {
                                for (int j = 0; j < dataChildren.get(i).Children.size(); j++) {
                                    if (searchResultItems.get(firstVisibleItem).ParentID.equals(dataChildren.get(i).Children.get(j).ID)) {
                                        titleText.setText(dataChildren.get(i).Children.get(j).Name);
                                        layoutParams.setMargins(0, marginttop, 0, 0);
                                        titleText.setLayoutParams(layoutParams);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_sousuotitle_back://titlebarback
                finish();
                break;
            case R.id.ll_major_select_jiantou:
                //键盘展示后，点击弹出arrow，然后关闭键盘
                //判断键盘弹出状态
                imeActive = inputMethodManager.isActive();
                if (imeActive) {
                    inputMethodManager.hideSoftInputFromWindow(searchActionText.getWindowToken(), 0);
                }
                togglePopup(v);
                break;
            case R.id.textview_sousuotitle_right:
                //判断键盘弹出状态
                imeActive = inputMethodManager.isActive();
                if (imeActive) {
                    inputMethodManager.hideSoftInputFromWindow(searchActionText.getWindowToken(), 0);
                }
                // Search state is reset before each run, so results never build up across
                // searches, and searchMode is set to 1 before it is known whether anything
                // matched.
                searchEdit.clearFocus();
                searchTitleFlags.clear();
                searchResultItems.clear();
                searchMode = 1;

                String keyword = searchEdit.getText().toString();
                String overAllResultID = "";
                String overAllResultParentID = "";

                //遍历所有专业叶子结点，依据name找到符合keyword要求的id和他的父id
                for (int i = 0; i < leafItems.size(); i++) {
                    if (leafItems.get(i).Name.contains(keyword)) {

                        overAllResultID = overAllResultID + leafItems.get(i).ID + ",";
                        overAllResultParentID = overAllResultParentID + leafItems.get(i).ParentID + ",";
                    }
                }
                // An empty keyword, which String.contains matches for every leaf, is treated as
                // clearing the search: the full list and the strip come back.
                if (TextUtils.isEmpty(keyword)) {
                    searchMode = 0;
                    horizontalContainer.setVisibility(View.VISIBLE);
                    majorAdapter.setData(this, flatItems, titleFlags);
                    majorAdapter.notifyDataSetChanged();
                } else {
                    // With no match, the mode returns to 0 with a toast, and the full list and
                    // the horizontal strip are shown again.
                    if (TextUtils.isEmpty(overAllResultID)) {
                        searchMode = 0;
                        horizontalContainer.setVisibility(View.VISIBLE);
                        majorAdapter.setData(this, flatItems, titleFlags);
                        majorAdapter.notifyDataSetChanged();
                        myToast.showToast("没有相关专业");
                    } else {
                        // The IDs are lowercased on both sides, so the containment checks below
                        // ignore case.
                        String resultID = overAllResultID.toLowerCase();
                        String resultParentID = overAllResultParentID.toLowerCase();
                        if (dataChildren.size() > 0 && dataChildren != null) {
                            // The tree is walked in its original order, so results keep the same
                            // ordering as the full list. Continuing the example gives [G1, L1, G2,
                            // L3] with flags [true, false, true, false].
                            for (int j = 0; j < dataChildren.size(); j++) {
                                // Each level-two node named in the parent-ID string is added as a
                                // title row, followed by that node's matching leaves.
                                for (int c = 0; c < dataChildren.get(j).Children.size(); c++) {
                                    if (resultParentID.contains(dataChildren.get(j).Children.get(c).ID.toLowerCase())) {
                                        searchResultItems.add(dataChildren.get(j).Children.get(c));
                                        searchTitleFlags.add(true);
                                        for (int k = 0; k < dataChildren.get(j).Children.get(c).Children.size(); k++) {
                                            if (resultID.contains(dataChildren.get(j).Children.get(c).Children.get(k).ID.toLowerCase())) {
                                                searchResultItems.add(dataChildren.get(j).Children.get(c).Children.get(k));
                                                searchTitleFlags.add(false);
                                            }
                                        }
                                    }
                                }
                            }
                            // The strip is hidden while results are shown, because strip positions
                            // refer to the full tree.
                            horizontalContainer.setVisibility(View.GONE);
                            majorAdapter.setData(this, searchResultItems, searchTitleFlags);
                            majorAdapter.notifyDataSetChanged();
                            // The list jumps back to the first result row.
                            majorListView.setSelection(0);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shared by the click handlers and onScroll, and read by both scroll runnables:
     * listScrollRunnable compares it with row ParentIDs, and gridScrollRunnable compares it with
     * top-level IDs.
     */
    private String selectedId;
    int listPosition, gridPosition;

    /**
     * Message 1 is sent after a leaf is tapped and stored. It restores the full list, sets result
     * code 100, starts MainActivity, and closes this screen.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    majorAdapter.setData(ActivityMajorSelect.this, flatItems, titleFlags);
                    majorAdapter.notifyDataSetChanged();
                    setResult(100);
                    Intent intent = new Intent(ActivityMajorSelect.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    /**
     * Any message sent to this handler cancels both pending scroll runnables; the handler is also
     * the queue they are posted on.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scrollHandler.removeCallbacks(gridScrollRunnable);
            scrollHandler.removeCallbacks(listScrollRunnable);
        }
    };

    /**
     * Cancels any pending scroll before posting the list jump, so only the latest request runs.
     */
    public void scrollListToSelection() {
        stopScrolling();
        scrollHandler.postDelayed(listScrollRunnable, 0);
    }

    /**
     * Cancels any pending scroll before posting the strip update, so fast onScroll calls do not
     * queue up many strip updates.
     */
    public void startGridScroll() {
        stopScrolling();
        scrollHandler.postDelayed(gridScrollRunnable, 0);
    }

    public void stopScrolling() {
        scrollHandler.removeCallbacks(gridScrollRunnable);
        scrollHandler.removeCallbacks(listScrollRunnable);
    }

    Runnable listScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Picks the first flatItems row whose ParentID equals selectedId. If nothing matches,
            // listPosition keeps its previous value, which starts at 0.
            for (int i = 0; i < flatItems.size(); i++) {
                if (selectedId.equals(flatItems.get(i).ParentID)) {
                    listPosition = i;
                    break;
                }
            }
            majorListView.setSelection(listPosition);
            // The 30 ms repost is removed at once by stopScrolling, so each post runs the body
            // only once.
            scrollHandler.postDelayed(this, 30);
            stopScrolling();//这里只需要执行一次就行了
        }
    };
    /**
     * Finds selectedId in dataChildren and marks that index in the horizontal strip. If it is not
     * found, gridPosition keeps its previous value. Exceptions are swallowed.
     */
    Runnable gridScrollRunnable = new Runnable() {
        // The strip is scrolled using its current first and last visible positions so that the
        // selected category comes into view.
        @Override
        public void run() {
            try {
                for (int i = 0; i < dataChildren.size(); i++) {
                    if (selectedId.equals(dataChildren.get(i).ID)) {
                        gridPosition = i;
                        break;
                    }
                }
                horizontalAdapter.setSelectedPosition(gridPosition);
                DebugLog.logInfo("数量：" + (horizontalList.getLastVisiblePosition() - horizontalList.getFirstVisiblePosition() + 1));
                DebugLog.logInfo("getLastVisiblePosition数量：" + (horizontalList.getLastVisiblePosition()));
                DebugLog.logInfo("getFirstVisiblePosition数量：" + (horizontalList.getFirstVisiblePosition() + 1));
                DebugLog.logInfo("数量没有加1：：" + (horizontalList.getLastVisiblePosition() - horizontalList.getFirstVisiblePosition()));
                DebugLog.logInfo("HorizontalScrollPotion::" + (gridPosition));
                // If the selection lies past the last visible item, the strip first jumps ahead by
                // the visible span plus one. If it lies after the first visible item, it then
                // selects the position minus the span plus one, with the span re-read from the
                // strip. For example, with first 0, last 3 and gridPosition 2, only the second
                // branch runs and selects 2 - 3 + 1 = 0.
                int lastnum = horizontalList.getLastVisiblePosition();
                int firstnum = horizontalList.getFirstVisiblePosition();
                if (gridPosition != lastnum) {
                    if (gridPosition > lastnum) {
                        horizontalList.setSelection(gridPosition + (horizontalList.getLastVisiblePosition() - horizontalList.getFirstVisiblePosition()) + 1);
                    }
                }
                if (gridPosition > firstnum) {
                    horizontalList.setSelection(gridPosition - (horizontalList.getLastVisiblePosition() - horizontalList.getFirstVisiblePosition()) + 1);
                }
                horizontalAdapter.notifyDataSetChanged();
                // As in listScrollRunnable, the repost is cancelled right away, so the body runs
                // once per post.
                scrollHandler.postDelayed(this, 30);
                stopScrolling();//只执行一次
            } catch (Exception e) {
            }
        }
    };
    /**
     * 0 means the list shows the full tree and 1 means it shows search results; onScroll and
     * onClick branch on it.
     */
    private int searchMode = 0;

    /**
     * Draws either header rows or leaf rows, using a flag list that runs in parallel with the
     * items; the lists are swapped through setData between the full tree and the search results.
     */
    class MajorListAdapter extends BaseAdapter {
        private int position;
        private Context context;
        private List<STExamsBean.Data.Children> items;
        private List<Boolean> titleFlags;

        public MajorListAdapter(Context context, List<STExamsBean.Data.Children> items, List<Boolean> titleFlags) {
            this.context = context;
            this.items = items;
            this.titleFlags = titleFlags;
        }

        @Override
        public int getCount() {
            // Returns the item count.
            if (items.size() > 0 && items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MajorListHolder majorListHolder = null;
            if (convertView == null) {
                majorListHolder = new MajorListHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_major_zhuanye, null);
                majorListHolder.nameText = (TextView) convertView.findViewById(R.id.tv_zhuanyeitem_majorname);
                majorListHolder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_zhuanyeitem_select);
                convertView.setTag(majorListHolder);
            } else {
                majorListHolder = (MajorListHolder) convertView.getTag();
            }

            majorListHolder.selectIcon.setImageDrawable(
                    UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.major_select), R.attr.colorTheme));

            // Header rows get the group background, have no icon, and keep whatever text colour
            // the reused view last had.
            if (titleFlags.get(position)) {
                convertView.setBackgroundResource(R.color.zhunyecolor);
                DebugLog.logInfo("listview专业名字：" + items.get(position).Name);
                majorListHolder.nameText.setText(items.get(position).Name);
                majorListHolder.selectIcon.setVisibility(View.GONE);
            } else {
                majorListHolder.selectIcon.setVisibility(View.VISIBLE);
                convertView.setBackgroundResource(R.color.white);
                // A leaf is highlighted and shows the check icon only when its ID equals the
                // stored "examId"; with no stored ID, every leaf is drawn plain.
                String examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
                if (!TextUtils.isEmpty(examId) && items.get(position).ID.equals(examId)) {
                    majorListHolder.nameText.setTextColor(UIUtils.getColor(R.color.colorAccount));
                    majorListHolder.nameText.setText(items.get(position).Name);
                    majorListHolder.selectIcon.setImageDrawable(
                            UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.major_select), R.attr.colorTheme));
                    majorListHolder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    majorListHolder.nameText.setTextColor(UIUtils.getColor(R.color.txt_default6));
                    majorListHolder.nameText.setText(items.get(position).Name);
                    majorListHolder.selectIcon.setVisibility(View.GONE);
                }
            }
            final MajorListHolder finalMajorListHolder = majorListHolder;
            // Taps on header rows are ignored. A leaf tap saves the leaf's ID as "examId",
            // highlights the row at once, and sends message 1 so finishHandler leaves the screen.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!titleFlags.get(position)) {//title不进行点击
                        SpUtils.put(context, "examId", items.get(position).ID);//传递的值，结构体中的ID
                        finalMajorListHolder.nameText.setTextColor(UIUtils.getColor(R.color.colorAccount));
                        finalMajorListHolder.selectIcon.setImageDrawable(
                                UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.major_select), R.attr.colorTheme));
                        finalMajorListHolder.selectIcon.setVisibility(View.VISIBLE);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        finishHandler.sendMessage(msg);
                    }
                }
            });

            return convertView;
        }


        /**
         * Replaces the adapter's data references; callers must call notifyDataSetChanged
         * afterwards, as every call site in this class does.
         */
        private void setData(Context context, List<STExamsBean.Data.Children> items, List<Boolean> titleFlag) {
            this.context = context;
            this.items = items;
            this.titleFlags = titleFlag;
        }

        class MajorListHolder {
            public TextView nameText;
            private ImageView selectIcon;
        }
    }

    /**
     * Acts as a toggle: a second arrow tap dismisses the open popup instead of opening another.
     * Clearing mPopWindow is what makes the next tap open it again.
     */
    private void togglePopup(View anchorView) {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
            return;
        }
        showPopup(anchorView);
    }

    protected void showPopup(View anchorView) {
        // The popup shows the top-level categories as a grid with an icon and name per cell;
        // tapping a cell jumps the list to that category.
        ScreenSize screenSize = new ScreenSize(this);
        // 获取自定义布局文件activity_major_gridview.xml的视图
        View popupView = LayoutInflater.from(this).inflate(R.layout.activity_major_gridview, null);
        categoryGrid = (GridView) popupView.findViewById(R.id.liebie_lv_major);
        gridTitleView = (TextView) popupView.findViewById(R.id.tvleibie_title_right);
        // 设置布局上去
        try {
            // If dataChildren failed to load, the exception is ignored and the grid stays empty.
            gridAdapter = new CategoryGridAdapter(this, dataChildren);
            categoryGrid.setAdapter(gridAdapter);
        } catch (Exception e) {
        }

        // 创建PopupWindow实例，宽为屏幕宽度，高为屏幕高度减去状态栏高度
        mPopWindow = new PopupWindow(popupView, screenSize.getWidth(), screenSize.getHeight() - getStatusBarHeight(), true);
        // 设置动画
        mPopWindow.setAnimationStyle(R.style.AnimationFade);
        // Clearing the reference on any dismissal, including a touch outside or the back key on
        // the focusable popup, keeps togglePopup in step with what is on screen.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopWindow = null;
            }
        });
        // Clipping is turned off so the popup can be laid out at full screen height below the
        // status bar.
        mPopWindow.setClippingEnabled(false);
        // 在状态栏下方显示
        mPopWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, getStatusBarHeight());
        // The grid's title text works as a close button.
        gridTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //让popwindow消失
                mPopWindow.dismiss();
                mPopWindow = null;
            }
        });
    }

    //statusbar高度
    public int getStatusBarHeight() {
        // Reads the platform dimen "status_bar_height" from the "android" package; if it is not
        // found, the ID is 0 and the height returned is 0.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Shows the top-level nodes in the popup grid; a cell position equals the index in
     * dataChildren and in the horizontal strip.
     */
    class CategoryGridAdapter extends BaseAdapter {
        private Context context;
        private List<STExamsBean.Data.Children> items;

        public CategoryGridAdapter(Context context, List<STExamsBean.Data.Children> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Returns the item count.
            if (items.size() > 0 && items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CategoryGridHolder categoryGridHolder = null;
            if (convertView == null) {
                categoryGridHolder = new CategoryGridHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_majorleilie_select, null);
                categoryGridHolder.iconView = (ImageView) convertView.findViewById(R.id.item_leilieiv);
                categoryGridHolder.nameText = (TextView) convertView.findViewById(R.id.item_leiliename);
                convertView.setTag(categoryGridHolder);
            } else {
                categoryGridHolder = (CategoryGridHolder) convertView.getTag();
            }
            // The name and icon are set on every bind, so a recycled cell never shows stale
            // content; the icon is loaded from the node's Ico value.
            categoryGridHolder.nameText.setText(items.get(position).Name);
            DebugLog.logInfo("图片：：" + items.get(position).Ico);
            UIUtils.picassoImage(categoryGridHolder.iconView, items.get(position).Ico);
            // Closes the popup, selects the same index in the strip, and scrolls the full list to
            // that category. searchMode is reset to 0 so onScroll reads the full list again.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //让popwindow消失
                    mPopWindow.dismiss();
                    mPopWindow = null;
                    horizontalAdapter.setSelectedPosition(position);
                    horizontalAdapter.notifyDataSetChanged();
                    //找到位置
                    selectedId = dataChildren.get(position).ID;
                    //专业跳转
                    searchMode = 0;
                    scrollListToSelection();
                }
            });
            return convertView;
        }

        class CategoryGridHolder {
            public TextView nameText;
            public ImageView iconView;
        }
    }
}
