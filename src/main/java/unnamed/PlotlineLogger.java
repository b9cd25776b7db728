/*
 * Writes a debug log line tagged "Plotline". The message is prefixed with the current time in
 * epoch milliseconds, and the line is written only while the Plotline instance reports that
 * tracking is enabled.
 */
package unnamed;

import android.util.Log;

public class PlotlineLogger {

    public static void log(String message) {
        if (so.plotline.insights.Plotline.getInstance().isTrackingEnabled()) {
            long timestamp = System.currentTimeMillis();
            String formattedMessage = timestamp + ", " + message;
            Log.d("Plotline", formattedMessage);
        }
    }
}
