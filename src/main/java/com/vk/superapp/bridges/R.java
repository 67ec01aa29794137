package com.vk.superapp.bridges;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * String resource ID shown when no browser can open a link.
     */
    public static final class string {
        public static final int vk_error_no_browser = 2132018238;
    }
}
