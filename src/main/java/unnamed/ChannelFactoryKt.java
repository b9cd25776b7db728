/*
 * Builds a kotlinx Channel from a capacity, an overflow policy and an optional undelivered-element
 * callback. The capacity constants are matched in turn: BUFFERED, CONFLATED, RENDEZVOUS, then
 * Integer.MAX_VALUE, with any other value treated as an explicit size. SUSPEND maps to a plain
 * BufferedChannel. Other policies map to a ConflatedBufferedChannel holding at least one element.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.Channel;

public final class ChannelFactoryKt {
    /**
     * Default-argument bridge: each set mask bit replaces one argument with its default. Bit 1
     * sets capacity 0, which is RENDEZVOUS. Bit 2 sets SUSPEND and bit 4 sets a null callback. For
     * example, mask 6 keeps the given capacity but uses SUSPEND and no callback.
     */
    public static /* synthetic */ Channel createChannel$default(int capacity, BufferOverflow bufferOverflow, Function1 callback, int mask, Object marker) {
        if ((mask & 1) != 0) {
            capacity = 0;
        }
        if ((mask & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        if ((mask & 4) != 0) {
            callback = null;
        }
        return createChannel(capacity, bufferOverflow, callback);
    }

    @NotNull
    public static final <E> Channel<E> createChannel(int capacity, @NotNull BufferOverflow bufferOverflow, @Nullable Function1<? super E, Unit> callback) {
        // BUFFERED: the default capacity when suspending, otherwise capacity 1 with the
        // given policy.
        if (!(capacity != Channel.BUFFERED)) {
            return bufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(), callback) : new kotlinx.coroutines.channels.ConflatedBufferedChannel(1, bufferOverflow, callback);
        }
        // CONFLATED: only SUSPEND is accepted, and it becomes capacity 1 with DROP_OLDEST.
        if (capacity != Channel.CONFLATED) {
            // RENDEZVOUS with SUSPEND is an unbuffered channel. With any other policy it is raised
            // to one slot so the policy has something to drop.
            if (capacity != Channel.RENDEZVOUS) {
                // Any other explicit capacity keeps its size. Only the channel kind depends on the
                // policy.
                if (capacity != Integer.MAX_VALUE) {
                    return bufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(capacity, callback) : new kotlinx.coroutines.channels.ConflatedBufferedChannel(capacity, bufferOverflow, callback);
                }
                // Integer.MAX_VALUE is unbounded, so the overflow policy is ignored here.
                return new BufferedChannel(Integer.MAX_VALUE, callback);
            }
            return bufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(0, callback) : new kotlinx.coroutines.channels.ConflatedBufferedChannel(1, bufferOverflow, callback);
        } else if (bufferOverflow == BufferOverflow.SUSPEND) {
            return new kotlinx.coroutines.channels.ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, callback);
        } else {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
        }
    }
}
