package ru.ok.android.sdk;

/**
 * String resource ids for error and prompt texts. The ids carry no text, so resolve them with
 * getString before showing them.
 */
public final class R$string {
    public static final int api_method_cant_be_empty = 2132017213;
    public static final int authorization_canceled = 2132017216;
    public static final int cancel = 2132017236;
    public static final int error_connect = 2132017417;
    public static final int error_failed_ssl_handshake = 2132017418;
    public static final int error_host_lookup = 2132017419;
    public static final int error_ssl_date_invalid = 2132017421;
    public static final int error_ssl_expired = 2132017422;
    public static final int error_ssl_id_mismatch = 2132017423;
    public static final int error_ssl_not_yet_valid = 2132017424;
    public static final int error_ssl_untrusted = 2132017425;
    public static final int error_timeout = 2132017426;
    public static final int error_unknown = 2132017427;
    public static final int no_application_data = 2132017615;
    public static final int no_ok_application_installed = 2132017616;
    public static final int retry = 2132017666;
}
