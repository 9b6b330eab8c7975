package com.melbeza.onefin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
