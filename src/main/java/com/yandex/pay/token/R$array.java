package com.yandex.pay.token;

/**
 * Array resource ID. Read it with the Resources array getter that matches the element type stored
 * in the resource.
 */
public final class R$array {
    public static final int yandexpay_authsdk_scopes = 2130903051;
}
