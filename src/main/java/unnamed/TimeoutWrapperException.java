/*
 * Wraps a TimeoutException as a CodedException, passing the cause and 0 to its constructor.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class TimeoutWrapperException extends CodedException {
    public TimeoutWrapperException(TimeoutException cause) {
        super(cause, 0);
    }
}
