package com.vk.sslpinning;

public final class R$raw {
    /**
     * Raw resource ID of the bundled certificate file.
     */
    public static final int vk_cacerts = 2131951621;
}
