/*
 * Registers two tabs in the base view pager: chapter lessons and handouts, both shown by
 * StudyFragment.
 */
package app.miteren.cn.fragment;

import app.miteren.cn.adapter.TabPagerAdapter2;
import cn.miteren.base.BaseViewPagerFragment;

public class StudyTabsConfig extends BaseViewPagerFragment {

    @Override
    protected void bindAdapter(TabPagerAdapter2 adapter) {
        adapter.addPage("章节课", "study_chapter", StudyFragment.class);
        adapter.addPage("讲义", "study_lesson", StudyFragment.class);
    }
}
