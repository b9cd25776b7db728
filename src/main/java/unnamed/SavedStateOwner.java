/*
 * Combines two state interfaces; its default delegateToParent only forwards to BaseStateOwner's
 * default.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SavedStateOwner extends BaseStateOwner, StateComponent {

    public static final class DefaultImpls {

        public static void delegateToParent(@NotNull SavedStateOwner owner) {
            BaseStateOwner.DefaultImpls.delegateToParent(owner);
        }
    }
}
