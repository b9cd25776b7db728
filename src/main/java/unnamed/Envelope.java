/*
 * Collects time-keyed points of three floats, then sorts them by time, drops repeated times and
 * builds a CurveFit from them. addPoint must run at least once before build, or build prints an
 * error and leaves curve unchanged. addPoint also raises waveType to the largest shape code seen,
 * and evaluate uses waveType to pick a periodic waveform. The constructor sizes the arrays for ten
 * points. Sorter sorts in place and moves each value row together with its time key.
 */
package unnamed;

import java.text.DecimalFormat;
import androidx.constraintlayout.core.motion.utils.CurveFit;

public abstract class Envelope
{
    public long startTime;
    public float startValue;

    public float[][] values;
    public int[] times;
    public CurveFit curve;
    public String label;
    public float[] buffer;
    /**
     * One full cycle in radians, so evaluate takes its input in cycles: for wave type 0, an
     * elapsedTime of 0.25 gives sin(π/2) = 1.
     */
    public static float TWO_PI = (float) (Math.PI * 2);
    public boolean dirty;

    public int pointCount;
    public int waveType = 0;

    public Envelope()
    {
        buffer = new float[3];
        times = new int[10];
        values = new float[10][3];
        dirty = false;
        startValue = Float.NaN;
    }

    /**
     * Period is 1 in elapsedTime. Codes 0 to 6 select sine, square (the sign of sine), triangle,
     * rising sawtooth, falling sawtooth, cosine, and one minus a squared triangle, and any other
     * code falls back to sine.
     */
    public float evaluate(float elapsedTime)
    {
        switch (waveType)
        {
        case 0:
            return (float) Math.sin(TWO_PI * elapsedTime);

        case 1:
            return (float) Math.signum(Math.sin(TWO_PI * elapsedTime));

        case 2:
            // Triangle wave for non-negative input: t = 0 gives 1 - |1 - 2| = 0, 0.25 gives 1, 0.5
            // gives 0, and 0.75 gives 1 - |0 - 2| = -1.
            return 1 - Math.abs((elapsedTime * 4 + 1) % 4 - 2);

        case 3:
            // Rising sawtooth: t = 0 gives 0, 0.25 gives 0.5, and just under 0.5 it nears 1, then
            // it jumps to -1 at t = 0.5.
            return (1 * elapsedTime * 2 + 1) % 2 - 1;

        case 4:
            // Falling sawtooth: t = 0 gives 0, 0.25 gives -0.5, it nears -1 just before 0.5, and
            // it jumps to 1 at t = 0.5.
            return 1 - (elapsedTime * 2 + 1) % 2;

        case 5:
            return (float) Math.cos(TWO_PI * elapsedTime);

        case 6:
            // This triangle has no +1 offset, so it is -1 at t = 0 and 0 at t = 0.25; squaring and
            // subtracting from 1 gives 0, 1, 0, 1 at t = 0, 0.25, 0.5, 0.75.
            float triangle = 1 - Math.abs((elapsedTime * 4) % 4 - 2);
            return 1 - triangle * triangle;

        default:
            return (float) Math.sin(TWO_PI * elapsedTime);
        }
    }

    public void addPoint(int time, float startFreq, float endFreq, int shapeCode, float intervalStart)
    {
        times[pointCount] = time;
        values[pointCount][0] = startFreq;
        values[pointCount][1] = endFreq;
        values[pointCount][2] = intervalStart;
        // Keeps the largest shape code seen, so a point with code 1 added after one with code 4
        // leaves waveType at 4.
        waveType = Math.max(waveType, shapeCode);
        pointCount++;
    }


    public void setStartTime(long time)
    {
        startTime = time;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void build(int shapeCode)
    {
        if (pointCount == 0)
        {
            System.err.println("Error no points added to " + label);
            return;
        }
        // Sorts the inclusive range 0 to pointCount - 1 by time, and each values row moves with
        // its time.
        Sorter.sort(times, values, 0, pointCount - 1);
        // Counts runs of equal times in the sorted array; for example, times 10, 10, 20 give 2.
        int distinctTimesCount = 1;
        for (int i = 1; i < pointCount; i++)
        {
            if (times[i] != times[i - 1])
            {
                distinctTimesCount++;
            }
        }
        if (distinctTimesCount == 0)
        {
            distinctTimesCount = 1;
        }
        double[] timesMath = new double[distinctTimesCount];
        double[][] valuesMath = new double[distinctTimesCount][3];
        {
            int i = 0;
            for (int t = 0; t < pointCount; t++)
            {
                // Keeps only the first row of each run of equal times. The quicksort is not
                // stable, so which duplicate comes first depends on partition order.
                if (t > 0 && times[t] == times[t - 1])
                    continue;

                // Scales times by 0.01, so a time of 50 becomes 0.5 in the fitted curve.
                timesMath[i] = times[t] * 0.01;
                valuesMath[i][0] = values[t][0];
                valuesMath[i][1] = values[t][1];
                valuesMath[i][2] = values[t][2];
                i++;
            }
        }
        curve = CurveFit.get(shapeCode, timesMath, valuesMath);
    }

    @Override
    public String toString()
    {
        String result = label;
        // Formats values with at most two decimals, so 3.14159 prints as 3.14.
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < pointCount; i++)
        {
            result += "[" + times[i] + " , " + df.format(values[i][0]) + " " + df.format(values[i][1]) + " " + df.format(values[i][2]) + "] ";
        }
        return result;
    }

    /**
     * Iterative quicksort that keeps the value rows in step with their keys.
     */
    public static class Sorter
    {
        /**
         * Uses an explicit stack of (low, high) pairs instead of recursion; each popped range is
         * partitioned, and its non-trivial sides are pushed back.
         */
        public static void sort(int[] arr, float[][] objects, int p, int r)
        {
            final int stackDepth = arr.length + 10;
            int[] stack = new int[stackDepth];
            int top = -1;
            stack[++top] = p;
            stack[++top] = r;
            int q, l, h;
            while (top >= 0)
            {
                h = stack[top--];
                l = stack[top--];
                q = partition(arr, objects, l, h);
                if (q - 1 > l)
                {
                    stack[++top] = l;
                    stack[++top] = q - 1;
                }
                if (q + 1 < h)
                {
                    stack[++top] = q + 1;
                    stack[++top] = h;
                }
            }
        }

        /**
         * Lomuto partition with the last element as pivot. For [30, 10, 20], 10 is swapped to the
         * front, and then the pivot moves to index 1, giving [10, 20, 30] and a return of 1.
         */
        public static int partition(int[] arr, float[][] objects, int l, int h)
        {
            int x = arr[h];
            int i = (l);
            for (int j = l; j < h; j++)
            {
                if (arr[j] <= x)
                {
                    swap(arr, objects, i, j);
                    i++;
                }
            }
            swap(arr, objects, i, h);
            return (i);
        }

        /**
         * Swaps the row references, not their contents, so each float[3] row stays intact.
         */
        public static void swap(int[] arr, float[][] objects, int i, int j)
        {
            int t = arr[i];
            arr[i] = arr[j];
            arr[j] = t;
            float[] o = objects[i];
            objects[i] = objects[j];
            objects[j] = o;
        }
    }
}
