/*
 * Shows one message: its title and creation time as text and its body as HTML in a WebView, all
 * read from the starting intent's extras under Title, CreateTime and MessContent. The back image
 * closes the screen. onDestroy destroys the WebView before the base teardown and then unregisters
 * the activity from SysApplication.
 */
package app.miteren.cn.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

public class Message_Detail_Activity extends BaseActivity {

	private WebView webView;
	private ImageView backButton;
	private String title,createTime,content;
	private TextView titleText,timeText;
	@Override
	public void initUiAndListener() {
		webView = (WebView)findViewById(R.id.Web_View);
		backButton = (ImageView)findViewById(R.id.IMA_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleText = (TextView)findViewById(R.id.TV_Title);
		timeText  = (TextView)findViewById(R.id.TV_Time);
		webView = (WebView) findViewById(R.id.Web_View);
		
		Bundle bundle = this.getIntent().getExtras();
		title = bundle.getString("Title");
		createTime = bundle.getString("CreateTime");	
	    content = bundle.getString("MessContent");
	    
	    // With a null base URL the page loads as about:blank, so relative links in the content do
	    // not resolve against any server.
	    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
	    
	    titleText.setText(title);
	    timeText.setText(createTime);
	}

	@Override
	protected void initBundle() {
		
	}

	@Override
	public int initContentView() {
		return R.layout.message_detail_activity;
	}

	@Override
	protected void initNetData() {
		
	}

	@Override  
    protected void onDestroy() {  
        // Destroyed here, while the activity is being torn down, because the WebView is used by no
        // other screen.
        webView.destroy();  
        super.onDestroy();  
        SysApplication.getInstance2().removeActivity(this);
    }  

}
