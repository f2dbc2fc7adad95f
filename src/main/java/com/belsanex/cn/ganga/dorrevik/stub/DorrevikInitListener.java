/*
 * Receives the SDK's init-complete callback for one stub. It sets the shared initComplete flag,
 * then reports "success" to InitListenerFactory's listener if the listener class loads and the
 * factory holds a listener.
 */
package com.belsanex.cn.ganga.dorrevik.stub;

import android.util.Log;

import com.dorrevik.InitListener;

final class DorrevikInitListener implements InitListener {
	private DorrevikActivityStub owner;
	
    DorrevikInitListener(DorrevikActivityStub activityStub) {
		owner = activityStub;
	}
	
    @Override
    public void onInitComplete() {
      Log.e("dorrevik", "init complete");
      DorrevikActivityStub.initComplete = true;
      if (DorrevikActivityStub.isListenerClassLoadable(owner.activity)
      		&& InitListenerFactory.getInitListener() != null) {
      	InitListenerFactory.getInitListener().onResponse("success", "");
      }
    }
}
