package cn.miteren.jlyoutiku.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.widget.EditText;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.fragment.ChatFragment;
import app.miteren.cn.fragment.LiveItemFragment;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.live.LiveNewFragment;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Live tab and schedule; live room and replay; live VIP courses. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    private static final java.util.List<ActivityController<?>> rooms = new java.util.ArrayList<>();

    @Before
    public void signedIn() {
        Course.signIn();
    }

    /** Leaves the live rooms, as the user does (the room quits its chat group and IM listener). */
    @org.junit.After
    public void leaveRooms() {
        for (ActivityController<?> c : rooms) c.pause().stop().destroy();
        rooms.clear();
        Course.forget();
    }

    /**
     * The live tab shows today's and the coming lives in time order, also those stored after the others; booking one is saved on the server
     * and sets a local reminder before it starts.
     * A free live that will have a replay shows no tags, and is booked from its row all the same.
     */
    @Test
    public void liveTabListsLivesAndBooks() throws Exception {
        JsonObject user = Course.store().find("users", "UserName", Course.USER);
        user.remove("Appointments");
        JsonObject l2003 = Course.store().find("cLives", "LiveAcitivityId", "l2003");
        l2003.addProperty("AppointmentCount", 12);
        Course.stored("cLives", l2003, "l2003", "l2006", "经济法直播第二讲", "免费直播：备考规划", "\"IsFree\":false", "\"IsFree\":true",
                "\"CanReplay\":0", "\"CanReplay\":1", "\"DayOffset\":2", "\"DayOffset\":1");
        Course.stored("cLives", Course.store().find("cLives", "LiveAcitivityId", "l2010"), "l2010", "l2012", "劳动合同", "票据法", "22:00-23:00", "19:30-20:30");

        Activity main = fromStart();
        Course.click(main, R.id.main_teacher_live);
        LiveNewFragment live = Course.fragment(main, LiveNewFragment.class);
        LiveItemFragment today = (LiveItemFragment) Course.field(live, "todayLiveFragment");
        LiveItemFragment coming = (LiveItemFragment) Course.field(live, "recentLiveFragment");
        // The 推荐 page gets no lives of its own: it offers the live list and the courses instead.
        LiveItemFragment first = (LiveItemFragment) Course.field(live, "firstLiveFragment");
        assertEquals("今天暂无直播，看看别的吧~|查看直播列表|看看课程|", Course.texts(first.getView()));
        AppHost.shot(main, "course2-live-recommend-empty");
        Course.click(first.getView().findViewById(R.id.new_live_lookother));
        settle(main);
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.live_new_viewpager)).getCurrentItem());
        AppHost.shot(main, "course2-live-tab");
        String shown = Course.texts(today.getView().findViewById(R.id.new_live_recyclerview));
        assertTrue(shown, shown.startsWith("经济法直播第一讲|李老师|") && shown.contains("120人正在观看|无回放|直播中|立即进入|"));
        Course.assertOrder(shown, "经济法直播第一讲", "经济法直播加课", "经济法直播：票据法", "会计实务直播：存货计价", "会计实务直播：固定资产",
                "经济法直播：劳动合同", "经济法直播：税收征管");
        shown = Course.texts(coming.getView());
        assertTrue(shown, shown.contains("12人预约|") && shown.endsWith("预约中|立即预约|"));
        Course.assertOrder(shown, "免费直播：备考规划", "经济法直播第二讲");

        Course.click(main, R.id.live_new_text3);
        settle(main);
        AppHost.shot(main, "course2-live-coming");
        android.view.View book = MaterialsTest.row(coming.getView(), "经济法直播第二讲").findViewById(R.id.pplive_homepage_living_btn);
        AppHost.reveal(book);
        Course.click(book);
        assertEquals("[\"l2003\"]", user.get("Appointments").toString());
        assertEquals(13, Store.num(l2003, "AppointmentCount"));
        shown = Course.texts(coming.getView());
        assertTrue(shown, shown.contains("13人预约|"));

        android.app.Dialog remind = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(remind instanceof app.miteren.cn.page_module.dialog.LiveRemindDialog && remind.isShowing());
        AppHost.shot(remind.getWindow().getDecorView(), "course2-live-remind");
        Course.click(remind.findViewById(R.id.tvEnjoy_liveRemindDialog));
        // The calendar permission is refused: the app falls back to a local alarm.
        coming.onRequestPermissionsResult(0, new String[]{android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR},
                new int[]{-1, -1});
        assertEquals("本地推送添加成功", Course.toast());
        android.app.AlarmManager am = (android.app.AlarmManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = org.robolectric.Shadows.shadowOf(am).peekNextScheduledAlarm();
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.DAY_OF_MONTH, 2);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(start.getTime());
        long begin = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).parse(day + " 19:00").getTime();
        assertEquals("ten seconds before 19:00 in two days", begin - 10000, alarm.getTriggerAtMs());

        android.view.View row = MaterialsTest.row(coming.getView(), "免费直播：备考规划");
        assertTrue(Course.texts(row), Course.texts(row).endsWith("|预约中|立即预约|") && !Course.texts(row).contains("人预约"));
        AppHost.shot(main, "course2-live-free-replay-row");
        Course.click(row.findViewById(R.id.pplive_homepage_living_btn));
        assertEquals("[\"l2003\",\"l2006\"]", user.get("Appointments").toString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        shown = Course.texts(MaterialsTest.row(coming.getView(), "免费直播：备考规划"));
        assertTrue(shown, shown.endsWith("|预约中|已预约|"));

        // Today's page: the recommended live above the list, and the last of today's eight lives at the page's end, each booked from its row.
        Course.click(main, R.id.live_new_text2);
        settle(main);
        android.view.View pick = today.getView().findViewById(R.id.new_live_selected_recyclerview);
        assertTrue(Course.texts(pick), Course.texts(pick).startsWith("经济法直播：合同法精讲|") && Course.texts(pick).endsWith("|立即预约|"));
        Course.click(pick.findViewById(R.id.pplive_homepage_living_btn));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        assertTrue(Course.texts(pick), Course.texts(pick).endsWith("|已预约|"));
        toEnd(today);
        AppHost.shot(main, "course2-live-today-end");
        RecyclerView list = today.getView().findViewById(R.id.new_live_recyclerview);
        row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        assertTrue(Course.texts(row), Course.texts(row).startsWith("经济法直播：税收征管|"));
        book = row.findViewById(R.id.pplive_homepage_living_btn);
        Course.clearOf(book, main.findViewById(R.id.ivZiXun_liv));
        Course.click(book);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        shown = Course.texts(MaterialsTest.row(today.getView(), "经济法直播：税收征管"));
        assertTrue(shown, shown.endsWith("|已预约|"));
        assertEquals("[\"l2003\",\"l2006\",\"l2007\",\"l2011\"]", user.get("Appointments").toString());
    }

    /** From the app's start, the live tab's 立即进入 logs in to the CC room with the account the start stored and plays its stream; chat goes through the IM group both ways. */
    @Test
    public void liveRoomPlaysStreamAndChats() throws Exception {
        Activity main = fromStart();
        Course.click(main, R.id.main_teacher_live);
        Course.click(main, R.id.live_new_text2);
        settle(main);
        LiveItemFragment today = (LiveItemFragment) Course.field(Course.fragment(main, LiveNewFragment.class), "todayLiveFragment");
        android.view.View enter = MaterialsTest.row(today.getView(), "经济法直播第一讲").findViewById(R.id.pplive_homepage_living_btn);
        AppHost.reveal(enter);
        Course.click(enter);
        ActivityController<LivingActivity> c = opened(Course.next(LivingActivity.class));
        String shown = Course.texts(c.get());
        assertTrue(shown, shown.contains("120人正在观看") && shown.contains("互动|详情"));
        AppHost.shot(c.get(), "course2-live-room");
        Object live = Course.field(Course.player(c.get(), R.id.record_video_view), "livePlayer");
        assertEquals(Course.root() + "cc/live/room2001.mp4", Course.field(live, "source"));
        // the stream starts once the player has it prepared, which may take the background thread a moment
        AppHost.until(() -> Boolean.TRUE.equals(Course.field(live, "playing")), 5000);
        assertEquals(true, Course.field(live, "playing"));

        ChatFragment chat = Course.fragment(c.get(), ChatFragment.class);
        // The shopping cart lists the live's recommended courses.
        Course.click(chat.getView().findViewById(R.id.fragment_chat_shopping_layout));
        android.app.Dialog cart = (android.app.Dialog) Course.field(c.get(), "shoppingDialog");
        AppHost.shot(cart.getWindow().getDecorView(), "course2-live-cart");
        cart.dismiss();
        Course.click(chat.getView().findViewById(R.id.tvEditClick_chatFragment));
        ((EditText) chat.getView().findViewById(R.id.sms_message)).setText("老师好");
        Course.click(chat.getView().findViewById(R.id.sendMessage));
        TIMMessage other = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("{\"name\":\"学员小李\",\"content\":\"今天讲哪一章\",\"level\":0}");
        other.addElement(text);
        // Another member of the room's chat group writes.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "chat2001").sendMessage(other, null);
        AppHost.idle(1000);
        shown = Course.texts(chat.getView());
        assertTrue(shown, shown.contains("测试用户 : 老师好|学员小李 : 今天讲哪一章|"));
        StringBuilder all = new StringBuilder();
        for (Object m : (java.util.List<?>) Course.field(chat, "messages")) {
            all.append(((app.miteren.cn.bean.UserContentBean<?>) m).name).append(':').append(((app.miteren.cn.bean.UserContentBean<?>) m).content).append('|');
        }
        assertEquals("测试用户:欢迎测试用户进入直播间|测试用户:老师好|学员小李:今天讲哪一章|", all.toString());
        // The teacher draws a prize that nobody has won: the result dialog still opens, with the prize and no winner.
        TIMMessage draw = new TIMMessage();
        TIMTextElem drawn = new TIMTextElem();
        drawn.setText("{\"name\":\"主讲\",\"level\":1,\"extendStatus\":2,\"extendContent\":[{\"prizeName\":\"课程优惠券\",\"list\":[]}]}");
        draw.addElement(drawn);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "chat2001").sendMessage(draw, null);
        AppHost.idle(1000);
        android.app.Dialog lottery = ((app.miteren.cn.view.dialog.LotteryResultDialog) Course.field(chat, "lotteryResultDialog")).getDialog();
        assertTrue(lottery.isShowing());
        AppHost.shot(lottery.getWindow().getDecorView(), "course2-live-lottery-none");
        assertEquals("中奖名单\n课程优惠券|", Course.texts(lottery.getWindow().getDecorView()));
        lottery.dismiss();

        // Back asks before leaving, and 继续观看 stays.
        c.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        android.app.Dialog back = (android.app.Dialog) Course.field(c.get(), "backDialog");
        assertTrue(back.isShowing());
        AppHost.idle(300);
        AppHost.shot(back.getWindow().getDecorView(), "course2-live-back");
        Course.click(back.findViewById(R.id.living_continue));
        assertTrue(!back.isShowing() && !c.get().isFinishing());
    }

    /** A finished live of a bought course offers 查看回放 on the course tab; it opens as a replay: the recording plays, with the product's catalogue instead of the chat. */
    @Test
    public void replayPlaysRecording() throws Exception {
        Activity main = fromStart();
        Course.click(main, R.id.main_course);
        RecyclerView list = main.findViewById(R.id.recycler_course);
        int at = 0;
        while (!(((app.miteren.cn.adapter.CourseMain1Adapter) list.getAdapter()).getItemAt(at) instanceof app.miteren.cn.bean.RcentLive.RcentLiveList)
                || !"l2005".equals(((app.miteren.cn.bean.RcentLive.RcentLiveList) ((app.miteren.cn.adapter.CourseMain1Adapter) list.getAdapter()).getItemAt(at)).LiveAcitivityId)) at++;
        list.scrollToPosition(at);
        AppHost.idle(500);
        android.view.View row = list.findViewHolderForAdapterPosition(at).itemView;
        assertTrue(Course.texts(row), Course.texts(row).contains("会计实务直播串讲（回放）|") && Course.texts(row).contains("已结束|查看回放|"));
        android.view.View replay = row.findViewById(R.id.pplive_homepage_living_btn);
        AppHost.reveal(replay);
        AppHost.shot(main, "course2-course-tab-replay-row");
        Course.click(replay);
        ActivityController<LivingActivity> c = opened(Course.next(LivingActivity.class));
        String shown = Course.texts(c.get());
        assertTrue(shown, shown.contains("目录|相关课程") && !shown.contains("互动"));
        AppHost.shot(c.get(), "course2-live-replay");
        assertTrue(Course.texts(c.get()), Course.texts(c.get()).contains("初级会计实务精讲班"));
        CustomVideoView video = c.get().findViewById(R.id.record_video_view);
        assertEquals(Course.root() + "cc/video/ccv2005.mp4", Course.field(Course.field(Course.player(c.get(), R.id.record_video_view), "mediaPlayer"), "source"));
        assertEquals(10000, video.getVideoDuration());
        assertTrue(video.getCurrentPosition() > 0);
    }

    /** With a chat signature already stored, the live room still logs in to the chat under the signed-in account. */
    @Test
    public void storedChatSignatureLogsInAsUser() throws Exception {
        app.miteren.cn.utils.SpUtils.put("token", "im-sig-stubuser");
        TIMManager.getInstance().logout(null);
        room("l2004");
        assertEquals(app.miteren.cn.utils.SpUtils.get("username", ""), Course.field(TIMManager.getInstance(), "loginUser"));
    }

    /** A paid live someone has not enrolled in offers a free listen for sharing, plays for its trial time, then asks to enrol; enrolling opens the order form. */
    @Test
    public void paidLiveTrialEndsAndAsksToEnrol() throws Exception {
        Course.signInNewUser();
        ActivityController<LivingActivity> c = room("l2004");
        String shown = Course.texts(c.get());
        assertTrue(shown, shown.contains("￥299.0"));
        android.app.Dialog free = (android.app.Dialog) Course.field(c.get(), "freeDialog");
        assertTrue(free.isShowing());
        AppHost.shot(free.getWindow().getDecorView(), "course2-live-free-listen");
        Course.click(free.findViewById(R.id.free_dismiss));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(303));
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        AppHost.shot(asked.getWindow().getDecorView(), "course2-live-trial-ended");
        assertTrue(Course.texts(asked.getWindow().getDecorView()).contains("课程需要报名后才能继续观看"));
        Course.click(c.get(), R.id.buy_taocan_tv);
        Intent order = Course.next(app.miteren.cn.page_module.buy.activity.SureOrderFiveActivity.class);
        java.util.List<?> head = (java.util.List<?>) order.getSerializableExtra("requestHead");
        assertEquals("p1002", ((app.miteren.cn.bean.RequestSureOrderParamsBean) head.get(0)).getProductId());
    }

    /** The study tab's VIP直播 module lists the exam's VIP live courses, none of them the new user's yet; a course lists its lives, and buying puts it in the cart. */
    @Test
    public void vipCoursesListLivesAndBuy() throws Exception {
        Course.signInNewUser();
        if (Course.store().find("buyProducts", "ProductId", "v5001") == null) {
            JsonObject p = new JsonObject();
            p.addProperty("ProductId", "v5001");
            p.addProperty("Title", "经济法VIP直播课");
            p.addProperty("CurrentPrice", 699.0);
            Course.store().table("buyProducts").add(p);
        }
        Course.store().table("buyCart").removeIf(r -> "courseuser".equals(Store.str(r, "_owner")));
        Activity main = screen(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Course.click(main, R.id.main_guide);
        Course.module(main, "VIP直播");
        Activity vip = screen(Course.next(app.miteren.cn.activity.PPLiveVIPActivity.class));
        String shown = Course.texts(vip);
        assertTrue(shown, shown.contains("经济法VIP直播课|") && shown.contains("699|"));
        AppHost.shot(vip, "course2-vip-courses");
        Course.click(vip, R.id.pplive_vip_my);
        assertEquals(android.view.View.VISIBLE, vip.findViewById(R.id.pplive_vip_none).getVisibility());
        Course.click(vip, R.id.pplive_vip_allcourse);
        android.widget.ListView list = vip.findViewById(R.id.pplive_vip_lv);
        Course.click(list.getChildAt(0));

        Activity detail = screen(Course.next(app.miteren.cn.activity.PPLiveVIPDetailActivity.class));
        AppHost.shot(detail, "course2-vip-detail");
        Course.click(detail, R.id.vip_detail_list);
        AppHost.shot(detail, "course2-vip-detail-lives");
        shown = Course.texts(detail.findViewById(R.id.vip_detail_ll));
        assertTrue(shown, shown.contains("经济法直播第一讲") && shown.contains("经济法直播第二讲"));
        Course.click(detail, R.id.rightnow_buy);
        Course.next(app.miteren.cn.page_module.buy.activity.ShoppingCartActivity.class);
        JsonObject added = Course.store().find("buyCart", "_owner", "courseuser");
        assertEquals("v5001", Store.str(added, "ProductId"));
    }

    /**
     * A bought VIP course is listed under "mine" with its next live (the one on air today); its live to come is booked (and cancelled)
     * with a word each time; its finished live's recording plays in the replay player.
     */
    @Test
    public void boughtVipCourseOpensReplay() throws Exception {
        JsonObject user = Course.store().find("users", "UserName", Course.USER);
        user.remove("Appointments");
        Activity vip = screen(Course.route("", "3", "1", "", "", app.miteren.cn.activity.PPLiveVIPActivity.class));
        Course.click(vip, R.id.pplive_vip_my);
        android.widget.ListView list = vip.findViewById(R.id.pplive_vip_lv);
        android.view.View row = list.getChildAt(0);
        String today = new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.getDefault()).format(new java.util.Date());
        assertTrue(Course.texts(row), Course.texts(row).contains("经济法VIP直播课|") && Course.texts(row).contains("下次直播时间: " + today + "|"));
        AppHost.shot(vip, "course2-vip-mine");
        Course.click(row.findViewById(R.id.my_course_detail_list));

        Activity course = screen(Course.next(app.miteren.cn.activity.PPLiveMyCourseDetailActivity.class));
        AppHost.shot(course, "course2-vip-my-course-detail");
        assertEquals(android.view.View.GONE, course.findViewById(R.id.mycourse_vip_lv).getVisibility());
        Course.click(course, R.id.mycourse_vip_detail_list);
        AppHost.shot(course, "course2-vip-my-course");
        android.widget.ListView lives = course.findViewById(R.id.mycourse_vip_lv);
        android.view.View replay = vipLive(lives, "经济法直播导学（回放）");
        android.view.View coming = vipLive(lives, "经济法直播第二讲").findViewById(R.id.pplive_homepage_living);
        Course.click(coming);
        assertEquals("预约成功", Course.toast());
        assertEquals("[\"l2003\"]", user.get("Appointments").toString());
        AppHost.shot(course, "course2-vip-booked");
        Course.click(coming);
        assertEquals("取消预约", Course.toast());
        assertEquals("[]", user.get("Appointments").toString());
        Course.click(replay.findViewById(R.id.pplive_homepage_ll));
        Intent play = Course.next(app.miteren.cn.activity.OnlineVideoPlayActivity.class);
        assertEquals("ccv2002", play.getStringExtra("ccVideoId"));
        assertEquals("l2002", play.getStringExtra("id"));
        Activity player = screen(play);
        assertTrue(Course.texts(player), Course.texts(player).contains("聊天室|目录|相关课程"));
        Course.surfaceReady(Course.player(player, R.id.online_video_view));
        AppHost.idle(1500);
        assertEquals(Course.root() + "cc/video/ccv2002.mp4", Course.field(Course.field(Course.player(player, R.id.online_video_view), "mediaPlayer"), "source"));
        AppHost.shot(player, "course2-vip-replay-player");
    }

    /** A bought VIP course's live on air opens its room from its row, and the course's screen is left without a loading dialog. */
    @Test
    public void vipLiveOnAirOpensRoom() throws Exception {
        android.widget.ListView lives = vipCourseLives();
        Course.click(vipLive(lives, "经济法直播第一讲").findViewById(R.id.pplive_homepage_ll));
        assertEquals("l2001", Course.next(LivingActivity.class).getStringExtra("lessonId"));
        assertTrue(!((android.app.Dialog) Course.field(lives.getAdapter(), "loadingDialog")).isShowing());
    }

    /** The server refuses to book a VIP course's live that it has taken off: the live keeps its 预约 label. */
    @Test
    public void vipLiveRefusedStaysUnbooked() throws Exception {
        Course.store().find("users", "UserName", Course.USER).remove("Appointments");
        android.widget.ListView lives = vipCourseLives();
        JsonObject l2003 = Course.store().find("cLives", "LiveAcitivityId", "l2003");
        Course.store().table("cLives").remove(l2003);
        try {
            android.widget.TextView label = vipLive(lives, "经济法直播第二讲").findViewById(R.id.pplive_homepage_living);
            Course.click(label);
            assertEquals("预约", label.getText().toString());
        } finally {
            Course.store().table("cLives").add(l2003);
        }
    }

    /** The lives of the signed-in user's bought VIP course: its "mine" row, then the course's list of lives. */
    private static android.widget.ListView vipCourseLives() throws ClassNotFoundException {
        Activity vip = screen(Course.route("", "3", "1", "", "", app.miteren.cn.activity.PPLiveVIPActivity.class));
        Course.click(vip, R.id.pplive_vip_my);
        Course.click(((android.widget.ListView) vip.findViewById(R.id.pplive_vip_lv)).getChildAt(0).findViewById(R.id.my_course_detail_list));
        Activity course = screen(Course.next(app.miteren.cn.activity.PPLiveMyCourseDetailActivity.class));
        Course.click(course, R.id.mycourse_vip_detail_list);
        return course.findViewById(R.id.mycourse_vip_lv);
    }

    /** The row of the live with this title. */
    private static android.view.View vipLive(android.widget.ListView lives, String title) {
        for (int i = 0; i < lives.getChildCount(); i++) {
            if (Course.texts(lives.getChildAt(i)).contains(title)) return lives.getChildAt(i);
        }
        throw new AssertionError(title + " not in " + Course.texts(lives));
    }

    /** The screen the intent names, closed after the test. */
    static Activity screen(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        rooms.add(c);
        AppHost.idle(2500);
        return c.get();
    }

    /** The live room the deep link 3/3 opens (through its preview screen), with the screen's video surface ready. */
    private static ActivityController<LivingActivity> room(String liveId) throws Exception {
        screen(Course.route(liveId, "3", "3", "", "p1002", app.miteren.cn.activity.LivingShowPreActivity.class));
        return opened(Course.next(LivingActivity.class));
    }

    /** The live tab's page swiped to its end: the page scrolls as a whole, its lists lay out every row. */
    private static void toEnd(LiveItemFragment page) {
        android.view.ViewGroup scroll = (android.view.ViewGroup) ((android.view.ViewGroup) page.getView()).getChildAt(0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        AppHost.idle(300);
    }

    /** The live tab's pager ends its scroll to the tapped page, as the screen's next frame does (Robolectric draws none). */
    private static void settle(Activity main) {
        main.findViewById(R.id.live_new_viewpager).computeScroll();
        AppHost.idle(300);
    }

    /** The live room the intent names, with the screen's video surface ready. */
    private static ActivityController<LivingActivity> opened(Intent intent) {
        ActivityController<LivingActivity> c = Robolectric.buildActivity(LivingActivity.class, intent).setup();
        rooms.add(c);
        AppHost.idle(2500);
        Course.surfaceReady(Course.player(c.get(), R.id.record_video_view));
        AppHost.idle(1500);
        return c;
    }

    /**
     * The app from its start: the launcher's splash loads the app config and hands on to the main screen, whose guide is tapped
     * away. CcAccountConfig reads the CC account once, when a process first uses it, which is after the start stored the server's.
     */
    private static Activity fromStart() throws ClassNotFoundException {
        android.app.Application device = RuntimeEnvironment.getApplication();
        screen(device.getPackageManager().getLaunchIntentForPackage(device.getPackageName()));
        Activity main = screen(Course.next(MainActivity.class));
        app.miteren.cn.VideoPlayer.config.CcAccountConfig.userId = (String) app.miteren.cn.utils.SpUtils.get("ccUserId", "YOUR_CC_USER_ID");
        Course.click(main, R.id.main_guide);
        return main;
    }
}
