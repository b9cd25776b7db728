/*
 * Supplies the stream held in a shared reference as the biometricImage binary part; the reference
 * must be filled before Fuel calls invoke, or !! throws.
 */
package com.jaltezo.sdk.journey2

import kotlin.jvm.internal.Ref
import java.io.ByteArrayInputStream
import com.github.kittinunf.fuel.core.BlobDataPart
import com.github.kittinunf.fuel.core.Request

internal class BiometricImagePart(val streamRef: Ref.ObjectRef<ByteArrayInputStream>) : (Request) -> BlobDataPart {
    override fun invoke(it: Request): BlobDataPart {
        return BlobDataPart(streamRef.element!!, "biometricImage")
    }
}
