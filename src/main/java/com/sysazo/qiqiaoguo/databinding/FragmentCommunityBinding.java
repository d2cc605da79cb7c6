/*
 * Binds the fragment_community layout to a CommunityNavigation model. The constructor resolves ten
 * views from the inflated tree into fields, and the only live binding sends clicks on flMessage to
 * the model's viewClick. Setting the model raises a dirty bit and asks for a rebind.
 * executeBindings then takes and clears the bits under the instance lock, builds or reuses one
 * OnClickListenerImpl that wraps the model, and installs it. Every static inflate and bind entry
 * point ends in the constructor, after bind checks that the root view carries this layout's tag.
 */
package com.sysazo.qiqiaoguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.ui.navigation.CommunityNavigation;

public class FragmentCommunityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 are not listed, so
     * the root and flMessage are located through their binding tags, while slots 2 to 9 are
     * located by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.switch_bar, 3);
        sViewsWithIds.put(R.id.rb0, 4);
        sViewsWithIds.put(R.id.rb1, 5);
        sViewsWithIds.put(R.id.rb2, 6);
        sViewsWithIds.put(R.id.iv_msg, 7);
        sViewsWithIds.put(R.id.tv_msg_count, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout flMessage;
    @NonNull
    public final android.widget.ImageView ivMsg;
    @NonNull
    public final android.widget.RadioButton rb0;
    @NonNull
    public final android.widget.RadioButton rb1;
    @NonNull
    public final android.widget.RadioButton rb2;
    @NonNull
    public final android.widget.RadioGroup switchBar;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvMsgCount;
    @NonNull
    public final android.support.v4.view.ViewPager viewpager;
    // variables
    @Nullable
    private CommunityNavigation mViewModel;
    /**
     * Created on the first pass that has a non-null model and reused afterwards, so a new model
     * only changes the listener's target.
     */
    private OnClickListenerImpl mViewModelViewClickAndroidViewViewOnClickListener;

    public FragmentCommunityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover indices 0 through 9, and each cast below must match the view type found
        // at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.flMessage = (android.widget.FrameLayout) bindings[1];
        // Only views that were located by tag have their tag cleared once they are stored in a
        // field.
        this.flMessage.setTag(null);
        this.ivMsg = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rb0 = (android.widget.RadioButton) bindings[4];
        this.rb1 = (android.widget.RadioButton) bindings[5];
        this.rb2 = (android.widget.RadioButton) bindings[6];
        this.switchBar = (android.widget.RadioGroup) bindings[3];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.tvMsgCount = (android.widget.TextView) bindings[8];
        this.viewpager = (android.support.v4.view.ViewPager) bindings[9];
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2, so the first pass installs the listener
        // even before any model is set; with no model, flMessage gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale and falls inside the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only variable this layout accepts. Any other id returns false and changes
        // nothing, and a value of the wrong type fails the cast with ClassCastException.
        if (6 == variableId) {
            setViewModel((CommunityNavigation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CommunityNavigation ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed and is set before the rebind request, so the
            // scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public CommunityNavigation getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (0 is passed to super), so there is never
        // a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a setViewModel that runs during
            // this pass sets a fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        CommunityNavigation viewModel = mViewModel;
        android.view.View.OnClickListener viewModelViewClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the local stays null, and setOnClickListener below removes the
            // earlier handler. For example, setViewModel(null) after a model sets 0x1, the mask
            // matches, and flMessage loses its listener; the cached impl keeps its old target but
            // is no longer attached.
            if (viewModel != null) {
                // read viewModel::viewClick
                viewModelViewClickAndroidViewViewOnClickListener = (((mViewModelViewClickAndroidViewViewOnClickListener == null) ? (mViewModelViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelViewClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.flMessage.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CommunityNavigation value;
        public OnClickListenerImpl setValue(CommunityNavigation value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener as
            // "no listener".
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the model unchanged.
            this.value.viewClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, and the cast expects the
        // binding it returns for fragment_community to be this class.
        return (FragmentCommunityBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.sysazo.qiqiaoguo.R.layout.fragment_community, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, and then binds the
        // detached root.
        return bind(inflater.inflate(com.sysazo.qiqiaoguo.R.layout.fragment_community, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCommunityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCommunityBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException, so no views are
        // ever cast from a different layout.
        if (!"layout/fragment_community_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCommunityBinding(bindingComponent, view);
    }
}
