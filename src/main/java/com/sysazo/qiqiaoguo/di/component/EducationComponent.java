/*
 * Declares the injection entry point for EducationFragment, built from EducationModule with
 * AppComponent as its dependency.
 */
package com.sysazo.qiqiaoguo.di.component;

import com.sysazo.qiqiaoguo.di.ForActivity;
import com.sysazo.qiqiaoguo.di.module.EducationModule;
import com.sysazo.qiqiaoguo.ui.fragment.EducationFragment;

import dagger.Component;

@ForActivity
@Component( modules = EducationModule.class, dependencies = AppComponent.class )
public interface EducationComponent {
    void inject(EducationFragment fragment);
}
