/*
 * Runs a one-time cancellation and lets a listener be attached before or after it. cancel2 flips
 * the flags under the object's lock, then calls the listener and the platform CancellationSignal
 * outside the lock, and finally clears inProgress and wakes any waiters. setOnCancelListener waits
 * for a running cancellation to finish first, and a listener set after cancellation is called at
 * once, outside the lock.
 */
package unnamed;

import android.os.CancellationSignal;

@Deprecated
public final class CancellationHelper {
    public boolean canceled;
    public OnCancelListener onCancelListener;
    public Object cancellationSignal;
    public boolean inProgress;

    public void cancel2() {
        OnCancelListener listener;
        Object signal;
        synchronized (this) {
            if (this.canceled) return;
            this.canceled = true;
            this.inProgress = true;
            listener = this.onCancelListener;
            signal = this.cancellationSignal;
        }

        try {
            if (listener != null) {
                listener.onCancel();
            }

            if (signal != null) {
                ((CancellationSignal) signal).cancel();
            }
        } finally {
            synchronized (this) {
                this.inProgress = false;
                notifyAll();
            }
        }

    }

    public void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            this.waitForCancel();
            if (this.onCancelListener == listener) return;
            this.onCancelListener = listener;
            if (!this.canceled || listener == null) return;
        }

        listener.onCancel();
    }

    /**
     * Must be called while holding this object's monitor, as setOnCancelListener does, or wait()
     * throws; an interrupt is swallowed and the wait goes on.
     */
    public final void waitForCancel() {
        while (this.inProgress) {
            try {
                this.wait();
            } catch (InterruptedException e) {
            }
        }

    }

    public interface OnCancelListener {
        void onCancel();
    }
}
