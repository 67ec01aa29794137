/*
 * Produces PKCE values: a random code verifier and its SHA-256 challenge, both encoded as unpadded
 * URL-safe Base64 without line breaks.
 */
package com.vk.superapp.core.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

object VkPkceUtils {

    fun deriveCodeVerifierChallenge(codeVerifier: String): String {
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val bytes: ByteArray = codeVerifier.toByteArray(charset("ISO_8859_1"))
            messageDigest.update(bytes)
            val digestBytes: ByteArray = messageDigest.digest()
            // These flags make the output URL-safe, with no padding and no line wrapping, so it
            // can go straight into a query parameter.
            val flags = Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
            return Base64.encodeToString(digestBytes, flags)
        } catch (e: NoSuchAlgorithmException) {
            // If SHA-256 is unavailable, the verifier itself is returned as the challenge.
            return codeVerifier
        } catch (e: UnsupportedEncodingException) {
            throw IllegalStateException("ISO_8859_1 encoding not supported", e)
        }
    }

    fun generateRandomCodeVerifier(entropySource: SecureRandom): String {
        // 32 random bytes encode to 43 Base64 characters once padding is dropped.
        val entropyBytes = ByteArray(32)
        entropySource.nextBytes(entropyBytes)
        val flags = Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE

        return Base64.encodeToString(entropyBytes, flags)
    }
}
