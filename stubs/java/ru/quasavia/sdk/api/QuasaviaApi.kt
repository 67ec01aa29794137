// Stand-in: the card-payment SDK's gateway API (billing). There is no gateway here; nothing in the
// given files calls into it, so it carries no calls.
package ru.quasavia.sdk.api

/** The card-payment gateway's API. */
public class QuasaviaApi
