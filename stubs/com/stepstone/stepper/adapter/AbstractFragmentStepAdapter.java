// Stand-in for the Stepstone material-stepper library's adapter that turns positions into step fragments.
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;

/**
 * Subclasses say how many steps there are and build the step for a position; the step must be a
 * Fragment. Step fragments live in the given FragmentManager (usually a child one).
 */
public abstract class AbstractFragmentStepAdapter {

    private final FragmentManager fragmentManager;
    private final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        this.fragmentManager = fm;
        this.context = context;
    }

    public abstract Step createStep(int position);

    public abstract int getCount();

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public Context getContext() {
        return context;
    }
}
