package ru.ok.android.sdk;

/**
 * Layout resource id; inflate it, never treat the number as data.
 */
public final class R$layout {
    public static final int oksdk_webview_activity = 2131558565;
}
