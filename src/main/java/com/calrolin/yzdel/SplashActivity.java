/*
 * Shows a white splash screen and, when it stops, opens MainActivity and finishes itself so Back
 * does not return to it.
 */
package com.calrolin.yzdel;

import android.content.Intent;
import android.graphics.Color;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;

public class SplashActivity extends SFOnlineSplashActivity {

	@Override
	//指定启动页背景的颜色
	public int getBackgroundColor() {
		return Color.WHITE;
	} 
	
	@Override
	//启动页停止时调用
	public void onSplashStop() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

}
