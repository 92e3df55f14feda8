package com.lorrirex.oyun.dradelix_anlami;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lorrirex.oyun.dradelix_anlami";
}
