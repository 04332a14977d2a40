/*
 * Holds purchase query params and, in the companion, checks purchase signatures: generatePublicKey
 * turns a Base64 key into an RSA PublicKey, which verify then uses to check a Base64 SHA1withRSA
 * signature. The key is built first and passed to verify. Bad signature input yields false with a
 * logged warning, while a missing algorithm escapes as RuntimeException.
 */
package app.request

import android.util.Base64
import android.util.Log
import playbilling.PurchaseQueryParams
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * A purchases query built from its [params]; the companion checks purchase signatures against the
 * app's public key.
 */
class BillingRequest(val params: PurchaseQueryParams) {

    companion object {
        /** Decodes a Base64 X.509 RSA public key; a malformed key throws IOException. */
        @JvmStatic
        @Throws(IOException::class)
        fun generatePublicKey(encodedPublicKey: String?): PublicKey {
            try {
                val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
                return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
            } catch (e: NoSuchAlgorithmException) {
                // An absent RSA algorithm is a platform fault, not bad input, so it is rethrown
                // unchecked rather than as IOException.
                throw RuntimeException(e)
            } catch (e: InvalidKeySpecException) {
                throw IOException("Invalid key specification: $e")
            } catch (e: IllegalArgumentException) {
                throw IOException("Invalid Base64 key: $e")
            }
        }

        /** True when [signature] (Base64) is a valid SHA1withRSA signature of [signedData] under [publicKey]. */
        @JvmStatic
        fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
            // A signature that is not valid Base64 returns false before any key or signature work.
            val signatureBytes = try {
                Base64.decode(signature, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                Log.w("IABUtil/Security", "Base64 decoding failed.")
                return false
            }
            return try {
                val verifier = Signature.getInstance("SHA1withRSA")
                verifier.initVerify(publicKey)
                // Kotlin's toByteArray encodes UTF-8, so the signature must cover the UTF-8 bytes
                // of signedData.
                verifier.update(signedData.toByteArray())
                if (!verifier.verify(signatureBytes)) {
                    Log.w("IABUtil/Security", "Signature verification failed...")
                    false
                } else {
                    true
                }
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            } catch (e: InvalidKeyException) {
                // A key unusable for RSA verification is reported as false, like a failed check,
                // so only a passing verification returns true.
                Log.w("IABUtil/Security", "Invalid key specification.")
                false
            } catch (e: SignatureException) {
                Log.w("IABUtil/Security", "Signature exception.")
                false
            }
        }
    }
}
