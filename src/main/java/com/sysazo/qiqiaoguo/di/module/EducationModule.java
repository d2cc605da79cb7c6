/*
 * Dagger module that returns the fragment it was built with, and that fragment's activity for both
 * the @ForActivity Activity and Context bindings.
 */
package com.sysazo.qiqiaoguo.di.module;

import android.app.Activity;
import android.content.Context;

import com.sysazo.qiqiaoguo.di.ForActivity;
import com.sysazo.qiqiaoguo.ui.fragment.EducationFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class EducationModule {

    private EducationFragment fragment;

    public EducationModule(EducationFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public EducationFragment provideEducationFragment() {
        return fragment;
    }

    @Provides
    @ForActivity
    public Activity provideActivity() {
        // getActivity() is read only when the binding is requested, so it is null if the fragment
        // is detached then.
        return fragment.getActivity();
    }

    @Provides
    @ForActivity
    public Context provideContext() {
        return fragment.getActivity();
    }
}
