package com.vk.sslpinning;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    public static final class raw {
        /**
         * Raw resource ID of the bundled certificate file.
         */
        public static final int vk_cacerts = 2131951621;
    }
}
