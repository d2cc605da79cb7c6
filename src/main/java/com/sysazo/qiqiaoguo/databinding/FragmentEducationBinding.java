/*
 * Binds the fragment_education layout to an EducationFragmentViewModel. The constructor maps the
 * inflated view tree into typed view fields, and setting the view model marks a dirty bit and
 * requests a rebind. When executeBindings later runs, it attaches one shared OnClickListenerImpl
 * that forwards to the view model's viewClick to five views: the message frame, the back-to-top
 * image, the two "more" labels and the search label. The static inflate and bind helpers create
 * instances, and bind requires the root view to carry this layout's tag. Reads and writes of
 * mDirtyFlags synchronize on the binding.
 */
package com.sysazo.qiqiaoguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.ui.viewmodel.EducationFragmentViewModel;
import com.sysazo.qiqiaoguo.ui.widget.ObservableScrollView;
import com.sysazo.qiqiaoguo.ui.widget.ProgressLayout;
import com.sysazo.qiqiaoguo.ui.widget.convenientbanner.ConvenientBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentEducationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression; slots 0 to 5 are missing because those views are found through their layout tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ptr_layout, 6);
        sViewsWithIds.put(R.id.scrollview, 7);
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.rv_education_category, 9);
        sViewsWithIds.put(R.id.ll_active, 10);
        sViewsWithIds.put(R.id.rv_active, 11);
        sViewsWithIds.put(R.id.ll_video, 12);
        sViewsWithIds.put(R.id.rv_video, 13);
        sViewsWithIds.put(R.id.ll_subject, 14);
        sViewsWithIds.put(R.id.rv_subject, 15);
        sViewsWithIds.put(R.id.ll_top, 16);
        sViewsWithIds.put(R.id.iv_msg, 17);
        sViewsWithIds.put(R.id.tv_msg_count, 18);
    }
    // views
    public final ConvenientBanner banner;
    public final FrameLayout flMessage;
    public final ImageView ivBackTop;
    public final ImageView ivMsg;
    public final LinearLayout llActive;
    public final LinearLayout llSubject;
    public final LinearLayout llTop;
    public final LinearLayout llVideo;
    public final ProgressLayout progressLayout;
    public final PtrClassicFrameLayout ptrLayout;
    public final RecyclerView rvActive;
    public final RecyclerView rvEducationCategory;
    public final RecyclerView rvSubject;
    public final RecyclerView rvVideo;
    public final ObservableScrollView scrollview;
    public final TextView tvMoreActive;
    public final TextView tvMoreVideo;
    public final TextView tvMsgCount;
    public final TextView tvSearch;
    // variables
    private EducationFragmentViewModel mViewModel;
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means everything was invalidated; starting
     * at -1 sets every bit, so hasPendingBindings reports true before the first bind.
     */
    private long mDirtyFlags = -1L;

    public FragmentEducationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 19 slots, 0 to 18, so every index used below and in sViewsWithIds must stay under
        // 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.banner = (ConvenientBanner) bindings[8];
        this.flMessage = (FrameLayout) bindings[4];
        // Clears the tag that was used to locate this view; the same is done for every view that
        // gets a listener and for the root ProgressLayout.
        this.flMessage.setTag(null);
        this.ivBackTop = (ImageView) bindings[5];
        this.ivBackTop.setTag(null);
        this.ivMsg = (ImageView) bindings[17];
        this.llActive = (LinearLayout) bindings[10];
        this.llSubject = (LinearLayout) bindings[14];
        this.llTop = (LinearLayout) bindings[16];
        this.llVideo = (LinearLayout) bindings[12];
        this.progressLayout = (ProgressLayout) bindings[0];
        this.progressLayout.setTag(null);
        this.ptrLayout = (PtrClassicFrameLayout) bindings[6];
        this.rvActive = (RecyclerView) bindings[11];
        this.rvEducationCategory = (RecyclerView) bindings[9];
        this.rvSubject = (RecyclerView) bindings[15];
        this.rvVideo = (RecyclerView) bindings[13];
        this.scrollview = (ObservableScrollView) bindings[7];
        this.tvMoreActive = (TextView) bindings[1];
        this.tvMoreActive.setTag(null);
        this.tvMoreVideo = (TextView) bindings[2];
        this.tvMoreVideo.setTag(null);
        this.tvMsgCount = (TextView) bindings[18];
        this.tvSearch = (TextView) bindings[3];
        this.tvSearch.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Queues a first pass even before a view model is set; with no view model that pass sets
        // null listeners on the five views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, which is enough because executeBindings
                // tests both bits with the same 0x3 mask.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 6 is the only variable id this binding accepts; any other id returns false so the
            // caller knows the value was not taken.
            case 6 :
                setViewModel((EducationFragmentViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(EducationFragmentViewModel ViewModel) {
        // Passing null is allowed: the next bind then removes the click listeners from all five
        // views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public EducationFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the view model never trigger a
        // rebind; only setViewModel or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives while binding
            // sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EducationFragmentViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelViewClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the view-model bit and the invalidate bit, so either one re-reads
        // the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel::viewClick
                if (mAndroidViewViewOnCl == null) {
                    // A single listener instance is reused across rebinds; only its target view
                    // model is swapped.
                    mAndroidViewViewOnCl = new OnClickListenerImpl();
                }
                // setValue returns the listener itself for a non-null view model, so the
                // assignment is never null on this path.
                viewModelViewClickAndroidViewViewOnClickListener = mAndroidViewViewOnCl.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views share one listener, so viewClick receives the clicked view and has to
            // tell the views apart itself.
            this.flMessage.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.ivBackTop.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.tvMoreActive.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.tvMoreVideo.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.tvSearch.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private EducationFragmentViewModel value;
        public OnClickListenerImpl setValue(EducationFragmentViewModel value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the listeners instead of
            // attaching one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight through to the view model.
            this.value.viewClick(arg0);
        }
    }
    public static FragmentEducationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload lets the caller supply
        // a different one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEducationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentEducationBinding)DataBindingUtil.<FragmentEducationBinding>inflate(inflater, R.layout.fragment_education, root, attachToRoot, bindingComponent);
    }
    public static FragmentEducationBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEducationBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check below also
        // applies here.
        return bind(inflater.inflate(R.layout.fragment_education, null, false), bindingComponent);
    }
    public static FragmentEducationBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEducationBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from any other layout is rejected
        // with a RuntimeException that shows the tag it found.
        if (!"layout/fragment_education_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEducationBinding(bindingComponent, view);
    }
}
