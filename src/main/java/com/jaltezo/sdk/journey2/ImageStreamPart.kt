/*
 * Supplies the stream from a shared reference as the binary part named image; the reference must
 * be set before invoke, or !! throws.
 */
package com.jaltezo.sdk.journey2

import kotlin.jvm.internal.Ref
import java.io.ByteArrayInputStream
import com.github.kittinunf.fuel.core.BlobDataPart
import com.github.kittinunf.fuel.core.Request

internal class ImageStreamPart(val streamRef: Ref.ObjectRef<ByteArrayInputStream>) : (Request) -> BlobDataPart {
    override fun invoke(it: Request): BlobDataPart {
        return BlobDataPart(streamRef.element!!, "image")
    }
}
