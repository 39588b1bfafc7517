package com.MitaLix.Beacon38;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
