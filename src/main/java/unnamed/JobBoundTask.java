/*
 * Completion handler tied to one job, which must be set through setJob before use. It reports
 * itself as active with no node list, and dispose passes this handler to the job's C0 method.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public abstract class JobBoundTask extends CompletionHandlerBase implements DisposableHandle, Incomplete {
  public JobSupport job;

  @Override // unnamed.Incomplete
  @Nullable
  public NodeList getList() {
    return null;
  }

  @Override // unnamed.Incomplete
  public boolean isActive() {
    return true;
  }

  @NotNull
  public final JobSupport getJob() {
    // Reading the job before setJob throws an uninitialized-property exception, so dispose and
    // toString also throw in that case. The return null after the throw is never reached.
    JobSupport job = this.job;
    if (job != null) {
      return job;
    }
    Intrinsics.throwUninitializedPropertyAccessException("job");
    return null;
  }

  public final void setJob(@NotNull JobSupport job) {
    this.job = job;
  }

  @Override // unnamed.DisposableHandle
  public void dispose() {
    getJob().C0(this);
  }

  @Override
  @NotNull
  public String toString() {
    return DebugStringsKt.a(this) + '@' + DebugStringsKt.b(this) + "[job@" + DebugStringsKt.b(getJob()) + ']';
  }
}
