// Stand-in for the aggregator's utilities. bytesToString decodes nothing: the plug-in's hidden names stay
// hidden, and it only says how many bytes it was given.
package com.belsanex.cn.ganga.base;

public interface IUtils {
    static String bytesToString(byte[] bytes) {
        return "<" + bytes.length + " hidden bytes>";
    }
}
