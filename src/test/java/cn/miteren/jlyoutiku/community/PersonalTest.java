/*
 * Robolectric tests drive the app's personal pages, follow button and follows/fans lists against
 * the stub server, and check the result in the server store's findFollows table as well as on
 * screen. The server is started once for the class. Before each test, the seeded user is signed in
 * and any stubuser-to-xuexi02 follow row is removed, so each test starts with that author
 * unfollowed. The following helper reads the store directly, authorPage reaches an author's page
 * through a post's avatar, and myPage reaches the signed-in user's page through the profile tab.
 */
package cn.miteren.jlyoutiku.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.miteren.cn.activity.MyCareAndFansActivity;
import app.miteren.cn.activity.PersonalPageActivity;
import app.miteren.cn.utils.DialogPrompt;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Personal pages, follows and fans. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    /**
     * Runs once before any test in the class, so the stub server exists before Community.signIn
     * and the store lookups in the other methods.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Community.signIn();
        // Only the stubuser-to-xuexi02 row is removed and other follow rows stay. This lets the
        // "0" fans check and the follow and unfollow assertions hold whatever order the tests run
        // in.
        Community.store().table("findFollows").removeIf(f -> Store.str(f, "Follower").equals("stubuser") && Store.str(f, "Followee").equals("xuexi02"));
    }

    /**
     * Scans every findFollows row and returns true at the first row whose Follower is a and whose
     * Followee is b. An empty table gives false.
     */
    private static boolean following(String a, String b) {
        for (com.google.gson.JsonObject f : Community.store().table("findFollows")) {
            if (Store.str(f, "Follower").equals(a) && Store.str(f, "Followee").equals(b)) return true;
        }
        return false;
    }

    /**
     * Taps the avatar in the tab's row for the post "这道药理题总是做错". Community.next fails unless the
     * next screen the app asks for is PersonalPageActivity. Each call opens a fresh page, which
     * lets a test compare what a later load shows.
     */
    private static Activity authorPage(Activity main) throws Exception {
        RecyclerView posts = main.findViewById(R.id.findRecyclerView_moduleFindFindFragment);
        Community.click(Community.rowWith(posts, "这道药理题总是做错").findViewById(R.id.ivHeadIcon_findViewHolder));
        return Community.next(PersonalPageActivity.class);
    }

    /** My own page, as the profile tab opens it. */
    private static Activity myPage(Activity main) throws Exception {
        // Goes to the profile tab, then taps its image view. Community.next checks that the app
        // asks for PersonalPageActivity, then starts it.
        Community.click(main.findViewById(R.id.main_myself));
        Community.click(main.findViewById(R.id.my_self_five_img));
        return Community.next(PersonalPageActivity.class);
    }

    /** An author's avatar in the tab opens their page; following is stored, counted on their page and listed in my follows; unfollowing removes it. */
    @Test
    public void authorIsFollowedFromTheirPageAndListed() throws Exception {
        Activity main = Community.communityTab();
        Activity page = authorPage(main);
        AppHost.shot(page, "community-personal");
        assertTrue(Community.texts(page), Community.texts(page).contains("考证达人"));
        TextView fans = page.findViewById(R.id.tvFansCount_personalPageActivity);
        // The author is expected to have no fans here, because the @Before step removed the
        // signed-in user's follow.
        assertEquals("0", fans.getText().toString());
        TextView button = page.findViewById(R.id.tvCareBtn__personalPageActivity);
        Community.click(button);
        // The follow is checked in the server store first, then in the button text, so a button
        // that changed without a request would still fail the test.
        assertTrue("the follow reached the server", following("stubuser", "xuexi02"));
        assertEquals("已关注", button.getText().toString());

        // A second page is opened rather than re-reading the first. The "1" must therefore come
        // from what the server returns when the page loads, not from a count kept on the first
        // page.
        Activity again = authorPage(main);
        assertEquals("1", ((TextView) again.findViewById(R.id.tvFansCount_personalPageActivity)).getText().toString());

        // Opens the signed-in user's own page and taps its follows entry. The list is expected to
        // be the MyCareAndFansActivity screen.
        Community.click(myPage(main).findViewById(R.id.tvCareClick_personalPageActivity));
        Activity follows = Community.next(MyCareAndFansActivity.class);
        AppHost.shot(follows, "community-follows");
        // Community.texts joins the visible texts with '|'. The list must start with its title and
        // contain the author's row followed by its "已关注" button text.
        assertTrue(Community.texts(follows), Community.texts(follows).startsWith("我的关注|"));
        assertTrue(Community.texts(follows), Community.texts(follows).contains("考证达人|已关注"));

        // The button is tapped on the second page, which loaded after the follow. It should
        // therefore be in the followed state, and this tap unfollows.
        Community.click(again.findViewById(R.id.tvCareBtn__personalPageActivity));
        assertFalse("unfollowed on the server", following("stubuser", "xuexi02"));
    }

    /** My own page has no follow button; its fans list shows who follows me, with a follow-back button. */
    @Test
    public void ownPageListsMyFans() throws Exception {
        Activity myPage = myPage(Community.communityTab());
        AppHost.shot(myPage, "community-mypage");
        assertTrue(Community.texts(myPage), Community.texts(myPage).startsWith("我的主页|"));
        // On the signed-in user's own page the follow button is expected to be GONE, not merely
        // hidden.
        assertEquals(View.GONE, myPage.findViewById(R.id.tvCareBtn__personalPageActivity).getVisibility());
        int fans = 0;
        // The expected fans count is worked out from the store's current findFollows rows whose
        // Followee is stubuser. For example, two such rows must show "2", whatever rows the seed
        // or other tests left.
        for (com.google.gson.JsonObject f : Community.store().table("findFollows")) if (Store.str(f, "Followee").equals("stubuser")) fans++;
        assertEquals(String.valueOf(fans), ((TextView) myPage.findViewById(R.id.tvFansCount_personalPageActivity)).getText().toString());
        Community.click(myPage.findViewById(R.id.tvFansClick_personalPageActivity));
        Activity list = Community.next(MyCareAndFansActivity.class);
        // The joined texts pin the order: the title appears twice, then the first fan's name, then
        // that row's "+ 关注" follow-back button.
        assertTrue(Community.texts(list), Community.texts(list).startsWith("我的粉丝|我的粉丝|备考小李|+ 关注|"));
    }

    /** The tab's 去关注 lists people I may know; a row's follow button follows that one on the server. */
    @Test
    public void personIMayKnowIsFollowedFromTheTab() throws Exception {
        Activity main = Community.communityTab();
        // This view opens a dialog listing people to follow, and Community.dialog returns the
        // window of the latest dialog shown.
        Community.click(main.findViewById(R.id.mfan_more_view));
        View dialog = Community.dialog();
        AppHost.shot(dialog, "community-follow-dialog");
        View row = Community.rowWith((RecyclerView) dialog.findViewById(R.id.recycler_followDialog), "考证达人");
        Community.click(row.findViewById(R.id.tvCareBtn_personAdapter));
        assertTrue("the follow reached the server", following("stubuser", "xuexi02"));
        // The row is looked up again after the tap, so the "已关注" check reads whatever row the list
        // laid out after the follow.
        row = Community.rowWith((RecyclerView) dialog.findViewById(R.id.recycler_followDialog), "考证达人");
        assertEquals("已关注", ((TextView) row.findViewById(R.id.tvCareBtn_personAdapter)).getText().toString());
    }

    /** A visitor tapping follow on someone's page is asked to sign in; nothing is stored. */
    @Test
    public void visitorIsAskedToSignInToFollow() throws Exception {
        // Community.visitor stores the visitor flag with an empty user name and token, overriding
        // the sign-in done in @Before.
        Community.visitor();
        Activity page = authorPage(Community.communityTab());
        Community.click(page.findViewById(R.id.tvCareBtn__personalPageActivity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPrompt && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(following("stubuser", "xuexi02"));
        // Neither the signed-in user name nor the visitor's empty user name may appear as the
        // follower.
        assertFalse(following("", "xuexi02"));
    }
}
