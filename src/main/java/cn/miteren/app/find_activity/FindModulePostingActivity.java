/*
 * Screen for composing a post from text with emoticons, up to nine photos and up to five topic
 * tags. Text edits go through textWatcher, which caps the text at 300 characters, updates the
 * counter and opens topic search when a single "#" is typed. Camera, gallery, preview and topic
 * search all return through onActivityResult, told apart by request codes 1, 233 and requestCode.
 * Publishing goes through the presenter: with photos it uploads them first and showBannerImages
 * then publishes with the returned image beans, and without photos it publishes at once.
 * hasContent is shared by refreshPublishState and updatePublishColor and only sets the publish
 * button colour.
 */
package cn.miteren.app.find_activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppStorage;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EmoticonParser;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_adapter.EmoticonAdapter;
import cn.miteren.app.find_adapter.PhotoPickerAdapter;
import cn.miteren.app.find_adapter.TopicTagAdapter;
import cn.miteren.app.view.FindTopicItemView;
import cn.miteren.app.presenter.TopicListPresenter;
import cn.miteren.app.helper.EditTextHelper;
import cn.miteren.app.helper.KeyboardHeightObserver;
import cn.miteren.app.find_bean.FindModulePublishTopicItemBean;
import cn.miteren.app.find_bean.FindModuleSensitiveWordBean;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;
import cn.miteren.app.find_view.AskDialog;
import cn.miteren.app.find_view.SpacingItemDecoration;
import cn.miteren.app.find_view.dialog.BottomDialog;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import me.iwf.photopicker.utils.ImageCaptureManager;

/**
 * 发帖
 */
