// Stand-in for the aggregator's plug-in interface: the lifecycle calls that SFOnlineHelper hands on.
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

public interface IActivityStub {
    void onCreate(Activity act);

    void onResume(Activity act);

    void onRestart(Activity act);

    void onPause(Activity act);

    void onStop(Activity act);

    void onDestroy(Activity act);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity act, int requestCode, int resultCode, Intent data);

    void applicationInit(Activity act);

    void applicationDestroy(Activity act);
}
