package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment side of the host contract. onBackPressed2 is an optional hook: it does nothing unless
 * a host overrides it.
 */
public interface BaseStateOwner extends FragmentNavigator {

    @Override
    default void onBackPressed2() {
        DefaultImpls.delegateToParent(this);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void delegateToParent(@NotNull BaseStateOwner owner) {
            FragmentNavigator.NavigatorHelper.doNothing(owner);
        }
    }
}
