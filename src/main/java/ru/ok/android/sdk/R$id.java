package ru.ok.android.sdk;

/**
 * View id for the web view; look it up with findViewById.
 */
public final class R$id {
    public static final int web_view = 2131363318;
}
