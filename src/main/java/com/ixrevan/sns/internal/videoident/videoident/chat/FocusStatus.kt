/*
 * An abstract base type with no members, marked @Keep against code shrinking.
 */
package com.ixrevan.sns.internal.videoident.videoident.chat

import androidx.annotation.Keep

@Keep
abstract class FocusStatus
