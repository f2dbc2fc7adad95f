// Stand-in for the Dorrevik channel SDK, a sign-in service: told when the player has logged out.
package com.dorrevik;

public interface LogoutListener {
    void onLogout();
}
