package com.drarorix.sogesol2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
