/*
 * Robolectric tests drive community search, reached from the community tab's search icon, against
 * a stub server. They check suggestions while typing, which results page gets chosen, the keyword
 * history, paging of shared questions and the empty state. Each test opens search through
 * openSearch, which also asserts that the icon is visible. It then types into the search box,
 * clicks the search button and waits with AppHost.idle before reading the lists.
 */
package cn.miteren.jlyoutiku.community;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.miteren.app.find_activity.FindModuleSearchActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Community search, from the community tab's search icon. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Member status is loaded after sign-in and before every test, since openSearch asserts that
     * the search icon is visible.
     */
    @Before
    public void signedIn() {
        Community.signIn();
        Community.loadMemberStatus();
    }

    /**
     * Can be called more than once in a test; each call opens a new search screen, so a second
     * screen can show the history left by the first.
     */
    private static Activity openSearch() throws Exception {
        Activity main = Community.communityTab();
        View icon = main.findViewById(R.id.module_find_main_search_img);
        assertEquals("the Q&A switch shows the search icon", View.VISIBLE, icon.getVisibility());
        Community.click(icon);
        Activity search = Community.next(FindModuleSearchActivity.class);
        AppHost.shot(search, "community-search");
        return search;
    }

    /** Typing suggests what the server holds; searching a post's words opens the post results, and the keyword joins the history. */
    @Test
    public void keywordSuggestsFindsPostsAndIsRemembered() throws Exception {
        Activity search = openSearch();
        RecyclerView under = search.findViewById(R.id.recyclerView_searchActivity);
        ((EditText) search.findViewById(R.id.editText_searchActivity)).setText("药理");
        // Suggestions come from typing alone, with no click on the search button; the wait lets
        // them arrive before the list is read.
        AppHost.idle(1500);
        assertTrue(Community.rowTexts(under), Community.rowTexts(under).contains("这道药理题总是做错，大家怎么记的？"));

        Community.click(search.findViewById(R.id.tvSearch_findActivity));
        AppHost.idle(1000);
        assertEquals(View.GONE, under.getVisibility());
        ViewPager pages = search.findViewById(R.id.viewPager_searchActivity);
        assertEquals("only posts match, so the post page is chosen", 1, pages.getCurrentItem());
        pages.computeScroll(); // a frame's step of the scroll to the page, which moves the tab's underline
        AppHost.shot(search, "community-search-posts");
        RecyclerView posts = search.findViewById(R.id.findRecyclerView_moduleFindSearchPostFragment);
        Community.rowWith(posts, "这道药理题总是做错");
        // Exactly one post must match, so any second matching post fails the test here.
        assertEquals(1, posts.getAdapter().getItemCount());

        Activity again = openSearch();
        AppHost.shot(again, "community-search-history");
        RecyclerView history = again.findViewById(R.id.recyclerView_searchActivity);
        // Row 0's texts are joined with '|': the history header and its delete-all text come
        // first, then the keyword just searched.
        assertEquals("the newest keyword under the delete-all bar", "搜索历史|全部删除|药理|", Community.texts(Community.row(history, 0)));
    }

    /** A question's words open the question page, with the teacher-answered question listed. */
    @Test
    public void keywordFindsQuestions() throws Exception {
        Activity search = openSearch();
        ((EditText) search.findViewById(R.id.editText_searchActivity)).setText("阿司匹林");
        Community.click(search.findViewById(R.id.tvSearch_findActivity));
        AppHost.idle(1000);
        // Page 0 is the question page, chosen because the keyword matches a question; posts are on
        // page 1, as the previous test shows.
        assertEquals(0, ((ViewPager) search.findViewById(R.id.viewPager_searchActivity)).getCurrentItem());
        RecyclerView teacher = search.findViewById(R.id.recyclerViewTeacher_findModuleSearchFragment);
        assertEquals(View.VISIBLE, teacher.getVisibility());
        Community.rowWith(teacher, "阿司匹林的不良反应有哪些？");
    }

    /** More than a page of shared questions: load-more adds the next page under the first. */
    @Test
    public void sharedQuestionsLoadMore() throws Exception {
        // Eleven questions share one keyword, one more than the 10 rows the first page is checked
        // to hold. createTime grows with i, so the rows get distinct times.
        for (int i = 0; i < 11; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("wendaId", Community.store().nextId());
            w.addProperty("userName", "xuexi01");
            w.addProperty("wendaContent", "分页练习题" + i);
            w.addProperty("createTime", String.valueOf(1734000000000L + i));
            Community.store().table("wenda").add(w);
        }
        Activity search = openSearch();
        ((EditText) search.findViewById(R.id.editText_searchActivity)).setText("分页练习题");
        Community.click(search.findViewById(R.id.tvSearch_findActivity));
        AppHost.idle(1000);
        RecyclerView shared = search.findViewById(R.id.recyclerViewStudent_findModuleSearchFragment);
        // The first page holds 10 rows; after autoLoadMore and a wait the same adapter holds 11,
        // so the next page's row is added under the first page rather than replacing it.
        assertEquals(10, shared.getAdapter().getItemCount());
        ((SmartRefreshLayout) search.findViewById(R.id.refreshLayout_findModuleSearchFragment)).autoLoadMore();
        AppHost.idle(1000);
        assertEquals(11, shared.getAdapter().getItemCount());
        Community.rowWith(shared, "分页练习题0");
    }

    /** An empty keyword is refused; a keyword nothing matches shows the empty state. */
    @Test
    public void emptyOrUnmatchedKeyword() throws Exception {
        Activity search = openSearch();
        // Searching with the box still empty must be refused with a toast.
        Community.click(search.findViewById(R.id.tvSearch_findActivity));
        assertEquals("请输入搜索内容", Community.toast());
        ((EditText) search.findViewById(R.id.editText_searchActivity)).setText("量子力学");
        Community.click(search.findViewById(R.id.tvSearch_findActivity));
        AppHost.idle(1000);
        // For a keyword nothing matches, the empty view shows and the teacher list is hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.linearEmpty_findModuleSearchFragment).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.recyclerViewTeacher_findModuleSearchFragment).getVisibility());
    }
}
