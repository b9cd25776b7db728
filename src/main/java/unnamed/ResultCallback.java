/*
 * Callback that receives either a String result or a cancellation.
 */
package unnamed;

public interface ResultCallback {

    public abstract void onCancel();

    public abstract void onResult(String result);
}
