// Replacement for the Dorrevik SDK's answer objects: the base that Gson fills from a server's JSON answer.
package com.dorrevik.data.to;

public class BaseTO {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "code=" + code + " msg=" + msg;
    }
}
