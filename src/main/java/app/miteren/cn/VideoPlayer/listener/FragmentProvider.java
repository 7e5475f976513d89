package app.miteren.cn.VideoPlayer.listener;

import android.support.v4.app.Fragment;

/**
 * 提供界面Fragment的接口
 */
public interface FragmentProvider {

    /**
     * 获取聊天室界面Fragment
     */
    Fragment getChatFragment();

    /**
     * 获取文档界面Fragment
     */
    Fragment getDocFragment();
}
