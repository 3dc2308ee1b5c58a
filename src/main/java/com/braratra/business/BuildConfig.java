package com.braratra.business;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
