package com.talverel.dev.mobilesecretcodes;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
