/*
 * Two no-argument notices: live data loaded, and ad data loaded.
 */
package app.miteren.cn.page_module.live.callback;

public interface ListCallback {

    void onLiveLoaded();

    void onAdLoaded();
}
