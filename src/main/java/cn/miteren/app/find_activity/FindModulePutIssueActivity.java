/*
 * Implements a question-posting screen: the user types up to 300 characters, can attach up to
 * three photos from the camera or album, and in some modes picks a subject before sending. The
 * launch extras choose an ISSUE_CHANNEL, and that channel decides the window size, which views are
 * visible, the hint text, the source code sent and what happens after sending. Submitting either
 * uploads the selected photos through PublishIssuePresenter and sends once showModuleImages gets
 * the image list, or sends at once when there are no photos. After onSubscribeLoaded, the class
 * channel finishes with RESULT_OK, and the other channels request a subscription check.
 * showSubscribeStatus shows that result in a dialog before finishing. The selectedPhotos list is
 * shared by the photo grid, the picker, the preview, the camera result and the cancel check.
 */
package cn.miteren.app.find_activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.bean.SubjectBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.StatusBarUtils;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_adapter.PhotoPickerAdapter;
import cn.miteren.app.find_bean.FindModuleSendIssueBean;
import cn.miteren.app.find_bean.ISSUE_CHANNEL;
import cn.miteren.app.find_view.AskDialog;
import cn.miteren.app.find_view.SpacingItemDecoration;
import cn.miteren.app.find_view.dialog.BottomDialog;
import cn.miteren.app.find_view.dialog.IssuePostDialog;
import cn.miteren.app.find_view.dialog.SubjectWheelDialog;
import cn.miteren.app.presenter.PublishIssuePresenter;
import cn.miteren.app.view.ExamSubscribeView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.utils.ImageCaptureManager;

/**
 * The activity acts as its own click listener for the title, send, cancel, subject and hint views,
 * and as the ExamSubscribeView that PublishIssuePresenter reports to.
 */
