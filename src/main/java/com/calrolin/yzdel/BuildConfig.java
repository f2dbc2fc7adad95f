package com.calrolin.yzdel;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
