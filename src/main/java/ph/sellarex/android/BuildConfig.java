package ph.sellarex.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