public class FindModulePostingActivity extends BaseAbstractActivity implements
        View.OnClickListener, FindTopicItemView {


    /**
     * Built in initUiAndListener; it supplies the back button and the right-hand text view used as
     * publishButton.
     */
    private TitleBar titleBar;

    private ImageView smileImage;
    private ImageView pictureImage;
    private RecyclerView topicRecycler;
    private RecyclerView smilePointRecycler;
    private RecyclerView photoRecycler;
    /**
     * Not found in the layout: it is the title bar's right text view, so onClick matches it by the
     * textview_title_right id.
     */
    private TextView publishButton;
    private EditText contentEdit;
    private TextView countText;

    private TopicListPresenter presenter;
    private TopicTagAdapter topicAdapter;
    private EmoticonAdapter smileAdapter;
    private PhotoPickerAdapter photoAdapter;
    private BottomDialog photoPopup;
    private AskDialog exitDialog;

    /* 拍照组件 */
    ImageCaptureManager photoPicker;

    /**
     * Written only by refreshPublishState and read only by updatePublishColor; publish() and
     * tryExit() do their own empty checks.
     */
    private boolean hasContent = false;
    /**
     * Extra key for the topic returned by the search screen, read in onActivityResult for results
     * coming back under requestCode.
     */
    public static String topicBeanKey = "bundle_topic_bean";
    /**
     * Topic handed in by start or startForResult; when it is not null, initNetData preselects it
     * instead of loading topics.
     */
    private FindModuleTopicItemBean fromTopicBean;
    /**
     * List handed to topicAdapter; setTopics and initNetData each end it with the "more topics"
     * item, and containsTopic and getPublishTopics read it.
     */
    private List<FindModuleTopicItemBean> topicList = new ArrayList<>();

    /* 已选图片 */
    private ArrayList photoPaths = new ArrayList<>();
    /* 敏感词 */
    private HashSet<String> sensitiveWords = new HashSet<>();

    /**
     * Name and icon arrays are indexed by the same emoticon grid position.
     */
    private EmoticonParser emojiUtils;
    /**
     * True while the emoticon grid is shown; toggled by the smile button and cleared when the
     * keyboard opens or the picture button is pressed.
     */
    private boolean emojiVisible = false;

    private final int maxTopics = 5;//最大话题数
    private final int maxLength = 300;//最大文字数量
    /**
     * Request code for the topic search screen; onActivityResult compares against it as
     * this.requestCode because its parameter has the same name.
     */
    private final int requestCode = 101;//打开话题搜索界面

    /**
     * Set by initNetData or the tag adapter's selection callback; when false, getPublishTopics
     * returns null and no topics are sent.
     */
    private boolean hasTopics = false; //是否添加了话题
    /**
     * Recomputed in afterTextChanged from the raw length; an emoticon is inserted only if its
     * bracketed name fits, e.g. a 6-character name needs remainingCount of at least 6.
     */
    private int remainingCount = maxLength;//剩余文字数量，从最大数量开始计算
    /**
     * Asked for together under permission code 101 before the camera opens; storagePermissions
     * alone uses code 102 for the gallery.
     */
    private String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission
            .WRITE_EXTERNAL_STORAGE};
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Attached to contentEdit in initListeners; also runs for text set in code, such as emoticon
     * inserts, '#' deletion and the sensitive-word rewrite.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The adapter is created in initRecyclerViews; until then no topic search can be
            // opened.
            if (topicAdapter == null) {
                return;
            }
            // Once five tags are selected, typing '#' no longer opens topic search; the literal 5
            // matches maxTopics.
            if (topicAdapter.countSelected() >= 5) {
                return;
            }
            // After an insert the selection start sits just past the new character, so index - 1
            // is that character.
            int index = contentEdit.getSelectionStart();//此处是getSelectionStart。
            if (index > maxLength) {
                return;
            }
            // Only single-character inserts are checked; e.g. typing "#" into empty text gives
            // index 1 and substring(0, 1) is "#". onActivityResult later reads isCharJump from the
            // result to remove that '#'.
            if (count == 1) {//输入
                String trigger = s.toString().substring(index - 1, index);
                if (trigger.equals("#")) {//若输入文字为#则跳到搜索页面
                    Intent intent = new Intent(FindModulePostingActivity.this,
                            FindModuleSearchTopicActivity.class);
                    intent.putExtra("isCharJump", true);
                    startActivityForResult(intent, requestCode);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text past 300 characters is cut off; the delete changes the Editable, so the watcher
            // runs again on the shortened text.
            int number = editable.length();
            if (number > maxLength) {
                editable.delete(maxLength, number);
            }
            remainingCount = maxLength - number;
            // The counter shows the trimmed length, so leading and trailing spaces don't count,
            // while remainingCount uses the raw length.
            countText.setText(editable.toString().trim().length() + "/300");
            refreshPublishState();
        }
    };

    /**
     * Puts the topic under "fromTopicDetailBean", which initBundle reads; a null bean makes the
     * screen load topics normally.
     */
    public static void start(Context context, FindModuleTopicItemBean bean) {
        Intent intent = new Intent(context, FindModulePostingActivity.class);
        intent.putExtra("fromTopicDetailBean", bean);
        context.startActivity(intent);
    }

    /**
     * The caller gets result code 888 with "displayTypeIndex" once showCheckResult runs after a
     * successful post.
     */
    public static void startForResult(Activity activity, FindModuleTopicItemBean bean,
                                      int requestCode) {
        Intent intent = new Intent(activity, FindModulePostingActivity.class);
        intent.putExtra("fromTopicDetailBean", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int initContentView() {
        return AppResources.LayoutRes.module_find_activity_find_module_posting;
    }

    @Override
    protected void initBundle() {
        // May be null when the screen was opened without a topic.
        fromTopicBean = getIntent().getParcelableExtra("fromTopicDetailBean");
    }

    @Override
    public void initUiAndListener() {
        // Presenter, capture manager and parser exist before any view or listener that uses them
        // is set up.
        presenter = new TopicListPresenter(this);
        photoPicker = new ImageCaptureManager(this);
        emojiUtils = new EmoticonParser();

        //初始化标题
        titleBar = new TitleBar(this);
        titleBar.applyLightStyle(this);
        titleBar.setTitleResource(AppResources.StringRes.module_find_send_post);
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryExit();
            }
        });

        // publishButton must be assigned before updatePublishColor, which sets its text colour.
        publishButton = titleBar.showRightText();
        publishButton.setVisibility(View.VISIBLE);
        publishButton.setText(AppResources.StringRes.module_find_publish);
        updatePublishColor();

        smileImage = (ImageView) findViewById(AppResources.IdRes.module_find_posting_smile_image);
        pictureImage = (ImageView) findViewById(AppResources.IdRes
                .module_find_posting_picture_image);
        topicRecycler = (RecyclerView) findViewById(AppResources.IdRes
                .module_find_posting_topic_recyclerview);
        smilePointRecycler = (RecyclerView) findViewById(AppResources.IdRes
                .module_find_posting_smile_point_recyclerview);
        photoRecycler = (RecyclerView) findViewById(AppResources.IdRes
                .recyclerViewPhoto_moduleFindPostingActivity);
        contentEdit = (EditText) findViewById(AppResources.IdRes
                .editPost_moduleFindPostingActivity);
        countText = (TextView) findViewById(AppResources.IdRes
                .tvEditCount_moduleFindPostingActivity);

        // The recycler views must be found first; initListeners runs after initPickerAndDialogs
        // because it configures exitDialog.
        initRecyclerViews();

        initPickerAndDialogs();
        initListeners();
    }

    /**
     * 初始化页面列表控件
     */
    private void initRecyclerViews() {
        //话题
        topicAdapter = new TopicTagAdapter(this);
        // Topic tags are laid out in wrapping flex rows; PostingItemAnimator refreshes the tags
        // once item animations end.
        topicAdapter.setMaxSelected(maxTopics);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        topicRecycler.setLayoutManager(layoutManager);
        topicRecycler.setItemAnimator(new PostingItemAnimator());
        topicRecycler.setAdapter(topicAdapter);
        // onMoreClick opens search without "isCharJump", so no '#' is deleted on return;
        // onHasSelectionChanged keeps hasTopics and the button colour current.
        topicAdapter.setListener(new TopicTagAdapter.OnTagActionListener() {
            @Override
            public void onMoreClick(View view, int position) {
                Intent intent = new Intent(FindModulePostingActivity.this,
                        FindModuleSearchTopicActivity.class);
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onHasSelectionChanged(boolean has) {
                hasTopics = has;
                refreshPublishState();
            }
        });

        /*表情*/
        smileAdapter = new EmoticonAdapter(this);
        // Nine-column emoticon grid; the clicked position indexes both the name and the icon
        // arrays.
        smilePointRecycler.setLayoutManager(new GridLayoutManager(this, 9));
        smilePointRecycler.setAdapter(smileAdapter);
        smileAdapter.setListener(new EmoticonAdapter.OnEmoticonClickListener() {
            @Override
            public void onEmoticonClick(Integer resId, int position) {
                // The bracketed name is what is stored in the text, so its length is what counts
                // against the 300-character limit.
                String name = "[" + emojiUtils.getEmoticonNames()[position] + "]";
                int count = name.length();
                if (remainingCount >= count) {
                    insertEmoji(contentEdit, position);
                }
            }
        });

        photoAdapter = new PhotoPickerAdapter(false, 9);
        // Three-column photo grid that does not scroll vertically on its own.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        photoRecycler.setLayoutManager(layoutManager1);
        photoRecycler.addItemDecoration(new SpacingItemDecoration(AppUtils.dip2px(8.0f), 0));
        photoRecycler.setAdapter(photoAdapter);
        photoAdapter.setPhotoListener(new PhotoPickerAdapter.PhotoActionListener() {
            @Override
            public void onTakePhotoClick() {
                photoPopup.show().show();
            }

            @Override
            public void onPhotoClick(int position) {
                previewPhoto(position);
            }

            @Override
            public void onPhotoDelete(int position) {
                // Removes the path at the tapped position, then recomputes hasContent, so removing
                // the last photo from an empty post greys out the button.
                photoPaths.remove(position);
                refreshPublishState();

            }
        });
    }

    /**
     * 初始化选择照片和对话框
     */
    private void initPickerAndDialogs() {
        // Item 0 opens the camera and item 1 the gallery; each checks permissions first and asks
        // for them if missing.
        photoPopup = new BottomDialog(this)
                .addItems(new String[]{"相机", "从相册中选取"})
                .setSelectListener(new BottomDialog.OnItemSelectListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position == 0) {
                            openCamera();
                        } else if (position == 1) {
                            openGallery();
                        }
                    }
                });

        /*退出对话框*/
        exitDialog = new AskDialog(this);
    }

    private void initListeners() {
        smileImage.setOnClickListener(this);
        pictureImage.setOnClickListener(this);
        publishButton.setOnClickListener(this);

        contentEdit.addTextChangedListener(textWatcher);

        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryExit();
            }
        });
        // Hides the emoticon grid when the keyboard is really open, so the grid and keyboard are
        // not shown together.
        KeyboardHeightObserver.attach(this, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                if (AppUtils.isOpenSoftKeyboard(FindModulePostingActivity.this)) {
                    smilePointRecycler.setVisibility(View.GONE);
                    emojiVisible = false;
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
            }
        });
        // The left button confirms the discard and closes the screen; the right button only closes
        // the dialog.
        exitDialog.setContent("你还没有发布，确认放弃发布吗？", new AskDialog.AskDialogListener() {
            @Override
            public void onLeftClick() {
                exitDialog.dismiss();
                FindModulePostingActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                exitDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (AppUtils.isFastClick()) {
            if (id == AppResources.IdRes.textview_title_right) {
                //发送
                publish();
            } else if (id == AppResources.IdRes.module_find_posting_smile_image) {
                //表情
                AppUtils.hiddenInput(this, contentEdit);
                // The keyboard is hidden first, then the grid's visibility is flipped along with
                // emojiVisible.
                smilePointRecycler.setVisibility(emojiVisible ? View.GONE : View.VISIBLE);
                emojiVisible = !emojiVisible;//切换

            } else if (id == AppResources.IdRes.module_find_posting_picture_image) {
                //图片
                photoPopup.show().show();
                smilePointRecycler.setVisibility(View.GONE);
                emojiVisible = false;
            }
        }
    }

    @Override
    protected void initNetData() {
        // Without a starting topic, the presenter loads the list and answers through
        // showTopicItems, hideTopicLoading or onTopicsEmpty, which all go through setTopics.
        if (fromTopicBean == null) {
            //正常加载话题
            presenter.loadTopics();
        } else {
            //从话题进入
            hasTopics = true;
            // From a topic page the list holds just that topic, preselected, plus the "more
            // topics" item, and nothing is loaded.
            fromTopicBean.setSelected(true);
            topicList.add(fromTopicBean);
            topicList.add(createMoreTopicItem());
            if (topicAdapter != null) {
                topicAdapter.setDataList(topicList);
            }
        }
    }

    /**
     * Photos with empty text may still be posted; only empty text with no photos is refused.
     */
    private void publish() {
        String value = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            if (photoPaths == null || photoPaths.size() == 0) {
                //没内容时提示
                AppUtils.showToast("请填写帖子内容");
                return;
            }
        }

        // With photos the post continues in showBannerImages once the upload finishes; text-only
        // posts publish at once with null images.
        if (photoPaths != null && photoPaths.size() > 0) {
            presenter.uploadImages(photoPaths);
        } else {
            presenter.publishTopic(value, null, getPublishTopics());
        }
    }

    /**
     * Returns null when hasTopics is false; otherwise it returns the selected items without the
     * "more topics" item, e.g. [A selected, B not selected, more] gives [A].
     */
    public List<FindModulePublishTopicItemBean> getPublishTopics() {
        List<FindModulePublishTopicItemBean> beans = null;
        if (hasTopics) {
            beans = new ArrayList<>();
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).isSelected() && !topicList.get(i).isDefault()) {
                    FindModulePublishTopicItemBean item = new FindModulePublishTopicItemBean();
                    item.setTopicId(topicList.get(i).getTopicId());
                    item.setTitle(topicList.get(i).getTitle());
                    beans.add(item);
                }
            }
        }
        return beans;
    }

    /**
     * 刷新发帖按钮状态
     */
    private void refreshPublishState() {
        String text = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            if (photoPaths == null || photoPaths.size() == 0) {
                hasContent = false;
            } else {
                hasContent = true;
            }
        } else {
            hasContent = true;
        }
        updatePublishColor();
    }

    /**
     * 更新发送按钮颜色
     */
    private void updatePublishColor() {
        if (hasContent) {
            publishButton.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes
                    .colorAccount));
        } else {
            publishButton.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes
                    .rgb9a9a9a));
        }
    }

    /**
     * 在光标处插入表情
     */
    private void insertEmoji(EditText editText, int resourceIndex) {
        String name = "[" + emojiUtils.getEmoticonNames()[resourceIndex] + "]";
        SpannableString spannableString = new SpannableString(name);
        Drawable drawable = getResources().getDrawable(emojiUtils.getEmoticonIcons()
                [resourceIndex]);
        drawable.setBounds(0, 0, AppUtils.dip2px(20.0f), AppUtils.dip2px(20.0f));
        ImageSpan span = new ImageSpan(drawable);
        spannableString.setSpan(span, 0, name.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = editText.getText();
        int cursor = editText.getSelectionEnd();
        if (cursor < editable.length()) {
            editable.insert(cursor, spannableString);
        } else {
            editable.append(spannableString);
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // 需要读写权限
        if (checkPermissions(storagePermissions)) {
            // Opens the picker with at most nine photos and the current paths preselected; the new
            // selection comes back under code 233 and replaces photoPaths.
            me.iwf.photopicker.PhotoPicker.builder()
                    .setPhotoCount(9)
                    .setSelected(photoPaths)
                    .setShowCamera(false)
                    .setShowGif(false)
                    .setPreviewEnabled(true)
                    .start(this, 233);
        } else { // 申请权限
            requestPermission(storagePermissions, 102);
        }
    }


    /**
     * 打开相机
     */
    private void openCamera() {
        // 保存 -> 拍照 -> 需要权限
        if (checkPermissions(cameraPermissions)) {
            // The nine-photo limit is checked here because each camera result is appended to
            // photoPaths.
            if (photoPaths.size() >= 9) {
                myToast.show("最多上传9张图片");
                return;
            }
            Intent intent;
            try {
                intent = photoPicker.dispatchTakePictureIntent();
                // The result comes back under code 1; a failure to create the file or a missing
                // camera app is only logged.
                startActivityForResult(intent, 1);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException afe) {
                Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", afe);
            }
        } else { // 申请权限
            requestPermission(cameraPermissions, 101);
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        if (requestCode == 101) { // 相机权限(同时包括读写权限)
            openCamera();
        } else if (requestCode == 102) { // 读写权限
            openGallery();
        }
    }

    @Override
    public void permissionFail(int requestCode) {
        try {
            // The rationale check is made for the permission of the request that failed: storage
            // for 102, CAMERA otherwise. When no rationale should be shown, the app's system
            // settings page is opened instead.
            String permission = requestCode == 102 ? Manifest.permission.WRITE_EXTERNAL_STORAGE
                    : Manifest.permission.CAMERA;
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                // The "package" URI with this app's package name opens this app's details page in
                // system settings.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (photoPicker != null) {
            photoPicker.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The capture manager is rebuilt if needed before it restores its saved photo path.
        if (photoPicker == null) {
            photoPicker = new ImageCaptureManager(FindModulePostingActivity.this);
        }
        photoPicker.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //刷新话题
        if (topicAdapter != null) {
            // Tag views are refreshed whenever the screen comes back to the foreground.
            topicAdapter.refreshTags(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing; every OK result refreshes the tags first.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (topicAdapter != null) {
            topicAdapter.refreshTags(true);
        }
        if (requestCode == 233) {//多图选择
            // Code 233 comes from both the gallery and the preview, so the returned list replaces
            // photoPaths, including deletions made in the preview.
            photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            photoAdapter.setPhotos(photoPaths);
            refreshPublishState();
        } else if (requestCode == 1) {//拍照
            if (photoPicker == null) { // 防止内存被回收为null
                photoPicker = new ImageCaptureManager(FindModulePostingActivity.this);
            }
            // The new picture is appended to the current selection rather than replacing it.
            photoPicker.galleryAddPic();
            String path = photoPicker.getCurrentPhotoPath();
            photoPaths.add(path);
            photoAdapter.setPhotos(photoPaths);
            refreshPublishState();
        } else if (requestCode == this.requestCode) {
            // Removes the '#' that opened search, then adds the chosen topic as selected unless a
            // topic with the same title is already listed.
            boolean isCharJump = data.getBooleanExtra("isCharJump", false);
            deleteTriggerHash(isCharJump);
            FindModuleTopicItemBean bean = data.getParcelableExtra(topicBeanKey);
            if (bean != null) {
                if (!containsTopic(bean)) {
                    bean.setSelected(true);
                    if (topicAdapter != null) {
                        topicAdapter.insertTopic(bean);
                    }
                }
            }
        }
    }

    /**
     * 删除光标前的话题符
     */
    private void deleteTriggerHash(boolean isCharJump) {
        // Only searches opened by typing '#' remove a character; searches from the "more topics"
        // item leave the text unchanged.
        if (!isCharJump) {
            return;
        }
        String text = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The cursor is checked against the untrimmed text; e.g. "hi #" with the cursor at 4
        // deletes the '#' at index 3. The deletion removes text, so textWatcher does not reopen
        // search.
        int cursorPos = contentEdit.getSelectionStart();
        // 光标位置对应未去空格的原文
        if (!TextUtils.isEmpty(text) && cursorPos > 0 && (contentEdit.getText().toString()
                .substring(cursorPos - 1, cursorPos).equals("#"))) {
            contentEdit.getText().delete(cursorPos - 1, cursorPos);
        }
    }

    /**
     * 判断是否已有相同话题存在
     */
    private boolean containsTopic(FindModuleTopicItemBean topic) {
        // Topics are matched by title, not id; items with a blank title never match.
        boolean contains = false;
        for (int i = 0; i < topicList.size(); i++) {
            FindModuleTopicItemBean bean = topicList.get(i);
            if (!TextUtils.isEmpty(bean.getTitle()) && (bean.getTitle().equals(topic.getTitle()))) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same discard check as the title bar's back button.
        tryExit();
    }

    /**
     * 退出当前页面
     */
    private void tryExit() {
        // With no text and no photos the screen closes at once; otherwise the discard dialog is
        // shown.
        String value = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            if (photoPaths == null || photoPaths.size() <= 0) {
                finish();
                return;
            }
        }
        exitDialog.show();
    }

    /**
     * 预览照片
     */
    private void previewPhoto(int photoIndex) {
        // Preview allows deleting photos; its result comes back under 233 like the gallery.
        me.iwf.photopicker.PhotoPreview.builder()
                .setPhotos(photoPaths)
                .setCurrentItem(photoIndex)
                .setShowDeleteButton(true)
                .start(this, 233);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showBannerImages(List<ModuleImgBean> beans) {
        // Called after the photo upload; the text is read again now, so it includes edits made
        // during the upload.
        presenter.publishTopic(contentEdit.getText().toString().trim(), beans,
                getPublishTopics());
    }

    @Override
    public void showCheckResult(int index) {
        // Result code 888 carries "displayTypeIndex" back to a caller that used startForResult.
        AppUtils.showToast("发帖成功");
        Intent intent = new Intent();
        intent.putExtra("displayTypeIndex", index);
        setResult(888, intent);
        finish();
    }

    @Override
    public void showSensitiveWords(FindModuleSensitiveWordBean wordBean) {
        // The set is rebuilt from each result, so words from an earlier check are dropped.
        sensitiveWords.clear();
        List<FindModuleSensitiveWordBean.SensitiveWordBean> list = wordBean
                .getSensitiveWords();
        if (list != null && list.size() > 0) {
            for (FindModuleSensitiveWordBean.SensitiveWordBean bean : list) {
                sensitiveWords.add(bean.getKeyword());
            }
        }
        // Sensitive words are coloured red with spans on the existing text, so line breaks,
        // emoticons and the length stay the same and the cursor goes to the end of the text.
        // Red marks from an earlier result are removed first.
        SpannableStringBuilder text = new SpannableStringBuilder(contentEdit.getText());
        String plain = text.toString();
        for (ForegroundColorSpan old : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            text.removeSpan(old);
        }
        for (String word : sensitiveWords) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            // Every non-overlapping match is marked; e.g. "ab" in "abab" colours 0–2 and 2–4,
            // since each search resumes after the previous match. plain and text hold the same
            // characters, so the indices line up.
            int start = plain.indexOf(word);
            while (start >= 0) {
                text.setSpan(new ForegroundColorSpan(Color.RED), start, start + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = plain.indexOf(word, start + word.length());
            }
        }
        // Setting the text runs textWatcher again, which updates the counter and the button
        // colour.
        contentEdit.setText(text);
        contentEdit.setSelection(text.length());
    }

    @Override
    public void showTopicItems(List<FindModuleTopicItemBean> beans) {
        setTopics(beans);
    }

    @Override
    public void hideTopicLoading() {
        setTopics(null);
    }

    @Override
    public void onTopicsEmpty() {
        setTopics(null);
    }

    /**
     * A null or empty list leaves only the "more topics" item, so the user can still open search.
     */
    private void setTopics(List<FindModuleTopicItemBean> beans) {
        topicList.clear();
        if (beans != null && beans.size() > 0) {
            topicList.addAll(beans);
        }
        topicList.add(createMoreTopicItem());
        if (topicAdapter != null) {
            topicAdapter.setDataList(topicList);
        }
    }

    /**
     * The default flag keeps this item out of getPublishTopics; its title is still compared by
     * containsTopic.
     */
    private FindModuleTopicItemBean createMoreTopicItem() {
        FindModuleTopicItemBean bean = new FindModuleTopicItemBean();
        bean.setTitle("#更多话题#");
        bean.setDefault(true);
        return bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppStorage.release();
    }

    /**
     * When a remove or move ends, isRunning(this) registers this listener, which
     * DefaultItemAnimator calls once no animations are left running.
     */
    public class PostingItemAnimator extends DefaultItemAnimator implements
            RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

        @Override
        public void onAnimationsFinished() {
            // The tag refresh is posted to run later rather than directly inside the animator
            // callback.
            topicRecycler.post(new Runnable() {
                @Override
                public void run() {
                    topicAdapter.refreshTags(false);
                }
            });
        }

        @Override
        public void onRemoveFinished(RecyclerView.ViewHolder item) {
            isRunning(this);
        }

        @Override
        public void onMoveFinished(RecyclerView.ViewHolder item) {
            isRunning(this);
        }
    }
}
