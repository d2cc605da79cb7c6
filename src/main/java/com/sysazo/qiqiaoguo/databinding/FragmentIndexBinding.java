/*
 * Binds the fragment_index layout to an IndexViewModel. The constructor resolves twenty-two views
 * into public fields, and the one live binding sends clicks from eight views (flMessage, ivAgency,
 * ivBackTop, ivSubject, tvCity, tvMorePost, tvMoreVideo, tvSearch) to the model's viewClick.
 * setViewModel raises a dirty bit and asks for a rebind. executeBindings then takes and clears the
 * bits under the instance lock, wraps the model in one reused OnClickListenerImpl, and attaches
 * that same instance to all eight views. Every static inflate and bind method ends in the
 * constructor once bind has checked the root's layout tag.
 */
package com.sysazo.qiqiaoguo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.ui.viewmodel.IndexViewModel;

public class FragmentIndexBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 21 are located by view id. Slots 0 to 8 are not listed here and are located
     * through binding tags instead: the root progressLayout at 0 and the eight clickable views at
     * 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ptr_layout, 9);
        sViewsWithIds.put(R.id.scrollview, 10);
        sViewsWithIds.put(R.id.banner, 11);
        sViewsWithIds.put(R.id.rv_education_category, 12);
        sViewsWithIds.put(R.id.ll_video, 13);
        sViewsWithIds.put(R.id.rv_video, 14);
        sViewsWithIds.put(R.id.ll_interest_post, 15);
        sViewsWithIds.put(R.id.rv_interest_post, 16);
        sViewsWithIds.put(R.id.ll_recommend_subject, 17);
        sViewsWithIds.put(R.id.rv_recommend_subject, 18);
        sViewsWithIds.put(R.id.ll_top, 19);
        sViewsWithIds.put(R.id.iv_msg, 20);
        sViewsWithIds.put(R.id.tv_msg_count, 21);
    }
    // views
    @NonNull
    public final com.sysazo.qiqiaoguo.ui.widget.convenientbanner.ConvenientBanner banner;
    @NonNull
    public final android.widget.FrameLayout flMessage;
    @NonNull
    public final android.widget.ImageView ivAgency;
    @NonNull
    public final android.widget.ImageView ivBackTop;
    @NonNull
    public final android.widget.ImageView ivMsg;
    @NonNull
    public final android.widget.ImageView ivSubject;
    @NonNull
    public final android.widget.LinearLayout llInterestPost;
    @NonNull
    public final android.widget.LinearLayout llRecommendSubject;
    @NonNull
    public final android.widget.LinearLayout llTop;
    @NonNull
    public final android.widget.LinearLayout llVideo;
    @NonNull
    public final com.sysazo.qiqiaoguo.ui.widget.ProgressLayout progressLayout;
    @NonNull
    public final in.srain.cube.views.ptr.PtrClassicFrameLayout ptrLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvEducationCategory;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvInterestPost;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvRecommendSubject;
    @NonNull
    public final com.sysazo.qiqiaoguo.ui.widget.InnerGridView rvVideo;
    @NonNull
    public final com.sysazo.qiqiaoguo.ui.widget.ObservableScrollView scrollview;
    @NonNull
    public final android.widget.TextView tvCity;
    @NonNull
    public final android.widget.TextView tvMorePost;
    @NonNull
    public final android.widget.TextView tvMoreVideo;
    @NonNull
    public final android.widget.TextView tvMsgCount;
    @NonNull
    public final android.widget.TextView tvSearch;
    // variables
    @Nullable
    private IndexViewModel mViewModel;
    /**
     * One listener instance serves all eight clickable views. It is created the first time a
     * non-null model is bound and is then only retargeted.
     */
    private OnClickListenerImpl mViewModelViewClickAndroidViewViewOnClickListener;

    public FragmentIndexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty-two slots cover indices 0 through 21. If the view found at an index has a
        // different type than its cast, construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.banner = (com.sysazo.qiqiaoguo.ui.widget.convenientbanner.ConvenientBanner) bindings[11];
        this.flMessage = (android.widget.FrameLayout) bindings[7];
        // Only the tag-located views (slots 0 to 8) have their tag cleared after being stored;
        // views located by id keep theirs.
        this.flMessage.setTag(null);
        this.ivAgency = (android.widget.ImageView) bindings[2];
        this.ivAgency.setTag(null);
        this.ivBackTop = (android.widget.ImageView) bindings[8];
        this.ivBackTop.setTag(null);
        this.ivMsg = (android.widget.ImageView) bindings[20];
        this.ivSubject = (android.widget.ImageView) bindings[1];
        this.ivSubject.setTag(null);
        this.llInterestPost = (android.widget.LinearLayout) bindings[15];
        this.llRecommendSubject = (android.widget.LinearLayout) bindings[17];
        this.llTop = (android.widget.LinearLayout) bindings[19];
        this.llVideo = (android.widget.LinearLayout) bindings[13];
        this.progressLayout = (com.sysazo.qiqiaoguo.ui.widget.ProgressLayout) bindings[0];
        this.progressLayout.setTag(null);
        this.ptrLayout = (in.srain.cube.views.ptr.PtrClassicFrameLayout) bindings[9];
        this.rvEducationCategory = (android.support.v7.widget.RecyclerView) bindings[12];
        this.rvInterestPost = (android.support.v7.widget.RecyclerView) bindings[16];
        this.rvRecommendSubject = (android.support.v7.widget.RecyclerView) bindings[18];
        this.rvVideo = (com.sysazo.qiqiaoguo.ui.widget.InnerGridView) bindings[14];
        this.scrollview = (com.sysazo.qiqiaoguo.ui.widget.ObservableScrollView) bindings[10];
        this.tvCity = (android.widget.TextView) bindings[5];
        this.tvCity.setTag(null);
        this.tvMorePost = (android.widget.TextView) bindings[4];
        this.tvMorePost.setTag(null);
        this.tvMoreVideo = (android.widget.TextView) bindings[3];
        this.tvMoreVideo.setTag(null);
        this.tvMsgCount = (android.widget.TextView) bindings[21];
        this.tvSearch = (android.widget.TextView) bindings[6];
        this.tvSearch.setTag(null);
        setRootTag(root);
        // Installs the click listener on the first pass even without a model, which leaves all
        // eight views with a null listener until setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with just bit 0x2, the full-refresh bit,
                // which the 0x3 mask in executeBindings catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from invalidateAll or setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only accepted variable; other ids return false without touching state, and a
        // value that is not an IndexViewModel fails the cast.
        if (6 == variableId) {
            setViewModel((IndexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable IndexViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; it is ORed in so a pending 0x2 from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public IndexViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (0 is passed to super), so no field
        // change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and resetting under the lock lets a concurrent setViewModel set
            // new bits that schedule another pass instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        IndexViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelViewClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves the local null, and all eight setOnClickListener calls below
            // then remove their handlers; the cached impl keeps its previous target but is
            // detached.
            if (viewModel != null) {
                // read viewModel::viewClick
                viewModelViewClickAndroidViewViewOnClickListener = (((mViewModelViewClickAndroidViewViewOnClickListener == null) ? (mViewModelViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelViewClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        // All eight views share one listener, so viewClick must tell them apart by the View it
        // receives. For example, tapping tvSearch calls viewClick(tvSearch).
        if ((dirtyFlags & 0x3L) != 0) {
            this.flMessage.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.ivAgency.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.ivBackTop.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.ivSubject.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.tvCity.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.tvMorePost.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.tvMoreVideo.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
            this.tvSearch.setOnClickListener(viewModelViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private IndexViewModel value;
        public OnClickListenerImpl setValue(IndexViewModel value) {
            this.value = value;
            // A null model yields null so the caller can pass the result straight to
            // setOnClickListener; executeBindings only calls this with a non-null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads the current target at click time, so a rebind with another model takes effect
            // without reattaching the listener.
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
    public static FragmentIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_index under the given parent, and the cast expects the
        // binding it returns for that layout to be this class.
        return (FragmentIndexBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.sysazo.qiqiaoguo.R.layout.fragment_index, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, and then checks and binds
        // the detached root.
        return bind(inflater.inflate(com.sysazo.qiqiaoguo.R.layout.fragment_index, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentIndexBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the fragment_index tag throws a RuntimeException that shows the tag
        // actually found, before any view cast is tried.
        if (!"layout/fragment_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIndexBinding(bindingComponent, view);
    }
}
