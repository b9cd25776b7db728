/*
 * Carries an error result: a cause, a numeric code that stays 0 unless the second constructor sets
 * it, and a message and failed flag set through setters.
 */
package unnamed;

import android.util.SparseBooleanArray;

public class ResultError {

    public boolean failed;
    public String message;
    public int code = 0;
    /**
     * Static, so this one array is shared by every ResultError instance.
     */
    public static SparseBooleanArray flags = new SparseBooleanArray();
    public Throwable cause;


    public ResultError(Throwable cause) {
        this.cause = cause;
    }

    public void setFailed(boolean failed){
        this.failed = failed;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public ResultError(int code, Throwable t) {
        this.code = code;
        this.cause = t;
    }
}
