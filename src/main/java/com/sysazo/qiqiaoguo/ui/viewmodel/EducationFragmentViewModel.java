/*
 * Drives an education home screen: it fetches an index from the repository, feeds its banner and
 * lists into the fragment and four adapters, and turns taps into navigation to other screens. The
 * injected fields must be set before any method runs; setUp wires the adapter item clicks,
 * loadData fills the screen and viewClick handles fixed header and button ids. The only state kept
 * between calls is circle_id, which loadData writes and viewClick reads, so the more-video button
 * does nothing until a load succeeds with a positive id.
 */
package com.sysazo.qiqiaoguo.ui.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.domain.repository.ApiRepository;
import com.sysazo.qiqiaoguo.model.Active;
import com.sysazo.qiqiaoguo.model.EducationCategory;
import com.sysazo.qiqiaoguo.model.EducationIndex;
import com.sysazo.qiqiaoguo.model.JsonResult;
import com.sysazo.qiqiaoguo.model.RecommendVideo;
import com.sysazo.qiqiaoguo.ui.activity.ActiveDetailActivity;
import com.sysazo.qiqiaoguo.ui.activity.ActiveIndexActivity;
import com.sysazo.qiqiaoguo.ui.activity.CircleDetailActivity;
import com.sysazo.qiqiaoguo.ui.activity.EducationCategoryActivity;
import com.sysazo.qiqiaoguo.ui.activity.LoginActivity;
import com.sysazo.qiqiaoguo.ui.activity.MessageCenterActivity;
import com.sysazo.qiqiaoguo.ui.activity.PostDetailActivity;
import com.sysazo.qiqiaoguo.ui.activity.SearchActivity;
import com.sysazo.qiqiaoguo.ui.activity.SearchResultActivity;
import com.sysazo.qiqiaoguo.ui.activity.SubjectDetailActivity;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendActiveAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendEducationCategoryAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.RecommendVideoAdapter;
import com.sysazo.qiqiaoguo.ui.adapter.SubjectAdapter;
import com.sysazo.qiqiaoguo.ui.fragment.EducationFragment;
import com.sysazo.qiqiaoguo.util.AppUtils;
import com.sysazo.qiqiaoguo.util.ViewUtils;

import javax.inject.Inject;

import rx.Observable;

public class EducationFragmentViewModel {

    @Inject
    ApiRepository repository;
    @Inject
    EducationFragment fragment;
    @Inject
    SubjectAdapter subjectAdapter;
    @Inject
    RecommendActiveAdapter activeAdapter;
    @Inject
    RecommendVideoAdapter videoAdapter;
    @Inject
    RecommendEducationCategoryAdapter educationCategoryAdapter;
    @Inject
    Activity activity;

    /**
     * Video circle id from the last successful load; it stays 0 until then, and viewClick opens
     * the circle only when it is above 0.
     */
    private int circle_id;

    /**
     * Empty on purpose: the members injector assigns every field after construction, so the fields
     * are still null inside this constructor.
     */
    @Inject
    public EducationFragmentViewModel() {
    }

    public SubjectAdapter getSubjectAdapter() {
        return subjectAdapter;
    }

    public RecommendActiveAdapter getActiveAdapter() {
        return activeAdapter;
    }

    public RecommendVideoAdapter getVideoAdapter() {
        return videoAdapter;
    }

    public RecommendEducationCategoryAdapter getEducationCategoryAdapter() {
        return educationCategoryAdapter;
    }

