// Stand-in for the aggregator (a sign-in and billing service): the game's exit listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onSDKExit(boolean exit);

    void onNoExiterProvide();
}
