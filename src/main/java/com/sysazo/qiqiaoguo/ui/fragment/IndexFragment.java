/*
 * Drives the home screen. After inject fills the view model and activity through Dagger,
 * afterViewsInit wires the banner, four lists, pull-to-refresh and a scroll-driven header to the
 * binding, then triggers the first load. Location starts either at once or after a permission
 * prompt with request code 111, and the first fix asks the view model for the city. EventBus
 * events can reload data or update the message badge; registration happens at the end of
 * afterViewsInit and is undone in onDestroy, which also stops the location client. The public
 * setters are how outside code updates these views; none of them is called inside the fragment
 * itself.
 */
package com.sysazo.qiqiaoguo.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sysazo.qiqiaoguo.App;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.databinding.FragmentIndexBinding;
import com.sysazo.qiqiaoguo.di.component.DaggerIndexComponent;
import com.sysazo.qiqiaoguo.di.module.IndexModule;
import com.sysazo.qiqiaoguo.eventbus.Event;
import com.sysazo.qiqiaoguo.model.BannerBean;
import com.sysazo.qiqiaoguo.model.HomeIndex;
import com.sysazo.qiqiaoguo.model.RecommendVideo;
import com.sysazo.qiqiaoguo.ui.BaseFragment;
import com.sysazo.qiqiaoguo.ui.activity.PostDetailActivity;
import com.sysazo.qiqiaoguo.ui.viewmodel.IndexViewModel;
import com.sysazo.qiqiaoguo.ui.widget.convenientbanner.ConvenientBanner;
import com.sysazo.qiqiaoguo.ui.widget.convenientbanner.holder.EducationImageViewHolder;
import com.sysazo.qiqiaoguo.ui.widget.itemdecorator.GridDividerItemDecoration;
import com.sysazo.qiqiaoguo.ui.widget.itemdecorator.GridSpacingItemDecoration;
import com.sysazo.qiqiaoguo.ui.widget.itemdecorator.SpaceItemDecoration;
import com.sysazo.qiqiaoguo.util.AppUtils;
import com.sysazo.qiqiaoguo.util.Constant;
import com.sysazo.qiqiaoguo.util.DensityUtils;
import com.sysazo.qiqiaoguo.util.PreferencesUtils;
import com.sysazo.qiqiaoguo.util.ViewUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseFragment<FragmentIndexBinding> {

    /**
     * Starts false, so the first scroll event at or under 100 px applies the white style; after
     * that the header is restyled only when the offset crosses 100 px.
     */
    private boolean is_transparent;// 当前图标颜色状态,透明
    @Inject
    IndexViewModel viewModel;
    @Inject
    Activity activity;
    /**
     * Created in getLocation, so it stays null when location never starts, for example when
     * permission is refused.
     */
    private LocationClient mLocationClient;
    /**
     * Latches after the first fix so that getCity runs once per fragment, even though fixes keep
     * arriving every scan span.
     */
    private boolean isLocated;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void inject() {
        // This must run before afterViewsInit uses viewModel or activity. It builds the component
        // from the app-wide component plus an IndexModule holding this fragment, then fills both
        // @Inject fields.
        DaggerIndexComponent.builder()
                .appComponent(App.getInstance().getComponent())
                .indexModule(new IndexModule(this))
                .build().inject(this);
    }

    @Override
    protected void afterViewsInit() {
        //获取位置
        if (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The prompt appears only when neither permission is held; holding either one goes
            // straight to getLocation. The answer arrives in onRequestPermissionsResult under the
            // same code, 111.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    111);
        } else {//权限已经被授予，直接定位
            getLocation();
        }
        // The top bar background starts at alpha 0, which matches what the scroll listener
        // computes for scrollY 0. The progress layout shows loading until showContent or showError
        // replaces it.
        setUpPtrFrameLayout(((FragmentIndexBinding) dataBinding).ptrLayout);

        ((FragmentIndexBinding) dataBinding).llTop.getBackground().setAlpha(0);
        ((FragmentIndexBinding) dataBinding).progressLayout.showLoading();

        ((FragmentIndexBinding) dataBinding).banner.setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_focus})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        // setUp runs before any of the adapters below is read from the view model.
        viewModel.setUp();
        //学乐视频
        ((FragmentIndexBinding) dataBinding).rvVideo.setAdapter(viewModel.getVideoAdapter());
        ((FragmentIndexBinding) dataBinding).rvVideo.setOnItemClickListener((parent, view, position, id) -> {
            // getItem can give null, so PostDetailActivity opens only when a video is found, with
            // its id passed as post_id.
            RecommendVideo bean = (RecommendVideo) viewModel.getVideoAdapter().getItem(position);
            if (bean != null) {
                ViewUtils.startActivity(activity, new Intent(activity, PostDetailActivity.class).putExtra("post_id", bean.getId()));
            }
        });
        //兴趣
        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(
                ContextCompat.getDrawable(getActivity(), R.drawable.light_grey_vertical_divider),
                ContextCompat.getDrawable(getActivity(), R.drawable.light_grey_horizontal_divider), 2,
                DensityUtils.dip2px(App.getInstance(), 15)
        );
        ((FragmentIndexBinding) dataBinding).rvInterestPost.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ((FragmentIndexBinding) dataBinding).rvInterestPost.setNestedScrollingEnabled(false);
        ((FragmentIndexBinding) dataBinding).rvInterestPost.addItemDecoration(dividerItemDecoration);
        ((FragmentIndexBinding) dataBinding).rvInterestPost.setAdapter(viewModel.getPostListAdapter());
        //教育资讯分类
        ((FragmentIndexBinding) dataBinding).rvEducationCategory.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ((FragmentIndexBinding) dataBinding).rvEducationCategory.addItemDecoration(
                new GridSpacingItemDecoration(4, DensityUtils.dip2px(getActivity(), 10), false));
        ((FragmentIndexBinding) dataBinding).rvEducationCategory.setNestedScrollingEnabled(false);
        ((FragmentIndexBinding) dataBinding).rvEducationCategory.setAdapter(viewModel.getEducationCategoryAdapter());
        //推荐学乐
        ((FragmentIndexBinding) dataBinding).rvRecommendSubject.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((FragmentIndexBinding) dataBinding).rvRecommendSubject.setHasFixedSize(true);
        ((FragmentIndexBinding) dataBinding).rvRecommendSubject.setNestedScrollingEnabled(false);
        ((FragmentIndexBinding) dataBinding).rvRecommendSubject.addItemDecoration(
                new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 7)));
        ((FragmentIndexBinding) dataBinding).rvRecommendSubject.setAdapter(viewModel.getSubjectAdapter());

        ((FragmentIndexBinding) dataBinding).ptrLayout.disableWhenHorizontalMove(true);

        ((FragmentIndexBinding) dataBinding).ptrLayout.addPtrUIHandler(new PtrUIHandler() {
            // This pairs with onUIRefreshPrepare: the top bar disappears as a pull begins and
            // comes back only once the header has fully reset.
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                ((FragmentIndexBinding) dataBinding).llTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                ((FragmentIndexBinding) dataBinding).llTop.setVisibility(View.GONE);
            }

            // The remaining three callbacks do nothing; only prepare and reset change the view.
            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                           PtrIndicator ptrIndicator) {
            }
        });

        ((FragmentIndexBinding) dataBinding).ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads through the view model, and the refresh header stays until
                // refreshComplete on this fragment ends it.
                viewModel.loadData();
            }
        });

        ((FragmentIndexBinding) dataBinding).scrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // Reads the view's current offset rather than the y argument; a negative offset skips
            // all of the styling below.
            int scrollY = scrollView.getScrollY();
            if (scrollY >= 0) {
                // Above 100 px the header gets dark icons and a grey search box; at or below 100
                // px it gets white ones. The is_transparent flag limits restyling to the crossing:
                // scrolling from 50 to 150 restyles once, and from 150 to 200 does nothing.
                if (scrollY > 100) {
                    if (is_transparent) {
                        is_transparent = false;
                        ((FragmentIndexBinding) dataBinding).ivMsg.setImageResource(R.drawable.ic_msg_black);
                        ((FragmentIndexBinding) dataBinding).tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_icon_grey, 0, 0, 0);
                        ((FragmentIndexBinding) dataBinding).tvSearch.setTextColor(getResources().getColor(R.color.text_light));
                        ((FragmentIndexBinding) dataBinding).tvSearch.setBackgroundResource(R.drawable.ic_search_edit_bg_grey);
                        ((FragmentIndexBinding) dataBinding).tvSearch.setPadding(DensityUtils.dip2px(activity, 5), 0, 0, 0);
                        ((FragmentIndexBinding) dataBinding).tvCity.setTextColor(getResources().getColor(R.color.text_dark));
                        ((FragmentIndexBinding) dataBinding).tvCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_dropdown, 0);
                    }
                } else {
                    if (!is_transparent) {
                        is_transparent = true;
                        ((FragmentIndexBinding) dataBinding).ivMsg.setImageResource(R.drawable.ic_msg);
                        ((FragmentIndexBinding) dataBinding).tvSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_icon, 0, 0, 0);
                        ((FragmentIndexBinding) dataBinding).tvSearch.setTextColor(getResources().getColor(R.color.white));
                        ((FragmentIndexBinding) dataBinding).tvSearch.setBackgroundResource(R.drawable.ic_search_edit_bg);
                        ((FragmentIndexBinding) dataBinding).tvSearch.setPadding(DensityUtils.dip2px(activity, 5), 0, 0, 0);
                        ((FragmentIndexBinding) dataBinding).tvCity.setTextColor(getResources().getColor(R.color.white));
                        ((FragmentIndexBinding) dataBinding).tvCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_white, 0);
                    }
                }


                // The back-to-top button shows past 300 px and hides at or below it; the
                // visibility checks mean setVisibility is called only on a change.
                if (scrollY > 300) {
                    if (((FragmentIndexBinding) dataBinding).ivBackTop.getVisibility() == View.GONE) {
                        ((FragmentIndexBinding) dataBinding).ivBackTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (((FragmentIndexBinding) dataBinding).ivBackTop.getVisibility() == View.VISIBLE) {
                        ((FragmentIndexBinding) dataBinding).ivBackTop.setVisibility(View.GONE);
                    }
                }
                // The bar fades in linearly. Alpha equals scrollY up to 254 and is held at 255
                // beyond, so scrollY 120 gives 120 and scrollY 600 gives 255.
                int alpha = 0;
                if (scrollY > 254) {
                    alpha = 255;
                } else {
                    alpha = scrollY;
                }
                ((FragmentIndexBinding) dataBinding).llTop.getBackground().setAlpha(alpha);
            }
        });
        // The first load starts only after every listener and adapter is in place; the view model
        // is bound to the layout right after it.
        viewModel.loadData();
        dataBinding.setViewModel(viewModel);
        // Registered here and unregistered in onDestroy, so onEvent can touch the binding only
        // after the views are set up.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Same code as the request in afterViewsInit. With one result only that one is
            // checked, and with two only the second (coarse) decides. Because the lengths differ,
            // getLocation runs at most once per callback.
            case 111:
                if (grantResults != null) {
                    if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getLocation();
                    }
                    if (grantResults.length == 2 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        getLocation();
                    }
                }
                break;
        }
    }

    /**
     * Each call builds a new client and overwrites mLocationClient; the listener and the options
     * are attached before start.
     */
    public void getLocation() {
        //获取位置
        mLocationClient = new LocationClient(App.getInstance());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    // Every non-null fix updates the shared static coordinates, so Constant keeps
                    // holding the latest position after the one-time city lookup.
                    Constant.Latitude = bdLocation.getLatitude();
                    Constant.Longitude = bdLocation.getLongitude();
                    if (!isLocated) {
                        isLocated = true;
                        // The argument order is longitude first, then latitude.
                        viewModel.getCity(bdLocation.getLongitude(), bdLocation.getLatitude());
                    }
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Asks for repeated fixes every 300000 ms, which is five minutes, until onDestroy stops
        // the client.
        option.setScanSpan(300000);
        option.setOpenGps(true);
        option.setPriority(2);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Subscribe
    public void onEvent(Event.ActionEvent event) {
        // Action 15 reloads everything, and action 22 refreshes the message badge.
        if (event.action == 15) {
            viewModel.loadData();
        } else if (event.action == 22) {
            // The badge shows only for a logged-in user whose stored notify_count is above 0; a
            // count of 3 shows "3". A logged-out user or a count of 0 hides it.
            if (AppUtils.isLogin()) {
                int count = PreferencesUtils.getInt(App.getInstance(), "notify_count", 0);
                if (count > 0) {
                    ((FragmentIndexBinding) dataBinding).tvMsgCount.setVisibility(View.VISIBLE);
                    ((FragmentIndexBinding) dataBinding).tvMsgCount.setText("" + count);
                } else {
                    ((FragmentIndexBinding) dataBinding).tvMsgCount.setVisibility(View.GONE);
                }
            } else {
                ((FragmentIndexBinding) dataBinding).tvMsgCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null when location never started, so there is nothing to stop.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * Replaces the banner pages, each drawn by an EducationImageViewHolder, and starts auto-paging
     * every 4000 ms.
     */
    public void setBanner(List<BannerBean> banners) {
        ((FragmentIndexBinding) dataBinding).banner.setPages(
                () -> new EducationImageViewHolder(),
                banners).startTurning(4000);
    }

    public void showContent() {
        List<Integer> skip = new ArrayList<>();
        // iv_back_top is excluded so that showing the content leaves the back-to-top button's
        // visibility to the scroll listener.
        skip.add(R.id.iv_back_top);
        ((FragmentIndexBinding) dataBinding).progressLayout.showContent(skip);
    }

    public void setMoreStatus(HomeIndex result) {
        // Posts and videos are judged separately, and both lists must be non-null. More than four
        // items, such as five posts, offers "展开全部" with a dropdown arrow; four or fewer offers
        // "查看更多" with a more arrow.
        if (result.getPostList().size() > 4) {
            ((FragmentIndexBinding) dataBinding).tvMorePost.setText("展开全部");
            ((FragmentIndexBinding) dataBinding).tvMorePost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_light, 0);
        } else {
            ((FragmentIndexBinding) dataBinding).tvMorePost.setText("查看更多");
            ((FragmentIndexBinding) dataBinding).tvMorePost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_light, 0);
        }

        if (result.getVideoList().size() > 4) {
            ((FragmentIndexBinding) dataBinding).tvMoreVideo.setText("展开全部");
            ((FragmentIndexBinding) dataBinding).tvMoreVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_light, 0);
        } else {
            ((FragmentIndexBinding) dataBinding).tvMoreVideo.setText("查看更多");
            ((FragmentIndexBinding) dataBinding).tvMoreVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_light, 0);
        }
    }

    public void setMorePostText(String text) {
        ((FragmentIndexBinding) dataBinding).tvMorePost.setText(text);
    }

    public void setMoreVideoText(String text) {
        ((FragmentIndexBinding) dataBinding).tvMoreVideo.setText(text);
    }

    /**
     * The drawable setters put the icon in the right-hand slot and clear the other three.
     */
    public void setMorePostDrawable(int drawable) {
        ((FragmentIndexBinding) dataBinding).tvMorePost.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    public void setMoreVideoDrawable(int drawable) {
        ((FragmentIndexBinding) dataBinding).tvMoreVideo.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    public void showError(View.OnClickListener clickListener) {
        ((FragmentIndexBinding) dataBinding).progressLayout.showError(clickListener);
    }

    public void refreshComplete() {
        ((FragmentIndexBinding) dataBinding).ptrLayout.refreshComplete();
    }

    /**
     * fullScroll(FOCUS_UP) moves the scroll view back to its top edge.
     */
    public void scrollTop() {
        ((FragmentIndexBinding) dataBinding).scrollview.fullScroll(View.FOCUS_UP);
    }

    public void setCity(String s) {
        ((FragmentIndexBinding) dataBinding).tvCity.setText(s);
    }

    @Override
    public String getClassName() {
        // Uses the runtime class, so a subclass would report its own simple name instead of
        // IndexFragment.
        return this.getClass().getSimpleName();
    }

}
