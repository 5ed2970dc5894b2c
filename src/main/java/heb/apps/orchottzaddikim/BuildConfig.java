package heb.apps.orchottzaddikim;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
