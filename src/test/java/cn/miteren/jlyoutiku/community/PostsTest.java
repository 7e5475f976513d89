/*
 * Robolectric tests with native graphics drive the community tab end to end against the stub
 * server. They cover the post and topic lists, a post's detail with a comment and a like, topic
 * pages, posting with a topic and a gallery photo, sensitive-word blocking, a camera result after
 * the screen is re-created, empty posts, visitor prompts and deleting the user's own posts. Each
 * test checks both the screen and the server store's findPosts and findComments tables. The server
 * is started once for the class and the user is signed in before each test. The helpers comment
 * and photo type a comment into the comment box and write a test JPEG.
 */
package cn.miteren.jlyoutiku.community;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.miteren.cn.utils.DialogPrompt;
import cn.miteren.app.find_activity.FindModuleAllTopicActivity;
import cn.miteren.app.find_activity.FindModuleFindDetailActivity;
import cn.miteren.app.find_activity.FindModuleMyPostActivity;
import cn.miteren.app.find_activity.FindModulePostingActivity;
import cn.miteren.app.find_activity.FindModuleTopicDetailActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import me.iwf.photopicker.PhotoPickerActivity;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community posts, topics and comments, from the main screen's community tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        // Tests that need a visitor call Community.visitor afterwards, which overrides this
        // sign-in.
        Community.signIn();
    }

    /** The tab lists the server's posts and topics; a post opens, takes a comment and a like, both stored and shown. */
    @Test
    public void tabListsPostsAndTopicsAndAPostTakesACommentAndALike() throws Exception {
        Activity main = Community.communityTab();
        AppHost.shot(main, "community-tab");
        // Drawables loaded from one resource share their state, so changing the alpha on one
        // without mutate would fade the same colour on other screens. The value 255 means fully
        // opaque.
        assertEquals("the tab's rows fade no colour that other screens' views share", 255,
                main.getResources().getDrawable(R.color.colorAccount, null).getAlpha());
        RecyclerView posts = main.findViewById(R.id.findRecyclerView_moduleFindFindFragment);
        RecyclerView topics = main.findViewById(R.id.recyclerHuaTi_findModuleFindFragment);
        assertTrue(Community.rowTexts(topics), Community.rowTexts(topics).contains("备考经验"));
        // the same page in the community's own host screen (in the manifest, started by nothing: opened by its intent)
        Activity host = Community.open(new Intent(RuntimeEnvironment.getApplication(), cn.miteren.app.MainActivity.class));
        AppHost.shot(host, "community-host");
        // The community's own host screen is checked only for its list of posts. The later tap and
        // detail checks go back to the tab's list in the main screen.
        String hosted = Community.rowTexts((RecyclerView) host.findViewById(R.id.findRecyclerView_moduleFindFindFragment));
        assertTrue(hosted, hosted.contains("这道药理题总是做错"));
        // The tap goes on the row's inner layout, found by id, rather than on the row itself,
        // because that layout is the view the test expects to open the post.
        Community.click(Community.rowWith(posts, "这道药理题总是做错").findViewById(R.id.linearModuleFindFindViewHolder));

        Activity detail = Community.next(FindModuleFindDetailActivity.class);
        AppHost.shot(detail, "community-post");
        assertTrue(Community.texts(detail), Community.texts(detail).contains("考证达人"));
        TextView likes = detail.findViewById(R.id.tvZanCount_findModuleDetailActivity);
        // The expected like count is the length of post 503's Likers array in the store. For
        // example, two likers must show "2" before the tap and "3" after it.
        int before = Store.get(Community.store().find("findPosts", "Id", "503"), "Likers").getAsJsonArray().size();
        assertEquals(String.valueOf(before), likes.getText().toString());

        comment(detail, "记药理靠口诀");
        JsonObject stored = Community.store().find("findComments", "CommentContent", "记药理靠口诀");
        assertNotNull("the comment reached the server", stored);
        // The stored comment must be tied to post 503 and to the signed-in user, not just exist.
        assertEquals("503", Store.str(stored, "PostId"));
        assertEquals("stubuser", Store.str(stored, "UserName"));
        // rowWith throws an AssertionError when no row shows the text, so this line is itself the
        // check that the comment appears in the list.
        Community.rowWith((RecyclerView) detail.findViewById(R.id.recyclerViewPingLun_findModuleDetailActivity), "记药理靠口诀");

        Community.click(detail.findViewById(R.id.linearZanParent_findModuleDetailActivity));
        // One tap on the like area must add exactly one to the shown count, and the store's Likers
        // must then name stubuser.
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        assertTrue(Store.get(Community.store().find("findPosts", "Id", "503"), "Likers").toString().contains("stubuser"));
    }

    /** The tab's 更多话题 lists all topics; one opens its page: the topic's text and only the posts filed under it. */
    @Test
    public void topicOpensWithItsPosts() throws Exception {
        Activity main = Community.communityTab();
        Community.click(main.findViewById(R.id.tvMore_findModuleFindFragment));
        Activity all = Community.next(FindModuleAllTopicActivity.class);
        AppHost.shot(all, "community-all-topics");
        Community.click(Community.rowWith((RecyclerView) all.findViewById(R.id.all_topic_recyclerview), "错题分享"));
        Activity topic = Community.next(FindModuleTopicDetailActivity.class);
        AppHost.shot(topic, "community-topic");
        // The title view must show the topic name, and the count view is expected to show
        // "一起攻克难题".
        assertEquals("错题分享", ((TextView) topic.findViewById(R.id.tvTopicTitle_findModuleTopicDetailActivity)).getText().toString());
        assertEquals("一起攻克难题", ((TextView) topic.findViewById(R.id.tvTalkCount_findModuleTopicDetailActivity)).getText().toString());
        RecyclerView posts = topic.findViewById(R.id.recyclerView_findModuleTopicDetailActivity);
        String rows = Community.rowTexts(posts);
        assertTrue(rows, rows.contains("这道药理题总是做错"));
        // Another seeded post is used as a negative case. It must not appear, which shows the page
        // lists only the posts filed under this topic.
        assertFalse(rows, rows.contains("考前一个月的复习安排"));
    }

    /** The tab's post button: text, a topic and a photo from the gallery; the photo is uploaded, the post stored and shown with it. */
    @Test
    public void postWithTopicAndPhotoIsStoredAndShownBack() throws Exception {
        Activity main = Community.communityTab();
        Community.click(main.findViewById(R.id.find_topic_fragment_custom_btn));
        // The intent is taken directly instead of through Community.next, because it is kept and
        // used to hand the posting result back to the tab.
        Intent postingIntent = AppHost.nextStarted();
        assertEquals(FindModulePostingActivity.class.getName(), postingIntent.getComponent().getClassName());
        Activity posting = Community.open(postingIntent);
        AppHost.shot(posting, "community-posting");

        ((EditText) posting.findViewById(R.id.editPost_moduleFindPostingActivity)).setText("晒一下我的错题本");
        Community.clickText(posting.findViewById(R.id.module_find_posting_topic_recyclerview), "#每日打卡#");
        AppHost.shot(posting, "community-posting-topic");
        Community.click(posting.findViewById(R.id.module_find_posting_picture_image));
        // Storage permission is granted before the gallery choice, so the app can go on to start
        // the photo picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Community.clickText(Community.dialog(), "从相册中选取");
        Intent picker = AppHost.nextStarted();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo(40, 20).getAbsolutePath());
        // Simulates the picker returning one 40 by 20 JPEG path under the "SELECTED_PHOTOS" extra,
        // without running the picker screen.
        shadowOf(posting).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        Community.click(posting.findViewById(R.id.textview_title_right));
        // An extra wait after the click's own wait, so the upload, the post request and the toast
        // can complete before the checks.
        AppHost.idle(1500);

        assertEquals("发帖成功", Community.toast());
        assertTrue(posting.isFinishing());
        JsonObject post = Community.store().find("findPosts", "PostContent", "晒一下我的错题本");
        assertNotNull("the post reached the server", post);
        assertEquals("stubuser", Store.str(post, "UserName"));
        assertTrue(Store.get(post, "Topic").toString(), Store.get(post, "Topic").toString().contains("每日打卡"));
        JsonArray img = Store.get(post, "Img").getAsJsonArray();
        // Exactly one stored image is expected, one for each photo picked.
        assertEquals(1, img.size());

        // back on the tab: the result switches to the newest posts, which shows the new one first
        shadowOf(main).receiveResult(postingIntent, shadowOf(posting).getResultCode(), shadowOf(posting).getResultIntent());
        AppHost.idle(1500);
        RecyclerView posts = main.findViewById(R.id.findRecyclerView_moduleFindFindFragment);
        // Row 0 must be the new post, because the result switches the list to the newest posts.
        View first = Community.row(posts, 0);
        assertTrue(Community.texts(first), Community.texts(first).contains("晒一下我的错题本"));
        Community.click(first.findViewById(R.id.linearModuleFindFindViewHolder));
        Activity detail = Community.next(FindModuleFindDetailActivity.class);
        AppHost.idle(1500);
        ImageView one = detail.findViewById(R.id.ivOneImg_findModuleDetailActivity);
        assertEquals(View.VISIBLE, one.getVisibility());
        Bitmap shown = ((BitmapDrawable) one.getDrawable()).getBitmap();
        // With native graphics the returned JPEG is really decoded. Width 40 and height 20 differ,
        // so a swapped or resized image would fail.
        assertEquals("the uploaded photo came back from the server", 40, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }

    /** A sensitive word the server holds blocks a post (marked red in the text) and a comment; neither is stored. */
    @Test
    public void sensitiveWordBlocksPostAndComment() throws Exception {
        Activity main = Community.communityTab();
        Community.click(main.findViewById(R.id.find_topic_fragment_custom_btn));
        Activity posting = Community.next(FindModulePostingActivity.class);
        EditText text = posting.findViewById(R.id.editPost_moduleFindPostingActivity);
        text.setText("有人提供代考服务吗");
        Community.click(posting.findViewById(R.id.textview_title_right));
        // The toast text must match exactly. The screen stays open and no post with this content
        // is stored.
        assertEquals("内容包含敏感词，请修改后发布", Community.toast());
        assertFalse(posting.isFinishing());
        assertNull(Community.store().find("findPosts", "PostContent", "有人提供代考服务吗"));
        Spanned marked = (Spanned) text.getText();
        ForegroundColorSpan[] red = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        // Exactly one red span is expected, and it must cover only "代考", not the whole text.
        assertEquals(1, red.length);
        assertEquals("代考", marked.subSequence(marked.getSpanStart(red[0]), marked.getSpanEnd(red[0])).toString());
        // Text with blank lines is submitted again. After the marking step the field must still
        // hold the same characters, line breaks included.
        text.setText("有人提供代考服务吗\n\n谢谢");
        Community.click(posting.findViewById(R.id.textview_title_right));
        assertEquals("the marking keeps the line breaks", "有人提供代考服务吗\n\n谢谢", text.getText().toString());

        RecyclerView posts = main.findViewById(R.id.findRecyclerView_moduleFindFindFragment);
        Community.click(Community.rowWith(posts, "今天做完了第三章的练习").findViewById(R.id.linearModuleFindFindViewHolder));
        Activity detail = Community.next(FindModuleFindDetailActivity.class);
        // A comment on a different post must also be refused with its own shorter toast, and
        // nothing is stored in findComments.
        comment(detail, "求作弊器");
        assertEquals("内容包含敏感词", Community.toast());
        assertNull(Community.store().find("findComments", "CommentContent", "求作弊器"));
    }

    /** A photo taken while the posting screen is re-created (the camera app in front) is listed with its path. */
    @Test
    public void cameraPhotoSurvivesRecreatedScreen() throws Exception {
        // The screen is built by its own controller, not from the tab, so that the test can
        // re-create it while the camera request is pending.
        ActivityController<FindModulePostingActivity> c = Robolectric.buildActivity(FindModulePostingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindModulePostingActivity.class)).setup();
        AppHost.idle(2000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Community.click(c.get().findViewById(R.id.module_find_posting_picture_image));
        Community.clickText(Community.dialog(), "相机");
        Intent camera = AppHost.nextStarted();
        // The screen is re-created before the result arrives, and the camera result carries no
        // data intent. The new instance must find the photo path without help from the result.
        Activity again = c.recreate().get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView photos = again.findViewById(R.id.recyclerViewPhoto_moduleFindPostingActivity);
        // row throws if row 0 is not laid out, so the photo must appear on screen, not only be
        // counted by the adapter.
        Community.row(photos, 0);
        assertEquals("the photo, shown from its path", 1, photos.getAdapter().getItemCount());
    }

    /** An empty post is refused on the device and nothing is sent. */
    @Test
    public void emptyPostIsRefused() throws Exception {
        // The post count is taken before anything runs, so the last check shows that no post was
        // added.
        int posts = Community.store().table("findPosts").size();
        Activity main = Community.communityTab();
        Community.click(main.findViewById(R.id.find_topic_fragment_custom_btn));
        Activity posting = Community.next(FindModulePostingActivity.class);
        ((EditText) posting.findViewById(R.id.editPost_moduleFindPostingActivity)).setText("   ");
        Community.click(posting.findViewById(R.id.textview_title_right));
        assertEquals("请填写帖子内容", Community.toast());
        assertFalse(posting.isFinishing());
        assertEquals(posts, Community.store().table("findPosts").size());
    }

    /** A visitor who taps like, comment or the post button is asked to sign in; nothing is stored or opened. */
    @Test
    public void visitorIsAskedToSignIn() throws Exception {
        Community.visitor();
        Activity main = Community.communityTab();
        RecyclerView posts = main.findViewById(R.id.findRecyclerView_moduleFindFindFragment);
        Community.click(main.findViewById(R.id.find_topic_fragment_custom_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPrompt && ShadowDialog.getLatestDialog().isShowing());
        // No intent may be queued, which means the posting screen was never requested for a
        // visitor.
        assertNull("no posting screen for a visitor", AppHost.nextStarted());
        // The prompt is dismissed so that the next tap reaches the list and the next prompt found
        // is a new one.
        ShadowDialog.getLatestDialog().dismiss();

        Community.click(Community.rowWith(posts, "今天做完了第三章的练习").findViewById(R.id.linearModuleFindFindViewHolder));
        Activity detail = Community.next(FindModuleFindDetailActivity.class);
        // The Likers array is kept as JSON text before the taps, so any change made by the
        // visitor's like would show as a different string.
        String likers = Store.get(Community.store().find("findPosts", "Id", "502"), "Likers").toString();
        Community.click(detail.findViewById(R.id.linearZanParent_findModuleDetailActivity));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof DialogPrompt && prompt.isShowing());
        prompt.dismiss();
        Community.click(detail.findViewById(R.id.tvPingLun_findModuleDetailActivity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPrompt);
        assertEquals(likers, Store.get(Community.store().find("findPosts", "Id", "502"), "Likers").toString());
    }

    /** My posts (the profile tab's 我的帖子) lists the user's own post, which can be deleted there: gone from the server and the list. */
    @Test
    public void myPostIsListedAndDeleted() throws Exception {
        // Two posts by the signed-in user are added straight to the store, each with an Id from
        // nextId. One is deleted from the list and the other from its detail screen.
        JsonObject mine = new JsonObject();
        mine.addProperty("Id", Community.store().nextId());
        mine.addProperty("UserName", "stubuser");
        mine.addProperty("PostContent", "这条帖子稍后删除");
        mine.add("Img", new JsonArray());
        mine.add("Topic", new JsonArray());
        mine.addProperty("TimeStamp", System.currentTimeMillis());
        Community.store().table("findPosts").add(mine);
        // deepCopy gives the second post its own Img and Topic arrays, and then its own Id and
        // content.
        JsonObject other = mine.deepCopy();
        other.addProperty("Id", Community.store().nextId());
        other.addProperty("PostContent", "这条帖子在详情里删除");
        Community.store().table("findPosts").add(other);

        Activity main = Community.communityTab();
        Community.click(main.findViewById(R.id.main_myself));
        Community.click(main.findViewById(R.id.myself_posting));
        Activity myPosts = Community.next(FindModuleMyPostActivity.class);
        AppHost.shot(myPosts, "community-myposts");
        RecyclerView list = myPosts.findViewById(R.id.recyclerView_findModuleMyPostActivity);
        // The row count before deleting is the baseline for both later checks.
        int rows = list.getAdapter().getItemCount();
        Community.click(Community.rowWith(list, "这条帖子稍后删除").findViewById(R.id.tvDelete_moduleFindFindViewHolder));
        // The delete icon opens a confirm dialog, and nothing is removed until "删除" in that dialog
        // is tapped.
        Community.clickText(Community.dialog(), "删除");
        AppHost.idle(1000);
        assertNull(Community.store().find("findPosts", "Id", Store.str(mine, "Id")));
        assertEquals(rows - 1, list.getAdapter().getItemCount());
        assertFalse(Community.rowTexts(list).contains("这条帖子稍后删除"));

        // deleted inside its detail screen: gone from the list and from the count
        Community.click(Community.rowWith(list, "这条帖子在详情里删除").findViewById(R.id.linearModuleFindFindViewHolder));
        // The intent is kept so the detail screen's result can be handed back to the list.
        Intent opened = AppHost.nextStarted();
        Activity detail = Community.open(opened);
        Community.click(detail.findViewById(R.id.tvDelete_findModuleDetailActivity));
        Community.clickText(Community.dialog(), "删除");
        // The detail screen's result is handed back by hand, so the list and its count change only
        // through that result.
        shadowOf(myPosts).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(rows - 2, list.getAdapter().getItemCount());
        // The label is expected in the form "我的发帖(n)". For example, 5 rows at the start give
        // "我的发帖(3)" after both deletions.
        assertEquals("我的发帖(" + (rows - 2) + ")", ((TextView) myPosts.findViewById(R.id.tvMyPostCount_findModuleMyPostActivity)).getText().toString());
    }

    /**
     * Opens the comment box by tapping the detail's comment view and takes the latest dialog as
     * the box. It then types the text, taps the submit view and waits a further second for the
     * request.
     */
    private static void comment(Activity detail, String text) throws java.io.IOException {
        Community.click(detail.findViewById(R.id.tvPingLun_findModuleDetailActivity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.shot(dialog.getWindow().getDecorView(), "community-comment-box");
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        Community.click(dialog.findViewById(R.id.tv_commit));
        AppHost.idle(1000);
    }

    /**
     * Writes a blank w by h bitmap as a quality 90 JPEG named photo.jpg in the app's cache
     * directory. Each call overwrites the same file, and the method returns that file.
     */
    private static File photo(int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
