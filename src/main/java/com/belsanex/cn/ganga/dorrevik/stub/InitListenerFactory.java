package com.belsanex.cn.ganga.dorrevik.stub;

import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

/**
 * Holds the game's init listener that SFOnlineHelper.onCreate hands over.
 */
public final class InitListenerFactory {
    private static SFOnlineInitListener initListener;

    public static void setInitListener(SFOnlineInitListener listener) {
        initListener = listener;
    }

    public static SFOnlineInitListener getInitListener() {
        return initListener;
    }
}
