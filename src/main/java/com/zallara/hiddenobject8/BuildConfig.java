package com.zallara.hiddenobject8;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
