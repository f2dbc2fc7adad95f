/*
 * Forwards the channel's logout to the game's login listener, with the owning stub's activity as
 * the custom parameter.
 */
package com.belsanex.cn.ganga.dorrevik.stub;

import com.dorrevik.LogoutListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

/**
 * Passes the channel's logout on to the game's login listener as onLogout.
 */
final class DorrevikLogoutListener implements LogoutListener {
    private final DorrevikActivityStub owner;

    DorrevikLogoutListener(DorrevikActivityStub activityStub) {
        owner = activityStub;
    }

    @Override
    public void onLogout() {
        SFOnlineLoginListener listener = SFOnlineHelper.getLoginListener();
        // A logout that arrives before any login listener has been set is dropped.
        if (listener != null) {
            listener.onLogout(owner.activity);
        }
    }
}
