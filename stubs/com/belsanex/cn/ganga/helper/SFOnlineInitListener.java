// Stand-in for the aggregator (a sign-in and billing service): the game's init listener.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineInitListener {
    void onResponse(String inState, String resultMsg);
}
