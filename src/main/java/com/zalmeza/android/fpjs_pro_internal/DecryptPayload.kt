/*
 * Unpacks a framed byte array and decrypts its body. The first byte is the base for a four-byte
 * header, and the header fixes how many filler bytes come before a 16-byte key. Everything after
 * the key is ciphertext, which is decrypted with the primary cipher transformation, or with the
 * fallback one if the primary cannot be created. The result holds the plaintext and a flag chosen
 * by the third header byte.
 */
package com.zalmeza.android.fpjs_pro_internal

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Lambda
import unnamed.BinaryPayload
import unnamed.Decryptor
import unnamed.FallbackCipher
import unnamed.Failure
import unnamed.KeyAlgorithm
import unnamed.OkResult
import unnamed.Outcome
import unnamed.PrimaryCipher
import unnamed.getOrDefault

internal class DecryptPayload(
    @JvmField val bytes: ByteArray,
    @JvmField val decryptor: Decryptor
) : Lambda<Outcome<BinaryPayload, Throwable>>(0), () -> Outcome<BinaryPayload, Throwable> {
    override fun invoke(): Outcome<BinaryPayload, Throwable> {
        // These header checks use require outside the try below, so bad framing throws
        // IllegalArgumentException instead of returning Failure.
        require(bytes.size >= 4)

        val a = bytes[0].toUByte().toInt()
        // Every header value is the first byte plus a constant, wrapped to 0..255. For a first
        // byte of 0x10, the second byte must be 0x13 and the third 0x1B or 0x1C. For a first byte
        // of 0xFA, the second must wrap to 0xFD.
        val b = (a.toUInt() + 3u).toUByte()
        val c = (a.toUInt() + 11u).toUByte()
        val d = (a.toUInt() + 12u).toUByte()

        val secondByte = bytes[1].toUByte()
        require(secondByte == b)

        val thirdByte = bytes[2].toUByte()
        require(listOf(d, c).contains(thirdByte))

        // Number of filler bytes between the 4-byte header and the 16-byte key
        val paddingLength = (bytes[3].toUByte().toUInt() - a.toUInt()).toUByte().toInt()
        // The subtraction wraps modulo 256, so a fourth byte below the first gives a large count
        // that this limit rejects; a first byte of 0x10 and a fourth byte of 0x15 give 5 filler
        // bytes.
        require(paddingLength.toUInt() <= 127u)

        val offset = 4 + paddingLength
        // Needs the whole key plus at least one ciphertext byte: with 5 filler bytes the key
        // covers indices 9 to 24, so the last index must be 25 or more.
        require(bytes.lastIndex > paddingLength + 19)

        val keyBytes = bytes.copyOfRange(offset, paddingLength + 20)
        val encryptedBytes = bytes.copyOfRange(paddingLength + 20, bytes.size)

        val decrypted: Outcome<ByteArray, Throwable> = try {
            val secretKeySpec = SecretKeySpec(keyBytes, KeyAlgorithm.algorithm())
            val iv = IvParameterSpec(ByteArray(16) { 0 })
            // A failure to create the primary cipher is kept only to pick the fallback; errors
            // from the fallback lookup, init or doFinal reach the outer catch and become Failure.
            val primaryCipher: Outcome<Cipher, Throwable> = try {
                OkResult(Cipher.getInstance(PrimaryCipher.transformation()))
            } catch (e: Throwable) {
                Failure(e)
            }
            val cipher = if (primaryCipher is OkResult) primaryCipher.value else Cipher.getInstance(FallbackCipher.transformation())
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)
            OkResult(cipher.doFinal(encryptedBytes))
        } catch (e: Throwable) {
            Failure(e)
        }

        // The flag is true when the third header byte equals the first plus 12, and false when it
        // equals the first plus 11.
        return when (decrypted) {
            is OkResult -> OkResult(BinaryPayload(decrypted.value, thirdByte == d))
            is Failure -> decrypted
        }
    }
}
