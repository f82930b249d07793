package com.zaltato.qstoriesenlite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
