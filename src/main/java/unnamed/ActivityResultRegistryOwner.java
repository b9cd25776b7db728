package unnamed;

import org.jetbrains.annotations.NotNull;
import androidx.activity.result.ActivityResultRegistry;

/**
 * Implementors of this interface grant access to an {@link ActivityResultRegistry}.
 */
public interface ActivityResultRegistryOwner {

	/** Returns the {@link ActivityResultRegistry} of this object. */
	@NotNull
	ActivityResultRegistry getActivityResultRegistry();
}
