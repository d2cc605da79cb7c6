/*
 * Education home screen: the fragment injects its view model through a component built around
 * itself, then wires the banner, four lists and pull-to-refresh to that view model and exposes
 * methods to show content, errors and whole sections. A scroll listener fades the top bar in with
 * scroll depth, swaps the search and message styling at 100 pixels and toggles a back-to-top
 * button at 300. An EventBus subscription, registered at the end of afterViewsInit and dropped in
 * onDestroy, either refreshes the unread badge or reloads all data.
 */
package com.sysazo.qiqiaoguo.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sysazo.qiqiaoguo.App;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.databinding.FragmentEducationBinding;
import com.sysazo.qiqiaoguo.di.component.DaggerEducationComponent;
import com.sysazo.qiqiaoguo.di.module.EducationModule;
import com.sysazo.qiqiaoguo.eventbus.Event;
import com.sysazo.qiqiaoguo.model.BannerBean;
import com.sysazo.qiqiaoguo.ui.BaseFragment;
import com.sysazo.qiqiaoguo.ui.viewmodel.EducationFragmentViewModel;
import com.sysazo.qiqiaoguo.ui.widget.ObservableScrollView;
import com.sysazo.qiqiaoguo.ui.widget.convenientbanner.ConvenientBanner;
import com.sysazo.qiqiaoguo.ui.widget.convenientbanner.holder.EducationImageViewHolder;
import com.sysazo.qiqiaoguo.ui.widget.itemdecorator.GridSpacingItemDecoration;
import com.sysazo.qiqiaoguo.ui.widget.itemdecorator.SpaceItemDecoration;
import com.sysazo.qiqiaoguo.util.AppUtils;
import com.sysazo.qiqiaoguo.util.DensityUtils;
import com.sysazo.qiqiaoguo.util.PreferencesUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EducationFragment extends BaseFragment<FragmentEducationBinding> {

    /**
     * 是否透明
     */
    private boolean is_transparent = true;

    /**
     * Assigned by EducationFragment_MembersInjector during inject(); stays null until then, and
     * afterViewsInit dereferences it.
     */
    @Inject
    EducationFragmentViewModel viewModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_education;
    }

    @Override
    protected void inject() {
        // Combines the app-wide component with a module wrapping this fragment and injects
        // viewModel; the module reads getActivity() lazily, so activity bindings need the fragment
        // attached when they are resolved.
        DaggerEducationComponent.builder()
                .appComponent(App.getInstance().getComponent())
                .educationModule(new EducationModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void afterViewsInit() {
        setUpPtrFrameLayout(dataBinding.ptrLayout);
        dataBinding.ptrLayout.disableWhenHorizontalMove(true);
        // Top bar starts fully transparent, matching is_transparent = true; the scroll listener
        // raises the alpha up to 255.
        dataBinding.llTop.getBackground().setAlpha(0);
        // The loading view stays until showContent or showError is called.
        dataBinding.progressLayout.showLoading();

        //轮播
        dataBinding.banner.setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_focus})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

        viewModel.setUp();

        //课程
        dataBinding.rvSubject.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataBinding.rvSubject.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with the outer ObservableScrollView, which
        // keeps onScrollChanged reporting the page position.
        dataBinding.rvSubject.setNestedScrollingEnabled(false);
        // 7 dp converted to pixels for this screen's density.
        dataBinding.rvSubject.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 7)));
        dataBinding.rvSubject.setAdapter(viewModel.getSubjectAdapter());
        //活动

        dataBinding.rvActive.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        dataBinding.rvActive.setHasFixedSize(true);
        dataBinding.rvActive.setNestedScrollingEnabled(false);
        dataBinding.rvActive.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 15)));
        dataBinding.rvActive.setAdapter(viewModel.getActiveAdapter());
        //视频
        dataBinding.rvVideo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        dataBinding.rvVideo.setHasFixedSize(true);
        dataBinding.rvVideo.setNestedScrollingEnabled(false);
        dataBinding.rvVideo.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 15)));
        dataBinding.rvVideo.setAdapter(viewModel.getVideoAdapter());
        //分类
        dataBinding.rvEducationCategory.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The 4 here repeats the grid's span count above; change both together.
        dataBinding.rvEducationCategory.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dip2px(getActivity(), 10), false));
        dataBinding.rvEducationCategory.setNestedScrollingEnabled(false);
        dataBinding.rvEducationCategory.setAdapter(viewModel.getEducationCategoryAdapter());

        // Hides the top bar while a pull is being prepared and shows it again once the header
        // resets, so it is out of the way during the pull.
        dataBinding.ptrLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                dataBinding.llTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                dataBinding.llTop.setVisibility(View.GONE);
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            }
        });
        // Every pull reloads through the view model; refreshComplete() must be called afterwards
        // to close the header.
        dataBinding.ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                viewModel.loadData();
            }
        });

        dataBinding.scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                int scrollY = scrollView.getScrollY();
                // Negative values are ignored and leave every element as it was.
                if (scrollY >= 0) {
                    if (scrollY > 100) {
                        // is_transparent limits the restyle to crossing 100 rather than every
                        // event; scrolling 90, 150, 200 restyles once, at 150.
                        if (is_transparent) {
                            is_transparent = false;
                            dataBinding.ivMsg.setImageResource(R.drawable.ic_msg_black);
                            dataBinding.tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_icon_grey, 0, 0, 0);
                            dataBinding.tvSearch.setTextColor(getResources().getColor(R.color.text_light));
                            dataBinding.tvSearch.setBackgroundResource(R.drawable.ic_search_edit_bg_grey);
                            dataBinding.tvSearch.setPadding(DensityUtils.dip2px(getActivity(), 5), 0, 0, 0);
                        }
                    } else {
                        // The reverse swap runs once on dropping back to 100 or less.
                        if (!is_transparent) {
                            is_transparent = true;
                            dataBinding.ivMsg.setImageResource(R.drawable.ic_msg);
                            dataBinding.tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_icon, 0, 0, 0);
                            dataBinding.tvSearch.setTextColor(getResources().getColor(R.color.white));
                            dataBinding.tvSearch.setBackgroundResource(R.drawable.ic_search_edit_bg);
                            dataBinding.tvSearch.setPadding(DensityUtils.dip2px(getActivity(), 5), 0, 0, 0);
                        }
                    }
                    // The back-to-top button is shown only past 300 pixels.
                    if (scrollY > 300) {
                        dataBinding.ivBackTop.setVisibility(View.VISIBLE);
                    } else {
                        dataBinding.ivBackTop.setVisibility(View.GONE);
                    }
                    int alph;
                    // Alpha follows scrollY one to one and is capped: scrollY 120 gives alpha 120,
                    // anything above 254 gives 255, so the bar is opaque from 255 pixels on.
                    if (scrollY > 254) {
                        alph = 255;
                    } else {
                        alph = scrollY;
                    }
                    dataBinding.llTop.getBackground().setAlpha(alph);
                }
            }
        });

        // Initial load; pull-to-refresh and action 15 events make the same call.
        viewModel.loadData();
        refreshNotifyCount();

        dataBinding.setViewModel(viewModel);

        // Registered only after the views are bound, since onEvent writes to dataBinding.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Event.ActionEvent action) {
        // Action 22 re-reads the badge count from preferences, action 15 reloads all data, and any
        // other action is ignored.
        if (action.action == 22) {
            refreshNotifyCount();
        } else if (action.action == 15) {
            viewModel.loadData();
        }
    }

    @Override
    public String getClassName() {
        // For this class that is "EducationFragment"; a subclass would report its own name.
        return getClass().getSimpleName();
    }

    public void setBanner(List<BannerBean> banners) {
        // Replaces the banner pages with one EducationImageViewHolder per bean and starts
        // auto-paging every 4000 ms.
        dataBinding.banner.setPages(EducationImageViewHolder::new, banners).startTurning(4000);
    }

    public void showContent() {
        // iv_back_top is passed as an id to skip, keeping the back-to-top button under the scroll
        // listener's control.
        List<Integer> skip = new ArrayList<>();
        skip.add(R.id.iv_back_top);
        dataBinding.progressLayout.showContent(skip);
    }

    public void showError(View.OnClickListener clickListener) {
        dataBinding.progressLayout.showError(clickListener);
    }

    public void refreshComplete() {
        dataBinding.ptrLayout.refreshComplete();
    }

    public void scrollTop() {
        // Jumping to the top also fires onScrollChanged, so the bar, icons and back-to-top button
        // reset through the same thresholds.
        dataBinding.scrollview.fullScroll(View.FOCUS_UP);
    }

    /**
     * false uses GONE, so the hidden section takes no layout space; the two setters below behave
     * the same way.
     */
    public void setActiveVisible(boolean is_visible) {
        if (is_visible) {
            dataBinding.llActive.setVisibility(View.VISIBLE);
        } else {
            dataBinding.llActive.setVisibility(View.GONE);
        }
    }

    public void setVideoVisible(boolean is_visible) {
        if (is_visible) {
            dataBinding.llVideo.setVisibility(View.VISIBLE);
        } else {
            dataBinding.llVideo.setVisibility(View.GONE);
        }
    }

    public void setSubjectVisible(boolean is_visible) {
        if (is_visible) {
            dataBinding.llSubject.setVisibility(View.VISIBLE);
        } else {
            dataBinding.llSubject.setVisibility(View.GONE);
        }
    }

    /**
     * The badge shows only when logged in and the stored notify_count is above zero; a count of 3
     * shows "3", while a count of 0 or a logged-out user hides it.
     */
    public void refreshNotifyCount() {
        if (AppUtils.isLogin()) {
            int notify_count = PreferencesUtils.getInt(App.getInstance(), "notify_count", 0);
            if (notify_count > 0) {
                dataBinding.tvMsgCount.setVisibility(View.VISIBLE);
                dataBinding.tvMsgCount.setText(notify_count + "");
            } else {
                dataBinding.tvMsgCount.setVisibility(View.GONE);
            }
        } else {
            dataBinding.tvMsgCount.setVisibility(View.GONE);
        }
    }

}
