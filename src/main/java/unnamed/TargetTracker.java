/*
 * Keeps the Glide targets tied to one lifecycle and forwards each onStart, onStop and onDestroy to
 * all of them. The set is backed by a WeakHashMap, so a target no longer referenced elsewhere can
 * drop out without removeTarget being called. Callbacks iterate the list from Util.getSnapshot
 * rather than the live set, so a target that adds or removes targets during its callback does not
 * disturb the loop.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

public final class TargetTracker implements LifecycleListener {
    public final Set<Target<?>> targets = Collections.newSetFromMap(new WeakHashMap<>());

    public void clearTargets() {
        this.targets.clear();
    }

    public List<Target<?>> getTargets() {
        return Util.getSnapshot(this.targets);
    }

    public void addTarget(Target<?> target) {
        this.targets.add(target);
    }

    public void removeTarget(Target<?> target) {
        this.targets.remove(target);
    }

    @Override
    public void onDestroy() {
        Iterator iterator = Util.getSnapshot(this.targets).iterator();

        while (iterator.hasNext()) {
            Target<?> target = (Target<?>) iterator.next();
            target.onDestroy();
        }

    }

    @Override
    public void onStart() {
        Iterator iterator = Util.getSnapshot(this.targets).iterator();

        while (iterator.hasNext()) {
            Target<?> target = (Target<?>) iterator.next();
            target.onStart();
        }

    }

    @Override
    public void onStop() {
        Iterator iterator = Util.getSnapshot(this.targets).iterator();

        while (iterator.hasNext()) {
            Target<?> target = (Target<?>) iterator.next();
            target.onStop();
        }

    }
}