    /**
     * Each listener looks up its item at click time, so a click always refers to whatever the
     * latest reset in loadData put at that position.
     */
    public void setUp(){
        subjectAdapter.setOnItemClickListener((view, position) ->
                ViewUtils.startActivity(activity, new Intent(activity, SubjectDetailActivity.class)
                        .putExtra("id", subjectAdapter.getItem(position).getId())));

        educationCategoryAdapter.setOnItemClickListener((view, position) ->  {
            EducationCategory bean = educationCategoryAdapter.getItem(position);
            if(bean != null){
                // An id of "0" opens the full category screen; any other id opens search results
                // filtered by it, e.g. id "12" starts SearchResultActivity with extra "category" =
                // "12".
                if(bean.getId().equals("0"))
                {
                    ViewUtils.startActivity(activity, new Intent(activity, EducationCategoryActivity.class));
                }
                else
                ViewUtils.startActivity(activity, new Intent(activity, SearchResultActivity.class)
                        .putExtra("category",bean.getId()));
            }
        });

        activeAdapter.setOnItemClickListener((view, position) ->  {
            Active bean = activeAdapter.getItem(position);
            if(bean != null){
            ViewUtils.startActivity(activity, new Intent(activity, ActiveDetailActivity.class)
                    .putExtra("id",bean.getId()));
            }
        });

        videoAdapter.setOnItemClickListener((view, position) ->  {
            RecommendVideo bean = videoAdapter.getItem(position);
            if(bean != null){
                ViewUtils.startActivity(activity, new Intent(activity, PostDetailActivity.class)
                        .putExtra("post_id", bean.getId()));
            }
        } );

    }

    /**
     * Both callbacks call refreshComplete first, so the refresh indicator stops whether the
     * request succeeds, returns an error code or fails outright.
     */
    public void loadData() {
        Observable<JsonResult<EducationIndex>> observable = repository.getEducationIndex(AppUtils.getPlatform_id());
        observable.subscribe(result -> {
                    fragment.refreshComplete();
                    // A code of 0 means success; only then is the content view shown and the data
                    // applied.
                    if (result.getCode() == 0) {
                        fragment.showContent();
                        // Stored for viewClick's more-video case; it is replaced on every
                        // successful load.
                        circle_id = result.getExtra().getMore().getVideoCircleId();
                        fragment.setBanner(result.getExtra().getBannerList());
                        // The subject, activity and video sections each show only when their list
                        // is non-null and non-empty; otherwise the section is hidden and its
                        // adapter keeps its old items.
                        if(result.getExtra().getCourseList() != null &&
                                result.getExtra().getCourseList().size()>0)
                        {
                            fragment.setSubjectVisible(true);
                            subjectAdapter.reset(result.getExtra().getCourseList());
                        }
                        else fragment.setSubjectVisible(false);
                        if(result.getExtra().getActivityList() != null &&
                                result.getExtra().getActivityList().size()>0)
                        {
                            fragment.setActiveVisible(true);
                            activeAdapter.reset(result.getExtra().getActivityList());
                        }
                        else fragment.setActiveVisible(false);
                        if(result.getExtra().getVideoList() != null &&
                                result.getExtra().getVideoList().size()>0)
                        {
                            fragment.setVideoVisible(true);
                            videoAdapter.reset(result.getExtra().getVideoList());
                        }
                        else fragment.setVideoVisible(false);
                        // The category list is reset on every success with no visibility check,
                        // unlike the three sections above.
                        educationCategoryAdapter.reset(result.getExtra().getCateList());
                    } else {
                        // On a nonzero code only the server message is shown; showContent is not
                        // called, so the fragment keeps its previous view.
                        ViewUtils.error(result.getMsg());
                    }
                },
                throwable -> {
                    fragment.refreshComplete();
                    // The retry click handler calls loadData again, repeating the whole request
                    // and resubscribing.
                    fragment.showError(v -> loadData());
                    throwable.printStackTrace();
                });
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here are ignored.
     */
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.iv_back_top:
                fragment.scrollTop();
                break;
            case R.id.tv_search:
                ViewUtils.startActivity(activity, new Intent(activity, SearchActivity.class));
                break;
            case R.id.fl_message:
                // The message center needs a logged-in user; otherwise the login screen opens
                // instead.
                if (AppUtils.isLogin())
                    ViewUtils.startActivity(activity, new Intent(activity, MessageCenterActivity.class));
                else
                    ViewUtils.startActivity(activity, new Intent(activity, LoginActivity.class));
                break;
            case R.id.tv_more_active:
                ViewUtils.startActivity(activity, new Intent(activity, ActiveIndexActivity.class));
                break;
            case R.id.tv_more_video:
                // Guards against a tap before any successful load, or a load that gave an id of 0
                // or below; in those cases nothing opens.
                if(circle_id > 0)
                ViewUtils.startActivity(activity, new Intent(activity, CircleDetailActivity.class)
                        .putExtra("circle_id",circle_id));
                break;
        }
    }
}
