package unnamed;

public final class FingerprintHolder {
    public final kotlin.Lazy lazyFingerprint;

    public FingerprintHolder() {
        // Final field, so each holder keeps this one Lazy value.
        this.lazyFingerprint = kotlin.LazyKt.lazy(com.zalmeza.android.fpjs_pro_internal.wf.e);
    }
}
