// Stand-in for the Dorrevik channel SDK, a sign-in service: told when the SDK has initialised.
package com.dorrevik;

public interface InitListener {
    void onInitComplete();
}