public class FindModulePutIssueActivity
        extends BaseAbstractActivity
        implements OnClickListener, ExamSubscribeView {
    /**
     * Request codes: the first two pair a permission request with permissionSuccess and
     * permissionFail. REQUEST_PREVIEW is shared by the album picker and the photo preview, so
     * onActivityResult handles both results the same way.
     */
    private static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    private static final int REQUEST_CAMERA_PERMISSION = 0x65;
    private static final int REQUEST_PREVIEW = 233;
    private BottomDialog photoActionMenu;
    private RecyclerView photoRecyclerView;
    private PhotoPickerAdapter photoAdapter;
    /**
     * Overwritten in initBundle from the "ISSUE_CHANNEL" extra. Every channel check below reads
     * this field.
     */
    private ISSUE_CHANNEL issueChannel = ISSUE_CHANNEL.ISSUE_DEFAULT;
    /**
     * The default of 1 matches the fallback used by getIntExtra in initBundle.
     */
    private int wendaType = 1;
    private List<SubjectBean> subjects = new ArrayList<>();
    /**
     * True only while the trimmed text is non-empty. Attached photos do not affect it. It drives
     * only the look of the send controls, while submitIssue checks the text again on its own.
     */
    private boolean hasContent = false;
    /**
     * Starts expanded. Each tap on the hint header flips it, and toggleHintVisibility applies the
     * change.
     */
    private boolean hintExpanded = true;

    private String classHoursId;
    private String parentId;
    private String playPosition;
    private String relationId;
    private PublishIssuePresenter issuePresenter;
    /**
     * Stays null until a subject is picked in subjectPicker, and is sent as-is in
     * buildIssueAndSend.
     */
    private String subjectId = null;
    private Questions questions;


    private TitleBar titleBar;
    private TextView rightTitleText;
    private TextView sendButton;
    private RelativeLayout selectProjectLayout;
    private TextView cancelButton;
    private TextView selectProjectText;
    private TextView editTextHint;
    private SubjectWheelDialog subjectPicker;
    private AskDialog confirmDialog;
    private LinearLayout hintTopLayout;
    private ImageView hintArrowImage;
    private TextView hintText;
    private LinearLayout exampleLayout;
    private RelativeLayout titleLayout;
    private EditText editText;
    /**
     * The position of the last subject picked, used to preselect that row when the wheel reopens.
     */
    private int subjectIndex = 0;
    /**
     * Created in initUiAndListener. Its state is saved and restored with the activity so the
     * camera result can still find the photo path after the activity is recreated.
     */
    private ImageCaptureManager photoPickerHelper;

    /**
     * Starts the activity from another activity with request code 1002. The caller receives
     * RESULT_OK through finishWithSuccess, and a plain cancel returns no result.
     */
    public static void startForResult(
            Activity context, ISSUE_CHANNEL issueChannel, String classHoursId, String parentId, String playPosition,
            String relationId, int wendaType) {
        Intent intent = new Intent(context, FindModulePutIssueActivity.class);
        intent.putExtra("ISSUE_CHANNEL", issueChannel);
        intent.putExtra("classHoursId", classHoursId);
        intent.putExtra("parentId", parentId);
        intent.putExtra("playPosition", playPosition);
        intent.putExtra("relationId", relationId);
        intent.putExtra("wendaType", wendaType);
        context.startActivityForResult(intent, 1002);
    }

    /**
     * Same extras as startForResult, but the fragment starts the activity, so the 1002 result goes
     * to that fragment's onActivityResult.
     */
    public static void startFromFragment(
            Activity context, Fragment fragment, ISSUE_CHANNEL issueChannel, String classHoursId, String parentId,
            String playPosition, String relationId, int wendaType) {
        Intent intent = new Intent(context, FindModulePutIssueActivity.class);
        intent.putExtra("ISSUE_CHANNEL", issueChannel);
        intent.putExtra("classHoursId", classHoursId);
        intent.putExtra("parentId", parentId);
        intent.putExtra("playPosition", playPosition);
        intent.putExtra("relationId", relationId);
        intent.putExtra("wendaType", wendaType);
        fragment.startActivityForResult(intent, 1002);
    }

    /**
     * Launcher for posting about a question. The Questions object travels as a Serializable extra
     * and is only used by the clickable hint span in initHintText.
     */
    public static void startForQuestion(
            Activity activity, Fragment fragment, ISSUE_CHANNEL source, String subjectId, int wendaType,
            Questions questions) {
        Intent intent = new Intent(activity, FindModulePutIssueActivity.class);
        intent.putExtra("ISSUE_CHANNEL", source);
        // subjectId is stored under the "relationId" key, so initBundle reads it into relationId.
        // classHoursId, parentId and playPosition are not set here and arrive as null.
        intent.putExtra("relationId", subjectId);
        intent.putExtra("wendaType", wendaType);
        intent.putExtra("questionBean", questions);
        fragment.startActivityForResult(intent, 1002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the class channel the window becomes a bottom-anchored panel instead of filling the
        // screen.
        if (issueChannel == ISSUE_CHANNEL.ISSUE_CLASS) {

            // Worked example: on a 1080x2160 screen with a 72px status bar, 9*1080/16 is 607 in
            // integer math, so the height is 2160 - 607 - 72 = 1481px. That leaves room above for
            // a full-width 16:9 band and the status bar.
            int h = AppUtils.getScreenHeight();
            int w = AppUtils.getScreenWidth();
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    h - 9 * w / 16 - StatusBarUtils.getStatusBarHeight((Context) this));
            getWindow().setGravity(Gravity.BOTTOM);
        } else {
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setStatusBarTextColor(true);

    }

    @Override
    public int initContentView() {
        return AppResources.LayoutRes.module_find_activity_put_issue;
    }

    /**
     * Copies all launch extras into fields. Keys missing from the intent give null strings, a null
     * channel or question, and wendaType 1.
     */
    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        issueChannel = (ISSUE_CHANNEL) intent.getSerializableExtra("ISSUE_CHANNEL");
        classHoursId = intent.getStringExtra("classHoursId");
        parentId = intent.getStringExtra("parentId");
        playPosition = intent.getStringExtra("playPosition");
        relationId = intent.getStringExtra("relationId");
        wendaType = intent.getIntExtra("wendaType", 1);
        questions = (Questions) intent.getSerializableExtra("questionBean");
    }

    /**
     * Wires the views and then runs setup in order. initTitleBar must run before
     * updateSendButtonStyle and updateViewsByChannel, because both use rightTitleText or titleBar,
     * which initTitleBar creates.
     */
    @Override
    public void initUiAndListener() {
        issuePresenter = new PublishIssuePresenter(this);

        photoPickerHelper = new ImageCaptureManager(this);

        titleLayout = findViewById(AppResources.IdRes.put_issue_title_layout);
        cancelButton = findViewById(AppResources.IdRes.put_issue_cancel_btn);
        sendButton = findViewById(AppResources.IdRes.put_issue_send_btn);

        hintTopLayout = findViewById(AppResources.IdRes.module_find_issue_hint_top_layout);
        hintTopLayout.setOnClickListener(this);
        hintArrowImage = findViewById(AppResources.IdRes.module_find_issue_hint_right_img);
        hintText = findViewById(AppResources.IdRes.module_find_issue_hint_text);

        editText = findViewById(AppResources.IdRes.put_issue_edit_text);
        // Lets a long, scrollable text box scroll inside a scrolling parent.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the text can scroll either way, the parent is told not to steal the
                // gesture, and it may intercept again on ACTION_UP. Returning false keeps the
                // EditText's own touch handling, such as cursor placement and selection.
                if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        editTextHint = findViewById(AppResources.IdRes.put_issue_edit_text_hint);
        photoRecyclerView = findViewById(AppResources.IdRes.put_issue_photo_recycler_view);
        selectProjectLayout = findViewById(AppResources.IdRes.put_issue_select_project_layout);
        selectProjectLayout.setOnClickListener(this);
        selectProjectText = findViewById(AppResources.IdRes.put_issue_select_project_text);

        exampleLayout = findViewById(AppResources.IdRes.module_find_put_issue_bottom_example_layout);

        // The watcher trims input to 300 characters, updates the counter and refreshes the send
        // state on every change.
        editText.addTextChangedListener(textWatcher);
        initTitleBar();
        // Called once here with hasContent still false, so the send controls start dimmed.
        updateSendButtonStyle();
        updateViewsByChannel();
        initHintText();
        initPickersAndDialogs();
        initPhotoGrid();
    }

    /**
     * Builds the title bar with a right-hand send label. The class channel hides this bar and
     * shows the layout's own title row with cancel and send buttons. Both send controls and both
     * back paths lead to the same handlers.
     */
    private void initTitleBar() {
        titleBar = new TitleBar(this);
        titleBar.applyLightStyle(this);
        titleBar.showBackButton().setImageDrawable(ContextCompat.getDrawable(this, AppResources.DrawableResAlt.nav_new_back));
        rightTitleText = titleBar.showRightText();
        rightTitleText.setVisibility(View.VISIBLE);
        rightTitleText.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes.white));
        rightTitleText.setBackground(
                ContextCompat.getDrawable(this, AppResources.DrawableRes.module_find_issue_commit_btn_publish_shape));
        rightTitleText.setText("");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightTitleText.getLayoutParams();
        params.setMargins(0, 0, AppUtils.dip2px(10.0F), 0);
        rightTitleText.setGravity(Gravity.CENTER);
        rightTitleText.setLayoutParams(params);
        rightTitleText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Only one of the two title areas is visible at a time, chosen by channel.
        if (issueChannel == ISSUE_CHANNEL.ISSUE_CLASS) {
            titleBar.getRootLayout().setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleBar.getRootLayout().setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
        }
        // The back arrow goes through handleCancel, like the system back key, so unsaved input
        // triggers the confirm dialog.
        titleBar.showBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleCancel();
            }
        });
    }

    /**
     * Shows the controls each channel uses. Find and the default channel both show the hint, the
     * subject row and the photo grid. The class channel shows photos and the example area. The
     * answer channel shows only the hint.
     */
    private void updateViewsByChannel() {
        // Hiding everything first means each branch lists only what it shows.
        hideAllViews();
        if (issueChannel == ISSUE_CHANNEL.ISSUE_FIND) {
            titleBar.setTitle("");
            selectProjectLayout.setVisibility(View.VISIBLE);
            photoRecyclerView.setVisibility(View.VISIBLE);
            hintTopLayout.setVisibility(View.VISIBLE);
        } else if (issueChannel == ISSUE_CHANNEL.ISSUE_CLASS) {
            titleBar.setTitle("");
            photoRecyclerView.setVisibility(View.VISIBLE);
            exampleLayout.setVisibility(View.VISIBLE);
        } else if (issueChannel == ISSUE_CHANNEL.ISSUE_ANSWER) {
            hintTopLayout.setVisibility(View.VISIBLE);
            titleBar.setTitle("");
        } else {
            titleBar.setTitle("");
            hintTopLayout.setVisibility(View.VISIBLE);
            selectProjectLayout.setVisibility(View.VISIBLE);
            photoRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void hideAllViews() {
        hintTopLayout.setVisibility(View.GONE);
        selectProjectLayout.setVisibility(View.GONE);
        photoRecyclerView.setVisibility(View.GONE);
        exampleLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the hint: two numbered lines for the answer channel, one sentence for the others. Any
     * span covers the first occurrence of t in the built text.
     */
    private void initHintText() {
        StringBuilder stringBuilder = new StringBuilder();
        String t;
        if (issueChannel == ISSUE_CHANNEL.ISSUE_ANSWER) {
            t = "";
            stringBuilder.append("1、请清晰地描述问题的关键点和你的疑问点" + "\n");
            stringBuilder.append("2、提问前请先查看解析和其他问答，避免重复提问和解析" + "\n");
            stringBuilder.append("" + "" + t);
        } else {
            stringBuilder.append("请清晰地描述问题的关键点和你的疑问点，避免出现模糊、空洞等无法直接回答的问题");
            t = "";
        }
        // A SpannableStringBuilder is used so that a ClickableSpan can be attached to part of the
        // hint.
        SpannableStringBuilder spannable = new SpannableStringBuilder(stringBuilder);
        if (!TextUtils.isEmpty(t)) {
            int start = stringBuilder.indexOf(t);
            if (start != -1) {
                // The span opens ErrorCheckActivity, looked up by class name at runtime, and
                // passes the current question. Nothing happens when no question was passed in. A
                // ClassNotFoundException is caught and only printed.
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (questions != null) {
                            try {
                                Class errorCheckClass = Class.forName("app.miteren.cn.activity.ErrorCheckActivity");
                                Intent intent = new Intent(FindModulePutIssueActivity.this, errorCheckClass);
                                intent.putExtra("questions", questions);
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(mContext, AppResources.ColorRes.color_4085ED));
                        ds.setUnderlineText(false);    //去掉下划线
                        ds.clearShadowLayer();
                    }
                }, start, start + t.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        hintText.setText(spannable);
        // LinkMovementMethod is what routes taps to a ClickableSpan. Without it, onClick would
        // never fire.
        hintText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from flashing a background colour.
        hintText.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Creates the three dialogs once so they can be reused. Their listeners change fields that
     * onClick, submitIssue and handleCancel read later.
     */
    private void initPickersAndDialogs() {
        photoActionMenu = new BottomDialog(this)
                .addItems(new String[]{"", "从相册中选取"})
                .setSelectListener(new BottomDialog.OnItemSelectListener() {
                    @Override
                    public void onItemClick(View v, int poi) {
                        // Item 0 of the bottom menu opens the camera and item 1 opens the album.
                        // This order must stay in line with the addItems array.
                        if (poi == 0) {
                            openCamera();
                        } else if (poi == 1) {
                            openAlbum();
                        }
                    }
                });

        // Picking a subject updates the ID that gets sent, the visible label and subjectIndex, so
        // the wheel reopens on the same row.
        subjectPicker = new SubjectWheelDialog(this)
                .setListener(new SubjectWheelDialog.SubjectSelectListener() {
                    @Override
                    public void onSubjectSelected(SubjectBean subject, int position) {
                        subjectId = subject.getSubjectId();
                        selectProjectText.setText(subject.getSubjectName());
                        subjectIndex = position;
                    }
                });

        // Confirm dialog for discarding input. The left button dismisses it and finishes without a
        // result, and the right button only dismisses it.
        confirmDialog = new AskDialog(this);
        confirmDialog.setContent("你还没有提交，确认放弃提交吗？", new AskDialog.AskDialogListener() {
            @Override
            public void onLeftClick() {
                confirmDialog.dismiss();
                finish();
            }

            @Override
            public void onRightClick() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Three-column photo grid. Vertical scrolling is turned off so the grid does not scroll inside
     * the page. Tapping the add cell opens the camera/album menu, tapping a photo opens the
     * preview, and deleting removes that index from selectedPhotos.
     */
    private void initPhotoGrid() {
        photoAdapter = new PhotoPickerAdapter(true, 3);
        GridLayoutManager grid = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        photoRecyclerView.setLayoutManager(grid);
        photoRecyclerView.addItemDecoration(new SpacingItemDecoration(AppUtils.dip2px(8.0F), 0));
        photoRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setPhotoListener(new PhotoPickerAdapter.PhotoActionListener() {
            @Override
            public void onTakePhotoClick() {
                photoActionMenu.show().show();
            }

            @Override
            public void onPhotoClick(int poi) {
                previewPhoto(poi);
            }

            @Override
            public void onPhotoDelete(int poi) {
                // Removes by position from selectedPhotos, so the adapter's positions must match
                // that list's order.
                selectedPhotos.remove(poi);
                refreshSendState();
            }
        });
    }

    @Override
    protected void initNetData() {
        // 仅发现模块需要加载科目列表
        if (issueChannel == ISSUE_CHANNEL.ISSUE_FIND) {
            // false tells the presenter not to open the picker once subjects arrive. onClick
            // passes true when the list is still empty.
            issuePresenter.loadExamSubjects(false);
        }
    }

    /**
     * Without storage permission it asks for it, and permissionSuccess calls openAlbum again once
     * permission is granted.
     */
    private void openAlbum() {
        if (!checkPermissions(storagePermissions)) {
            requestPermission(storagePermissions, REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {
            // Passing the current selection lets the picker start with those photos already
            // chosen. The limit of 3 matches openCamera, and the result comes back under
            // REQUEST_PREVIEW.
            PhotoPicker.builder()
                    .setPhotoCount(3)
                    .setSelected(selectedPhotos)
                    .setShowCamera(false)
                    .setShowGif(false)
                    .setPreviewEnabled(true)
                    .start(this, REQUEST_PREVIEW);
        }
    }

    /**
     * Camera capture uses the camera and storage permissions together. The captured photo comes
     * back in onActivityResult under request code 1.
     */
    private void openCamera() {
        if (!checkPermissions(cameraPermissions)) {
            requestPermission(cameraPermissions, REQUEST_CAMERA_PERMISSION);
        } else {
            // Checked here because the camera path, unlike the picker, has no built-in limit. With
            // three photos already attached, the camera is not launched.
            if (selectedPhotos.size() >= 3) {
                showToast("最多上传3张图片");
                return;
            }
            try {
                // The helper creates the target file and the capture intent. A failure to create
                // the file or a missing camera app is logged, and nothing is added.
                startActivityForResult(photoPickerHelper.dispatchTakePictureIntent(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", e);
            }
        }
    }

    /**
     * Opens the preview at the tapped photo with delete enabled. The result returns under
     * REQUEST_PREVIEW and replaces the whole selection.
     */
    private void previewPhoto(int position) {
        PhotoPreview.builder()
                .setPhotos(selectedPhotos)
                .setCurrentItem(position)
                .setShowDeleteButton(true)
                .start(this, REQUEST_PREVIEW);
    }

    /**
     * Sets hasContent from the trimmed text alone, so text made only of spaces counts as empty.
     */
    private void refreshSendState() {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            hasContent = false;
        } else {
            hasContent = true;
        }
        updateSendButtonStyle();
    }

    /**
     * The enabled look uses a fully opaque background on the title-bar label and the accent colour
     * on the class-channel button. The disabled look uses alpha 102 out of 255 and a grey text
     * colour.
     */
    private void updateSendButtonStyle() {
        if (hasContent == true) {
            rightTitleText.getBackground().setAlpha(255);
            sendButton.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes.colorAccount));
        } else {
            rightTitleText.getBackground().setAlpha(102);
            sendButton.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes.textColorB5));
        }
    }

    /**
     * Retries the action that asked for the permission once the permission is granted.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            openCamera();
        } else if (requestCode == REQUEST_STORAGE_WRITE_ACCESS_PERMISSION) {
            openAlbum();
        }
    }

    /**
     * On denial, the code code maps to the permission that was asked for. Anything other than the
     * storage code maps to CAMERA.
     */
    @Override
    public void permissionFail(int requestCode) {
        try {
            String permission = requestCode == REQUEST_STORAGE_WRITE_ACCESS_PERMISSION ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.CAMERA;
            Boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            // When no rationale is to be shown, the user is sent to this app's system settings
            // page. The NEW_TASK flag starts that page in its own task.
            if (!rationale) {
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
        photoPickerHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPickerHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Only RESULT_OK results are used, so a cancelled picker, preview or camera leaves the
     * selection as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PREVIEW) {
                // The picker or preview returns the full new selection, which replaces the list
                // instead of being merged into it.
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                photoAdapter.setPhotos(selectedPhotos);
                refreshSendState();
            } else if (requestCode == 1) {
                // 拍照
                if (photoPickerHelper == null) {
                    photoPickerHelper = new ImageCaptureManager(this);
                }
                // galleryAddPic adds the new photo to the media store. Its path, kept by the
                // helper across recreation, is then appended to the selection.
                photoPickerHelper.galleryAddPic();
                String photoPath = photoPickerHelper.getCurrentPhotoPath();
                selectedPhotos.add(photoPath);
                photoAdapter.setPhotos(selectedPhotos);
                refreshSendState();
            }
        }
    }


    /**
     * Clicks are handled only when AppUtils.isFastClick() returns true, which filters the send,
     * subject, hint and cancel actions alike.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (AppUtils.isFastClick()) {
            if (id == AppResources.IdRes.textview_title_right || id == AppResources.IdRes.put_issue_send_btn) {
                submitIssue();
            } else if (id == AppResources.IdRes.put_issue_select_project_layout) {
                // If subjects are already loaded, the wheel opens at once. Otherwise they are
                // requested with true, so showExamSubject opens the wheel when they arrive.
                if (subjects != null && subjects.size() > 0) {
                    subjectPicker.setTitle("")
                            .setSelectedIndex(subjectIndex)
                            .setSubjects(subjects).show().show();
                } else {
                    issuePresenter.loadExamSubjects(true);
                }
            } else if (id == AppResources.IdRes.module_find_issue_hint_top_layout) {
                hintExpanded = !hintExpanded;
                toggleHintVisibility();
            } else if (id == AppResources.IdRes.put_issue_cancel_btn) {
                handleCancel();
            }
        }
    }

    private void toggleHintVisibility() {
        hintText.setVisibility(hintExpanded ? View.VISIBLE : View.GONE);
        hintArrowImage.setImageDrawable(
                ContextCompat.getDrawable(this,
                        hintExpanded ? AppResources.DrawableRes.module_find_issue_hint_up_arrows : AppResources.DrawableRes.module_find_issue_hint_down_arrows));
    }

    /**
     * Blank text stops the submit with a toast, even when photos are attached. With photos, the
     * upload goes first and sending continues in showModuleImages.
     */
    private void submitIssue() {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            showToast("请输入您要提交的内容！");
            return;
        }
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            issuePresenter.uploadImages(selectedPhotos);
        } else {
            buildIssueAndSend(null);
        }
    }

    /**
     * Builds the request from the launch extras, the trimmed text, the picked subject and the
     * uploaded images, which are null when there are no photos. wendaType is sent as a string.
     */
    private void buildIssueAndSend(List<ModuleImgBean> imgList) {
        FindModuleSendIssueBean bean = new FindModuleSendIssueBean();
        bean.setClassHoursId(classHoursId);
        bean.setContent(editText.getText().toString().trim());
        bean.setImgList(imgList);
        bean.setParentId(parentId);
        bean.setPlayPosition(playPosition);
        bean.setRelationId(relationId);
        bean.setSubjectId(subjectId);
        bean.setWendaType("" + wendaType);
        // The source code depends on the channel. The default channel sends the same value as the
        // find channel.
        if (issueChannel == ISSUE_CHANNEL.ISSUE_FIND) {
            bean.setSource("2");
        } else if (issueChannel == ISSUE_CHANNEL.ISSUE_CLASS) {
            bean.setSource("3");
        } else if (issueChannel == ISSUE_CHANNEL.ISSUE_ANSWER) {
            bean.setSource("4");
        } else {
            bean.setSource("2");
        }
        issuePresenter.sendIssue(bean);
    }

    @Override
    public BasePresenter getPresenter() {
        return issuePresenter;
    }

    /**
     * The upload callback: sends the issue with the returned image list.
     */
    @Override
    public void showModuleImages(List<ModuleImgBean> list) {
        buildIssueAndSend(list);
    }

    /**
     * After the issue has been handled, the class channel finishes at once with RESULT_OK, and the
     * other channels first run a subscription check.
     */
    @Override
    public void onSubscribeLoaded() {
        if (issueChannel == ISSUE_CHANNEL.ISSUE_CLASS) {
            finishWithSuccess();
        } else {
            issuePresenter.checkUserSubscribe();
        }
    }

    /**
     * Rebuilds the subject list from the sub-items. Each item becomes a SubjectBean with its id,
     * name and subjectType (as a string), and one more fixed entry is appended at the end. A null
     * or empty response leaves the list empty, so the next tap on the subject row asks for the
     * list again.
     */
    @Override
    public void showExamSubject(ExamAndSubjectBean bean, boolean showSubjectPicker) {
        // Clearing first means a reload replaces the earlier list instead of adding duplicates.
        subjects.clear();
        if (bean != null && bean.getSubItemList() != null && bean.getSubItemList().size() != 0) {
            List<ExamAndSubjectBean> subItemList1 = bean.getSubItemList();
            for (ExamAndSubjectBean t : subItemList1) {
                SubjectBean subject1 = new SubjectBean();
                subject1.setClassId(t.getId());
                subject1.setClassName(t.getName());
                subject1.setSubjectType(t.getSubjectType() + "");
                subjects.add(subject1);
            }
            subjects.add(new SubjectBean(null, "", "0"));
            // The wheel opens only when the request came from a tap. The preload in initNetData
            // passes false.
            if (showSubjectPicker && subjects.size() > 0) {
                subjectPicker.setTitle("")
                        .setSelectedIndex(subjectIndex)
                        .setSubjects(subjects).show().show();
            }
        }
    }

    /**
     * Hides the subject row, so the user cannot pick a subject after this failure.
     */
    @Override
    public void onSubscribeFailed() {
        selectProjectLayout.setVisibility(View.GONE);
    }

    /**
     * A null status finishes straight away with RESULT_OK. Otherwise it shows IssuePostDialog,
     * marked successful when isSubscribe equals "1", with the QR image URL.
     */
    @Override
    public void showSubscribeStatus(CheckUserSubscribeBean bean) {
        if (bean == null) {
            finishWithSuccess();
            return;
        }
        new IssuePostDialog(this)
                .setSuccess("1".equals(bean.getIsSubscribe()))
                .setImageUrl(bean.getQrcodeImge())
                .setListener(new IssuePostDialog.IssuePostListener() {
                    @Override
                    public void onResult(boolean isSuccess, String url) {
                        // On a non-success result it either opens the given action path, when both
                        // actionPath and originalId are present, or downloads the image. Either
                        // way, the screen finishes with RESULT_OK after a fixed 1000 ms.
                        if (!isSuccess) {
                            if (!TextUtils.isEmpty(bean.getActionPath()) && !TextUtils.isEmpty(bean.getOriginalId())) {
                                cn.miteren.app.helper.AppUtils.startUiType(AppUtils.getContext(),
                                        bean.getOriginalId(), "", "", bean.getActionPath(), "", "", true);
                            } else {
                                // Glide loads the URL as a Bitmap. When it is ready, the image is
                                // saved and AppUtils.startActivityWeiXin is called with a message
                                // saying the image was saved.
                                Glide.with(AppUtils.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        AppUtils.saveFile(resource);
                                        AppUtils.startActivityWeiXin(AppUtils.getContext(),
                                                dialogLoad, myToast, "图片已保存，正在为您打开微信");
                                    }
                                });
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finishWithSuccess();
                                }
                            }, 1000L);
                        } else {
                            finishWithSuccess();
                        }
                    }
                }).show().show();
    }

    /**
     * Enforces the 300-character limit and updates the counter. Only afterTextChanged does
     * anything.
     */
    TextWatcher textWatcher = new TextWatcher() {
        int maxLength = 300;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            // Removing the overflow changes the Editable, so this method runs again. On that
            // second pass the length is 300, so nothing is deleted. For example, pasting to 320
            // characters deletes indices 300 to 320.
            if (length > maxLength) {
                s.delete(maxLength, length);
            }
            // The counter shows the trimmed length, so leading and trailing spaces do not count
            // toward the number shown even though they count toward the cap.
            editTextHint.setText(s.toString().trim().length() + "/" + maxLength);
            refreshSendState();
        }
    };


    /**
     * System back goes through the same discard check as the cancel and back buttons.
     */
    @Override
    public void onBackPressed() {
        handleCancel();
    }

    /**
     * Finishes silently only when the trimmed text is blank and no photos are attached. Any input
     * shows the confirm dialog instead.
     */
    private void handleCancel() {
        if (TextUtils.isEmpty(editText.getText().toString().trim()) && (selectedPhotos == null || selectedPhotos.size() <= 0)) {
            finish();
        } else {
            confirmDialog.show();
        }
    }

    /**
     * The only place that sets RESULT_OK. Callers started with request code 1002 receive it.
     */
    private void finishWithSuccess() {
        setResult(RESULT_OK, new Intent());
        finish();
    }


    /**
     * The camera path asks for camera and storage together, and the album asks only for storage.
     * permissionFail checks just one permission per request code.
     */
    private String[] cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Raw list of photo paths. It is replaced on picker and preview results, appended to on camera
     * results and trimmed on delete, and it is passed to the picker, the preview and the upload.
     */
    private ArrayList selectedPhotos = new ArrayList<>();


}
