package unnamed;

import android.content.Context;

public class MessageHelper {
    public static void showMessage(Context context, String title, String message) {
        // Wraps the title and message in a ShowMessageTask and passes it to TaskExecutor2.
        TaskExecutor2.execute(new ShowMessageTask(context, title, message));
    }
}
