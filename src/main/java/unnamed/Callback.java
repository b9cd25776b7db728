/*
 * Deprecated listener that reports success or failure of an operation, with no result data.
 */
package unnamed;

@Deprecated
public interface Callback
{
    void onSuccess();

    void onFailure();
}
