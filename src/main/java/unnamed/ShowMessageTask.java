package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

/** Shows a message with its title on the main thread. */
public class ShowMessageTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final String title;
    public final String message;

    public ShowMessageTask(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    @Override
    public Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        try {
            new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setPositiveButton(android.R.string.ok, null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
