/*
 * Holds the single WebView of a test-paper list item and blocks its long-press handling.
 */
package app.miteren.cn.page_module.study.testpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import cn.miteren.jlyoutiku.R;

public class WebViewHolder extends RecyclerView.ViewHolder {
    public WebView webView;

    public WebViewHolder(View converView) {
        super(converView);
        this.webView = (WebView) converView.findViewById(R.id.item_new_testpaper_webview);
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        this.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }
}
