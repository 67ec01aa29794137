package org.valtevan.mobileapp.android.payment;

import android.util.Pair;

import com.google.android.gms.wallet.WalletConstants;

import java.util.Arrays;
import java.util.List;

/**
 * Google Pay settings. Lists from Arrays.asList are fixed-size, so set works but add and remove
 * throw. In GATEWAY_TOKENIZATION_PARAMETERS the first item of each pair is the parameter name and
 * the second its value.
 */
public class ConstantsGPay {
    /**
     * Описание платежных методов, которые могут быть возвращены
     * в {@link com.google.android.gms.wallet.PaymentData}
     */
    public static final List<Integer> SUPPORTED_NETWORKS = Arrays.asList(
            WalletConstants.CARD_NETWORK_VISA,
            WalletConstants.CARD_NETWORK_MASTERCARD);

    /**
     * См. {@link #SUPPORTED_NETWORKS}.
     */
    public static final List<Integer> SUPPORTED_METHODS = Arrays.asList(
            WalletConstants.AUTHORIZATION_METHOD_PAN_ONLY,
            WalletConstants.AUTHORIZATION_METHOD_CRYPTOGRAM_3DS);

    /**
     * Описание параметров, необходимых для генерации Google Pay токена
     * для проведения платежа через шлюз Quasavia.
     */
    public static final List<Pair<String, String>> GATEWAY_TOKENIZATION_PARAMETERS =
    Arrays.asList(
            /*
             * Параметр 'gatewayMerchantId' является идентификатором,
             * присвоеным шлюзом мерчанту-владельцу приложения.
             * */
            Pair.create("gatewayMerchantId", "<QUASAVIA_PUBLIC_ID>"));

}
