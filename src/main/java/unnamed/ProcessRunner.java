/*
 * Runs an external command, reads its standard output on a daemon thread, and polls for up to one
 * second for the process to exit. On exit code zero it returns OkResult with the output decoded
 * using CharsetConstants.DEFAULT. A timeout, a non-zero exit or any thrown exception becomes a
 * Failure that wraps the throwable.
 */
package unnamed;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ProcessRunner
{
    public static final Outcome runCommand(List arrayList)
    {
        Throwable th;
        try
        {
            // Each list element must be a String, because any other element makes toArray throw
            // and the call returns Failure.
            Process exec = Runtime.getRuntime().exec((String[]) arrayList.toArray(new String[0]));
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            long nanoTime = System.nanoTime();
            long nanos = timeUnit.toNanos(1000);
            final InputStream inputStream = exec.getInputStream();
            // Reads output on its own thread so the process can keep writing to its pipe while
            // this thread polls for exit.
            FutureTask<byte[]> reader = new FutureTask<byte[]>(new Callable<byte[]>()
            {
                public byte[] call() throws Exception
                {
                    return StreamUtils.readBytes(inputStream);
                }
            });
            Thread readerThread = new Thread(reader);
            // Marked as a daemon, so a read that never finishes does not keep the JVM alive.
            readerThread.setDaemon(true);
            readerThread.start();
            // Wait up to one second for the process to exit
            while (true)
            {
                try
                {
                    // exitValue throws IllegalThreadStateException while the process is still
                    // running, which sends control to the wait step.
                    exec.exitValue();
                    break;
                }
                catch (IllegalThreadStateException e)
                {
                    if (nanos > 0)
                    {
                        // Sleeps for the remaining time plus 1 ms, capped at 100 ms; with 40 ms
                        // left it sleeps 41 ms.
                        Thread.sleep(Math.min(TimeUnit.NANOSECONDS.toMillis(nanos) + 1L, 100L));
                    }
                    long nanoTime2 = timeUnit.toNanos(1000);
                    // Remaining budget is one second minus the time since the start, and once it
                    // reaches zero the process is destroyed and the call times out.
                    nanos = nanoTime2 - (System.nanoTime() - nanoTime);
                    if (nanos <= 0)
                    {
                        exec.destroy();
                        throw new TimeoutException();
                    }
                }
            }
            int exitValue = exec.exitValue();
            // A non-zero exit code throws a bare Exception, which the outer catch returns as
            // Failure.
            if (exitValue != 0)
                throw new Exception();
            String output;
            try
            {
                // get blocks until the reader thread has read the stream to its end.
                output = new String(reader.get(), CharsetConstants.DEFAULT);
            }
            catch (Throwable th2)
            {
                th = th2;
                // Closes the stream with the pending throwable passed along, then rethrows so the
                // outer catch returns Failure.
                CloseableUtilsKt.closeFinally(inputStream, th);
                throw th;
            }
            CloseableUtilsKt.closeFinally(inputStream, null);
            return new OkResult(output);
        }
        catch (Throwable th3)
        {
            return new Failure(th3);
        }
    }
}
