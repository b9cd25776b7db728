package unnamed;

public final class FingerprintHolder {
    public final k01 lazyFingerprint;

    public FingerprintHolder() {
        // Final field, so each holder keeps this one k01 value.
        this.lazyFingerprint = kotlin.LazyKt.lazy(com.zalmeza.android.fpjs_pro_internal.wf.e);
    }
}
