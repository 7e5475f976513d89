/*
 * Shows a confirmation toast and closes at once. While alive, it is registered in SysApplication's
 * activity list, and it is removed from that list in onDestroy.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

public class White extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.white);
		SysApplication.getInstance2().addActivity(this);
		Toast.makeText(this, "添加提醒成功！", Toast.LENGTH_LONG).show();
		// finish runs inside onCreate, so the screen never stays visible. The toast outlives it
		// because it is shown at the application level.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SysApplication.getInstance2().removeActivity(this);
	}
}
