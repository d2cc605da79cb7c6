/*
 * Turns layout resource ids into binding objects and turns tag strings and small integer ids back
 * into names, using fixed switch tables and no stored state. getDataBinder picks a ViewDataBinding
 * subclass from the layout id, checks that the root view's tag is exactly the string expected for
 * that layout, and then builds the binding around that view. getLayoutId does the reverse lookup
 * from a tag such as "layout/activity_pay_0" to its layout id. In the pairs shown, each tag it
 * accepts is the same string the matching getDataBinder branch checks for. convertBrIdToString
 * reads names from the static array in InnerBrLookup, where an id is simply an index into that
 * array.
 */
package android.databinding;

import android.view.View;

import com.sysazo.qiqiaoguo.databinding.ActivityAboutBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityActiveDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityActiveIndexBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityActiveMessageBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityActiveOrderDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityActiveOrderListBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityAddAddressBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityAddTopicBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityAgencyDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityBindMobileBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityCalendarActiveBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityCardMessageBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityChooseCircleBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityChooseCityBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityCircleAllBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityCircleDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityConfirmingOrderBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityDynamicMessageBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityEditContactBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityEditUserInfoBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityEducationCategoryBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityFindPasswordBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityFloorDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityImagePreviewBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityImproveUserInfoBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityLetterDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityLetterListBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityLoginBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityLogistDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityMainBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityMakeActiveOrderBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityMakeCourseOrderBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityMessageBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityMessageCenterBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityMyCollectBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityMyFollowBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityMyPartakeBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityMyPublishBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityNearActiveBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityOrderMessageBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityOtherInfoBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityPayBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityPaySuccessBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityPhotoPreviewBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityPickPhotoBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityPlayVideoBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityPostDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityPublishBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityRegisterBinding;
import com.sysazo.qiqiaoguo.databinding.ActivitySaveUserInfoBinding;
import com.sysazo.qiqiaoguo.databinding.ActivitySearchBinding;
import com.sysazo.qiqiaoguo.databinding.ActivitySearchResultBinding;
import com.sysazo.qiqiaoguo.databinding.ActivitySeckillBinding;
import com.sysazo.qiqiaoguo.databinding.ActivitySeckillDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivitySettingBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityShopCategoryBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityShopDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityShopIndexBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityShopOrderDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityShopOrderListBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityShoppingCartBinding;
import com.sysazo.qiqiaoguo.databinding.ActivitySplashBinding;
import com.sysazo.qiqiaoguo.databinding.ActivitySubjectDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityTeacherBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityTeacherDetailBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityTopicAllBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityTopicBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityUserListBinding;
import com.sysazo.qiqiaoguo.databinding.ActivityWebViewBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentActiveBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentActiveDetailBottomBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentActiveDetailTopBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentActiveIndexBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentActiveOrderListBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentAgencyBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentAgencyDetailBottomBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentAgencyDetailTopBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentBlankBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentCircleBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentCommunityBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentEducationCategoryDetailBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentFollowPostBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentHotPostBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentIndexBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentMyBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentMyCollectActiveBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentMyCollectGoodBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentMyCollectPostBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentMyCollectSubjectBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentMyFollowAgencyBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentMyFollowTeacherBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentMyFollowUserBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentMyPartakeActiveBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentMyPartakePostBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentPhotoPreviewBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentPostBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentShopBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentShopDetailBottomBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentShopDetailTopBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentShopOrderListBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentSplashBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentSubjectBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentSubjectDetailBottomBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentSubjectDetailTopBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentSubjectShopBinding;
import com.sysazo.qiqiaoguo.databinding.FragmentTopicPostBinding;
import com.sysazo.qiqiaoguo.databinding.ItemLogistBinding;
import com.sysazo.qiqiaoguo.databinding.ItemSeckillBinding;
import com.sysazo.qiqiaoguo.databinding.ItemShopIndexBinding;
import com.sysazo.qiqiaoguo.databinding.ItemShopProductBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewActiveBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewActiveMessageBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewActiveOrderListBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewAgencyBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewCardMessageBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewCircleBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewCityBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewCommentBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewDynamicMessageBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewEducationCategoryBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewEducationNavigationBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewFollowPostBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewHotTopicBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewLetterListBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewMessageBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewMessageCenterBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewMyBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewNotificationBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewOrderMessageBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewPostBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewPostListBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewRecommendActiveBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewRecommendEducationCategoryBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewRecommendSubjectBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewRecommendVideoBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewSectionBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewShopBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewShopCategoryBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewSubjectBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewTeacherBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewTopicBinding;
import com.sysazo.qiqiaoguo.databinding.ItemViewUserBinding;
import com.sysazo.qiqiaoguo.databinding.LayoutPostDetailHeaderBinding;
import com.sysazo.qiqiaoguo.databinding.ToolbarBinding;

/**
 * The class has no instance fields, so every answer comes from switch statements over constants.
 * Calls never affect one another; the only shared data is the static key table in InnerBrLookup,
 * which the methods here only read.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes no arguments and does nothing, so getDataBinder, getLayoutId and convertBrIdToString can
   * be called right after construction with no setup step.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Chooses the binding class from layoutId alone, then uses the view's tag only to confirm that
   * the view matches that layout. For a layoutId that no case lists, the view is never read and
   * null is returned. bindingComponent is not inspected here; the chosen constructor receives it
   * unchanged, so a null component reaches that constructor as null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java requires each case label to be a constant and no two labels to be equal, so a layout id
    // selects at most one branch. Case order has no effect on the result, which is why a few item
    // layouts near the end can sit outside alphabetical order without changing behaviour.
    switch(layoutId) {
      // Worked case: a view with tag "layout/activity_about_0" passed with this id passes both
      // checks and yields an ActivityAboutBinding. If the same view were passed with
      // activity_active_detail's id, that branch would throw IllegalArgumentException, because it
      // expects "layout/activity_active_detail_0".
      case  com.sysazo.qiqiaoguo.R.layout.activity_about:{
        // The tag is read once into a local, so both checks and the exception message see the same
        // value even if the view's tag were to change later.
        final Object tag = view.getTag();
        // A null tag is tested on its own because the equality test below would simply be false
        // for null. The caller would then get IllegalArgumentException reading "Received: null"
        // instead of this separate RuntimeException.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is on the left, so the test works for a tag of any type: String.equals
        // returns false for a non-String, so a view tagged with the Integer 5 lands here with
        // "Received: 5". Matching is exact and case-sensitive, so "layout/activity_about_1" and
        // "Layout/activity_about_0" are both rejected.
        if(!"layout/activity_about_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // This line is reached only after both checks pass, so the constructor always gets a view
        // whose tag equals the expected string. Nothing is cached, so two calls with the same view
        // create two separate binding objects.
        return new ActivityAboutBinding(bindingComponent, view);
      }
      // This shares the activity_active prefix with the next four cases, but tags are compared
      // with equals, not by prefix. A view tagged "layout/activity_active_index_0" is therefore
      // rejected here rather than accepted.
      case  com.sysazo.qiqiaoguo.R.layout.activity_active_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_active_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_active_detail is invalid. Received: " + tag);
        }
        return new ActivityActiveDetailBinding(bindingComponent, view);
      }
      // getLayoutId("layout/activity_active_index_0") returns this same id, so a tag read from a
      // view and resolved there leads straight back to this branch and its
      // ActivityActiveIndexBinding.
      case  com.sysazo.qiqiaoguo.R.layout.activity_active_index:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_active_index_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_active_index is invalid. Received: " + tag);
        }
        return new ActivityActiveIndexBinding(bindingComponent, view);
      }
      // The expected tag ends in "_0". A view carrying "layout/activity_active_message_1" does not
      // match, and the caller sees IllegalArgumentException whose message quotes that received
      // value.
      case  com.sysazo.qiqiaoguo.R.layout.activity_active_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_active_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_active_message is invalid. Received: " + tag);
        }
        return new ActivityActiveMessageBinding(bindingComponent, view);
      }
      // Resolving "layout/activity_active_order_detail_0" through getLayoutId and passing the
      // result here rebuilds an ActivityActiveOrderDetailBinding for the same tagged view.
      case  com.sysazo.qiqiaoguo.R.layout.activity_active_order_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_active_order_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_active_order_detail is invalid. Received: " + tag);
        }
        return new ActivityActiveOrderDetailBinding(bindingComponent, view);
      }
      // This is separate from fragment_active_order_list further down. Both names end in
      // active_order_list, yet each branch checks its own full tag, so passing one view with the
      // other's layout id throws.
      case  com.sysazo.qiqiaoguo.R.layout.activity_active_order_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_active_order_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_active_order_list is invalid. Received: " + tag);
        }
        return new ActivityActiveOrderListBinding(bindingComponent, view);
      }
      // An untagged view reaching this branch throws before ActivityAddAddressBinding is
      // constructed, so that constructor never sees a view without a tag.
      case  com.sysazo.qiqiaoguo.R.layout.activity_add_address:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_add_address_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_address is invalid. Received: " + tag);
        }
        return new ActivityAddAddressBinding(bindingComponent, view);
      }
      // The message is built by string concatenation with the received tag, so a view tagged "x"
      // produces "The tag for activity_add_topic is invalid. Received: x", which shows the caller
      // what the view actually held.
      case  com.sysazo.qiqiaoguo.R.layout.activity_add_topic:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_add_topic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_topic is invalid. Received: " + tag);
        }
        return new ActivityAddTopicBinding(bindingComponent, view);
      }
      // This shares the agency_detail stem with fragment_agency_detail_top and
      // fragment_agency_detail_bottom later in the switch. Each of the three has its own id and
      // tag, and no branch refers to another.
      case  com.sysazo.qiqiaoguo.R.layout.activity_agency_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_agency_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_agency_detail is invalid. Received: " + tag);
        }
        return new ActivityAgencyDetailBinding(bindingComponent, view);
      }
      // Returns a fresh ActivityBindMobileBinding on each call; the method keeps no record of
      // views already bound, so two calls for one view build two bindings.
      case  com.sysazo.qiqiaoguo.R.layout.activity_bind_mobile:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_bind_mobile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        return new ActivityBindMobileBinding(bindingComponent, view);
      }
      // Like every branch, this block sits in its own braces. Without them, the repeated
      // declaration of the final local tag across cases of one switch would be a
      // duplicate-variable compile error.
      case  com.sysazo.qiqiaoguo.R.layout.activity_calendar_active:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_calendar_active_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_calendar_active is invalid. Received: " + tag);
        }
        return new ActivityCalendarActiveBinding(bindingComponent, view);
      }
      // A view whose tag is the String "layout/activity_card_message_0" succeeds. A StringBuilder
      // holding the same characters does not, because String.equals only accepts another String.
      case  com.sysazo.qiqiaoguo.R.layout.activity_card_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_card_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_card_message is invalid. Received: " + tag);
        }
        return new ActivityCardMessageBinding(bindingComponent, view);
      }
      // The neighbouring activity_choose_city differs only in its last word. Tags are compared
      // whole, so a view tagged for one and passed with the other's id throws
      // IllegalArgumentException.
      case  com.sysazo.qiqiaoguo.R.layout.activity_choose_circle:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_choose_circle_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_choose_circle is invalid. Received: " + tag);
        }
        return new ActivityChooseCircleBinding(bindingComponent, view);
      }
      // getLayoutId maps "layout/activity_choose_city_0" back to this id, so together the two
      // methods give a round trip from tag to id to ActivityChooseCityBinding.
      case  com.sysazo.qiqiaoguo.R.layout.activity_choose_city:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_choose_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_choose_city is invalid. Received: " + tag);
        }
        return new ActivityChooseCityBinding(bindingComponent, view);
      }
      // The null test runs before the equality test, so an untagged view passed with this id
      // reports "view must have a tag" and not the invalid-tag message.
      case  com.sysazo.qiqiaoguo.R.layout.activity_circle_all:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_circle_all_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_circle_all is invalid. Received: " + tag);
        }
        return new ActivityCircleAllBinding(bindingComponent, view);
      }
      // The ActivityCircleDetailBinding comes back typed as ViewDataBinding, so callers that need
      // the specific class must cast. Casting it to any other binding class fails at run time with
      // ClassCastException.
      case  com.sysazo.qiqiaoguo.R.layout.activity_circle_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_circle_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_circle_detail is invalid. Received: " + tag);
        }
        return new ActivityCircleDetailBinding(bindingComponent, view);
      }
      // No break is needed here or in any other branch, because every path out of each block
      // either returns or throws; control can never fall through into activity_dynamic_message.
      case  com.sysazo.qiqiaoguo.R.layout.activity_confirming_order:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_confirming_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_confirming_order is invalid. Received: " + tag);
        }
        return new ActivityConfirmingOrderBinding(bindingComponent, view);
      }
      // IllegalArgumentException extends RuntimeException, so a caller catching RuntimeException
      // around this call handles both the missing-tag and the wrong-tag failure of this branch.
      case  com.sysazo.qiqiaoguo.R.layout.activity_dynamic_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_dynamic_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_dynamic_message is invalid. Received: " + tag);
        }
        return new ActivityDynamicMessageBinding(bindingComponent, view);
      }
      // Only the root view's tag is checked. Nothing in this branch reads child views, so any
      // check on the inner views of activity_edit_contact is left to the binding's constructor.
      case  com.sysazo.qiqiaoguo.R.layout.activity_edit_contact:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_edit_contact_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_contact is invalid. Received: " + tag);
        }
        return new ActivityEditContactBinding(bindingComponent, view);
      }
      // A tag with surrounding whitespace, such as "layout/activity_edit_user_info_0 ", fails the
      // exact comparison and throws, even though it looks right when printed.
      case  com.sysazo.qiqiaoguo.R.layout.activity_edit_user_info:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_edit_user_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
        }
        return new ActivityEditUserInfoBinding(bindingComponent, view);
      }
      // This differs from fragment_education_category_detail and the two item_view education
      // layouts later in the switch; each has its own tag string, so views are not interchangeable
      // between them.
      case  com.sysazo.qiqiaoguo.R.layout.activity_education_category:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_education_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_education_category is invalid. Received: " + tag);
        }
        return new ActivityEducationCategoryBinding(bindingComponent, view);
      }
      // Both failure paths throw unchecked exceptions, so the method signature needs no throws
      // clause and callers are not forced by the compiler to handle them.
      case  com.sysazo.qiqiaoguo.R.layout.activity_find_password:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_find_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_find_password is invalid. Received: " + tag);
        }
        return new ActivityFindPasswordBinding(bindingComponent, view);
      }
      // Worked case: a view tagged "layout/activity_floor_detail_0" passed with this id returns
      // ActivityFloorDetailBinding. The same view passed with an id missing from the switch
      // returns null without its tag ever being read.
      case  com.sysazo.qiqiaoguo.R.layout.activity_floor_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_floor_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_floor_detail is invalid. Received: " + tag);
        }
        return new ActivityFloorDetailBinding(bindingComponent, view);
      }
      // This is distinct from activity_photo_preview and fragment_photo_preview. The image_preview
      // tag matches only this branch, so a view tagged for a photo_preview layout fails here.
      case  com.sysazo.qiqiaoguo.R.layout.activity_image_preview:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_image_preview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        return new ActivityImagePreviewBinding(bindingComponent, view);
      }
      // The exception message names activity_improve_user_info, so a failure report identifies
      // which branch rejected the view even when the received tag belongs to another layout.
      case  com.sysazo.qiqiaoguo.R.layout.activity_improve_user_info:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_improve_user_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_improve_user_info is invalid. Received: " + tag);
        }
        return new ActivityImproveUserInfoBinding(bindingComponent, view);
      }
      // activity_letter_detail and activity_letter_list below are separate branches. A view tagged
      // "layout/activity_letter_list_0" throws here because only the full string is compared.
      case  com.sysazo.qiqiaoguo.R.layout.activity_letter_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_letter_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_letter_detail is invalid. Received: " + tag);
        }
        return new ActivityLetterDetailBinding(bindingComponent, view);
      }
      // getLayoutId accepts "layout/activity_letter_list_0" and returns this id; any other
      // spelling, such as a missing "layout/" prefix, resolves there to 0 instead.
      case  com.sysazo.qiqiaoguo.R.layout.activity_letter_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_letter_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_letter_list is invalid. Received: " + tag);
        }
        return new ActivityLetterListBinding(bindingComponent, view);
      }
      // bindingComponent goes to ActivityLoginBinding's constructor exactly as received; this
      // method neither replaces a null component nor inspects it.
      case  com.sysazo.qiqiaoguo.R.layout.activity_login:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        return new ActivityLoginBinding(bindingComponent, view);
      }
      // The name activity_logist_detail is used as it stands. Its tag also appears in getLayoutId,
      // and item_logist near the end is a separate branch with its own tag.
      case  com.sysazo.qiqiaoguo.R.layout.activity_logist_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_logist_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_logist_detail is invalid. Received: " + tag);
        }
        return new ActivityLogistDetailBinding(bindingComponent, view);
      }
      // A view tagged for any other layout, for instance "layout/fragment_index_0", passed with
      // this id throws IllegalArgumentException, because this branch accepts only its own _0 tag.
      case  com.sysazo.qiqiaoguo.R.layout.activity_main:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new ActivityMainBinding(bindingComponent, view);
      }
      // This sits next to activity_make_course_order. The two ids are different constants, so each
      // maps to its own binding class, and neither accepts the other's tag.
      case  com.sysazo.qiqiaoguo.R.layout.activity_make_active_order:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_make_active_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_make_active_order is invalid. Received: " + tag);
        }
        return new ActivityMakeActiveOrderBinding(bindingComponent, view);
      }
      // A passing check yields ActivityMakeCourseOrderBinding; the switch never tries a second
      // case after a failed tag test, since the throw leaves the method at once.
      case  com.sysazo.qiqiaoguo.R.layout.activity_make_course_order:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_make_course_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_make_course_order is invalid. Received: " + tag);
        }
        return new ActivityMakeCourseOrderBinding(bindingComponent, view);
      }
      // activity_message is a prefix of activity_message_center's tag, but
      // "layout/activity_message_0" and "layout/activity_message_center_0" differ, so neither
      // branch accepts the other's view.
      case  com.sysazo.qiqiaoguo.R.layout.activity_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        return new ActivityMessageBinding(bindingComponent, view);
      }
      // Round trip: getLayoutId("layout/activity_message_center_0") gives this id, and calling
      // getDataBinder with it and the same view returns ActivityMessageCenterBinding.
      case  com.sysazo.qiqiaoguo.R.layout.activity_message_center:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_message_center_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        return new ActivityMessageCenterBinding(bindingComponent, view);
      }
      // Each of the four fragment_my_collect layouts below has its own branch; this activity
      // branch accepts only "layout/activity_my_collect_0" and none of theirs.
      case  com.sysazo.qiqiaoguo.R.layout.activity_my_collect:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_my_collect_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_collect is invalid. Received: " + tag);
        }
        return new ActivityMyCollectBinding(bindingComponent, view);
      }
      // A non-String tag such as a Long reaches the equality test, fails it, and is reported with
      // its toString text after "Received: ".
      case  com.sysazo.qiqiaoguo.R.layout.activity_my_follow:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_my_follow_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_follow is invalid. Received: " + tag);
        }
        return new ActivityMyFollowBinding(bindingComponent, view);
      }
      // The name activity_my_partake is used as it stands. Its fragment counterparts
      // fragment_my_partake_active and fragment_my_partake_post are separate cases with separate
      // tags.
      case  com.sysazo.qiqiaoguo.R.layout.activity_my_partake:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_my_partake_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_partake is invalid. Received: " + tag);
        }
        return new ActivityMyPartakeBinding(bindingComponent, view);
      }
      // Each call constructs a new ActivityMyPublishBinding. Any state kept by an earlier binding
      // for the same view is not reused by this method.
      case  com.sysazo.qiqiaoguo.R.layout.activity_my_publish:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_my_publish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_publish is invalid. Received: " + tag);
        }
        return new ActivityMyPublishBinding(bindingComponent, view);
      }
      // Worked case: a view tagged "layout/activity_near_active_0" returns
      // ActivityNearActiveBinding; a view tagged "layout/activity_near_active_0/" throws, since
      // equals allows no extra characters.
      case  com.sysazo.qiqiaoguo.R.layout.activity_near_active:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_near_active_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_near_active is invalid. Received: " + tag);
        }
        return new ActivityNearActiveBinding(bindingComponent, view);
      }
      // This differs from item_view_order_message by its prefix. A view tagged
      // "layout/item_view_order_message_0" and passed with this id throws
      // IllegalArgumentException.
      case  com.sysazo.qiqiaoguo.R.layout.activity_order_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_order_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_order_message is invalid. Received: " + tag);
        }
        return new ActivityOrderMessageBinding(bindingComponent, view);
      }
      // This branch, like the others, depends on the tag being set before getDataBinder is called;
      // with no tag set, the RuntimeException ends the call before ActivityOtherInfoBinding is
      // built.
      case  com.sysazo.qiqiaoguo.R.layout.activity_other_info:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_other_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_other_info is invalid. Received: " + tag);
        }
        return new ActivityOtherInfoBinding(bindingComponent, view);
      }
      // "layout/activity_pay_0" is a prefix of neither tag below, yet even a view tagged
      // "layout/activity_pay_success_0" fails here, because only whole-string equality counts.
      case  com.sysazo.qiqiaoguo.R.layout.activity_pay:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_pay_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        return new ActivityPayBinding(bindingComponent, view);
      }
      // getLayoutId maps "layout/activity_pay_success_0" to this id, so tag-driven lookup and this
      // branch agree on which binding class the view gets.
      case  com.sysazo.qiqiaoguo.R.layout.activity_pay_success:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_pay_success_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
        }
        return new ActivityPaySuccessBinding(bindingComponent, view);
      }
      // Only the exact string "layout/activity_photo_preview_0" passes; the fragment_photo_preview
      // tag, which shares the photo_preview stem, is rejected here.
      case  com.sysazo.qiqiaoguo.R.layout.activity_photo_preview:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_photo_preview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_photo_preview is invalid. Received: " + tag);
        }
        return new ActivityPhotoPreviewBinding(bindingComponent, view);
      }
      // The exception message uses the layout name activity_pick_photo, not the received value
      // alone, so logs show both the expected layout and the actual tag.
      case  com.sysazo.qiqiaoguo.R.layout.activity_pick_photo:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_pick_photo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_pick_photo is invalid. Received: " + tag);
        }
        return new ActivityPickPhotoBinding(bindingComponent, view);
      }
      // A view passed with this id and a tag of any other type, such as a Boolean true, fails the
      // equality test and gets IllegalArgumentException with "Received: true".
      case  com.sysazo.qiqiaoguo.R.layout.activity_play_video:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_play_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
        }
        return new ActivityPlayVideoBinding(bindingComponent, view);
      }
      // This is separate from layout_post_detail_header near the end of the switch; that layout
      // has its own case, tag and binding class.
      case  com.sysazo.qiqiaoguo.R.layout.activity_post_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_post_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_post_detail is invalid. Received: " + tag);
        }
        return new ActivityPostDetailBinding(bindingComponent, view);
      }
      // activity_publish and activity_my_publish are separate branches whose tags differ by the
      // "my_" part, so a view tagged for one fails in the other.
      case  com.sysazo.qiqiaoguo.R.layout.activity_publish:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_publish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
        }
        return new ActivityPublishBinding(bindingComponent, view);
      }
      // Returns ActivityRegisterBinding only after both checks pass; any failure throws before the
      // constructor runs, so no partial binding is created.
      case  com.sysazo.qiqiaoguo.R.layout.activity_register:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        return new ActivityRegisterBinding(bindingComponent, view);
      }
      // Round trip: the first case in getLayoutId maps "layout/activity_save_user_info_0" to this
      // id, and that id selects this branch.
      case  com.sysazo.qiqiaoguo.R.layout.activity_save_user_info:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_save_user_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_save_user_info is invalid. Received: " + tag);
        }
        return new ActivitySaveUserInfoBinding(bindingComponent, view);
      }
      // "layout/activity_search_0" is shorter than the search_result tag below; equals compares
      // lengths too, so neither tag passes in the other's branch.
      case  com.sysazo.qiqiaoguo.R.layout.activity_search:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        return new ActivitySearchBinding(bindingComponent, view);
      }
      // A call with this id and a view tagged "layout/activity_search_0" throws
      // IllegalArgumentException naming activity_search_result and quoting the received
      // activity_search tag.
      case  com.sysazo.qiqiaoguo.R.layout.activity_search_result:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_search_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        return new ActivitySearchResultBinding(bindingComponent, view);
      }
      // The name activity_seckill is used as it stands. Its detail layout and item_seckill are
      // separate branches, each matched only by its own exact tag.
      case  com.sysazo.qiqiaoguo.R.layout.activity_seckill:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_seckill_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_seckill is invalid. Received: " + tag);
        }
        return new ActivitySeckillBinding(bindingComponent, view);
      }
      // Worked case: a view tagged "layout/activity_seckill_detail_0" returns
      // ActivitySeckillDetailBinding; a view tagged "layout/activity_seckill_0" throws here.
      case  com.sysazo.qiqiaoguo.R.layout.activity_seckill_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_seckill_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_seckill_detail is invalid. Received: " + tag);
        }
        return new ActivitySeckillDetailBinding(bindingComponent, view);
      }
      // Each branch reads the tag through View.getTag(), which returns the view's single general
      // tag object. Values stored under keyed tags are not consulted by this check.
      case  com.sysazo.qiqiaoguo.R.layout.activity_setting:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        return new ActivitySettingBinding(bindingComponent, view);
      }
      // This is distinct from item_view_shop_category later; each has its own binding class, and
      // their tags differ in prefix.
      case  com.sysazo.qiqiaoguo.R.layout.activity_shop_category:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_shop_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shop_category is invalid. Received: " + tag);
        }
        return new ActivityShopCategoryBinding(bindingComponent, view);
      }
      // This shares the shop_detail stem with fragment_shop_detail_top and
      // fragment_shop_detail_bottom, which have their own ids, tags and branches.
      case  com.sysazo.qiqiaoguo.R.layout.activity_shop_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_shop_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shop_detail is invalid. Received: " + tag);
        }
        return new ActivityShopDetailBinding(bindingComponent, view);
      }
      // This activity layout and the item_shop_index case near the end are different branches, and
      // their tags are not interchangeable.
      case  com.sysazo.qiqiaoguo.R.layout.activity_shop_index:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_shop_index_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shop_index is invalid. Received: " + tag);
        }
        return new ActivityShopIndexBinding(bindingComponent, view);
      }
      // getLayoutId resolves "layout/activity_shop_order_detail_0" to this id, so resolving a tag
      // and then binding lands in this branch.
      case  com.sysazo.qiqiaoguo.R.layout.activity_shop_order_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_shop_order_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shop_order_detail is invalid. Received: " + tag);
        }
        return new ActivityShopOrderDetailBinding(bindingComponent, view);
      }
      // This is separate from fragment_shop_order_list; a view tagged for that fragment and passed
      // with this id throws IllegalArgumentException.
      case  com.sysazo.qiqiaoguo.R.layout.activity_shop_order_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_shop_order_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shop_order_list is invalid. Received: " + tag);
        }
        return new ActivityShopOrderListBinding(bindingComponent, view);
      }
      // The tag check protects ActivityShoppingCartBinding's constructor from views tagged for
      // other layouts; only "layout/activity_shopping_cart_0" gets through.
      case  com.sysazo.qiqiaoguo.R.layout.activity_shopping_cart:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_shopping_cart_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_shopping_cart is invalid. Received: " + tag);
        }
        return new ActivityShoppingCartBinding(bindingComponent, view);
      }
      // This is distinct from fragment_splash; the activity and fragment versions each need their
      // own exact tag.
      case  com.sysazo.qiqiaoguo.R.layout.activity_splash:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        return new ActivitySplashBinding(bindingComponent, view);
      }
      // This has the same shape as the other detail layouts: null tag throws RuntimeException, a
      // wrong tag throws IllegalArgumentException, and a match returns
      // ActivitySubjectDetailBinding.
      case  com.sysazo.qiqiaoguo.R.layout.activity_subject_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_subject_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_subject_detail is invalid. Received: " + tag);
        }
        return new ActivitySubjectDetailBinding(bindingComponent, view);
      }
      // "layout/activity_teacher_0" passes here only; the teacher_detail tag below is longer, so
      // equals rejects it in this branch.
      case  com.sysazo.qiqiaoguo.R.layout.activity_teacher:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_teacher_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_teacher is invalid. Received: " + tag);
        }
        return new ActivityTeacherBinding(bindingComponent, view);
      }
      // Round trip: getLayoutId("layout/activity_teacher_detail_0") returns this id, and passing
      // it here with the same view yields ActivityTeacherDetailBinding.
      case  com.sysazo.qiqiaoguo.R.layout.activity_teacher_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_teacher_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_teacher_detail is invalid. Received: " + tag);
        }
        return new ActivityTeacherDetailBinding(bindingComponent, view);
      }
      // activity_topic and activity_topic_all have separate branches; a view tagged
      // "layout/activity_topic_all_0" passed with this id throws.
      case  com.sysazo.qiqiaoguo.R.layout.activity_topic:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_topic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
        }
        return new ActivityTopicBinding(bindingComponent, view);
      }
      // Worked case: with this id, "layout/activity_topic_all_0" returns ActivityTopicAllBinding,
      // and null throws "view must have a tag".
      case  com.sysazo.qiqiaoguo.R.layout.activity_topic_all:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_topic_all_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_topic_all is invalid. Received: " + tag);
        }
        return new ActivityTopicAllBinding(bindingComponent, view);
      }
      // A new ActivityUserListBinding is built per call around the given view; this method does
      // not check whether that view already has a binding.
      case  com.sysazo.qiqiaoguo.R.layout.activity_user_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_user_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_user_list is invalid. Received: " + tag);
        }
        return new ActivityUserListBinding(bindingComponent, view);
      }
      // This is the last activity branch; the fragment branches that follow use the same tag
      // scheme of "layout/", the layout name and "_0".
      case  com.sysazo.qiqiaoguo.R.layout.activity_web_view:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/activity_web_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        return new ActivityWebViewBinding(bindingComponent, view);
      }
      // This is the first fragment branch. The checks are the same as for activities; only the
      // expected tag "layout/fragment_active_0" and the binding class differ.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_active:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_active_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_active is invalid. Received: " + tag);
        }
        return new FragmentActiveBinding(bindingComponent, view);
      }
      // fragment_active_detail_bottom and fragment_active_detail_top differ only in their last
      // word; each accepts only its own tag and builds its own binding.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_active_detail_bottom:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_active_detail_bottom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_active_detail_bottom is invalid. Received: " + tag);
        }
        return new FragmentActiveDetailBottomBinding(bindingComponent, view);
      }
      // A view tagged "layout/fragment_active_detail_bottom_0" passed with this id throws
      // IllegalArgumentException quoting the bottom tag.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_active_detail_top:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_active_detail_top_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_active_detail_top is invalid. Received: " + tag);
        }
        return new FragmentActiveDetailTopBinding(bindingComponent, view);
      }
      // This is separate from activity_active_index; the fragment tag starts with
      // "layout/fragment_", so the activity's view fails here.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_active_index:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_active_index_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_active_index is invalid. Received: " + tag);
        }
        return new FragmentActiveIndexBinding(bindingComponent, view);
      }
      // getLayoutId maps "layout/fragment_active_order_list_0" back to this id, so this branch is
      // the only one that accepts that tag.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_active_order_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_active_order_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_active_order_list is invalid. Received: " + tag);
        }
        return new FragmentActiveOrderListBinding(bindingComponent, view);
      }
      // "layout/fragment_agency_0" is a prefix of the agency_detail tags below, but equals needs
      // the whole string, so they never pass here.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_agency:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_agency_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_agency is invalid. Received: " + tag);
        }
        return new FragmentAgencyBinding(bindingComponent, view);
      }
      // Returns FragmentAgencyDetailBottomBinding only for its exact tag; the top variant two
      // cases on is rejected here.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_agency_detail_bottom:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_agency_detail_bottom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_agency_detail_bottom is invalid. Received: " + tag);
        }
        return new FragmentAgencyDetailBottomBinding(bindingComponent, view);
      }
      // Worked case: with this id, "layout/fragment_agency_detail_top_0" returns
      // FragmentAgencyDetailTopBinding, while "layout/fragment_agency_0" throws
      // IllegalArgumentException.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_agency_detail_top:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_agency_detail_top_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_agency_detail_top is invalid. Received: " + tag);
        }
        return new FragmentAgencyDetailTopBinding(bindingComponent, view);
      }
      // The layout name fragment_blank is used as it stands; its branch still runs both tag checks
      // before building the binding.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_blank:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_blank_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_blank is invalid. Received: " + tag);
        }
        return new FragmentBlankBinding(bindingComponent, view);
      }
      // This is distinct from activity_circle_all, activity_circle_detail and item_view_circle;
      // only "layout/fragment_circle_0" is accepted.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_circle:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_circle_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_circle is invalid. Received: " + tag);
        }
        return new FragmentCircleBinding(bindingComponent, view);
      }
      // A view passed with this id and tagged with an empty String fails the equality test and
      // reports "Received: " followed by nothing.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_community:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_community_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        return new FragmentCommunityBinding(bindingComponent, view);
      }
      // This has the longest fragment tag in the switch; a match needs every character of
      // "layout/fragment_education_category_detail_0".
      case  com.sysazo.qiqiaoguo.R.layout.fragment_education_category_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_education_category_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_education_category_detail is invalid. Received: " + tag);
        }
        return new FragmentEducationCategoryDetailBinding(bindingComponent, view);
      }
      // fragment_follow_post and item_view_follow_post are separate branches; each needs its own
      // prefix in the tag.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_follow_post:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_follow_post_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_follow_post is invalid. Received: " + tag);
        }
        return new FragmentFollowPostBinding(bindingComponent, view);
      }
      // This is distinct from item_view_hot_topic; the tags share "hot" but differ in the rest, so
      // neither view passes in the other's branch.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_hot_post:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_hot_post_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_hot_post is invalid. Received: " + tag);
        }
        return new FragmentHotPostBinding(bindingComponent, view);
      }
      // Round trip: getLayoutId("layout/fragment_index_0") returns this id, which selects this
      // branch and FragmentIndexBinding.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_index:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_index_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        return new FragmentIndexBinding(bindingComponent, view);
      }
      // "layout/fragment_my_0" is a prefix of every fragment_my_ tag below, but equals rejects the
      // longer strings, so only this exact tag passes.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_my:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        return new FragmentMyBinding(bindingComponent, view);
      }
      // Of the four fragment_my_collect layouts, this branch accepts only the "_active_0" tag; the
      // good, post and subject variants throw here.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_my_collect_active:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_collect_active_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_collect_active is invalid. Received: " + tag);
        }
        return new FragmentMyCollectActiveBinding(bindingComponent, view);
      }
      // Worked case: with this id, "layout/fragment_my_collect_good_0" returns
      // FragmentMyCollectGoodBinding, and "layout/fragment_my_collect_post_0" throws.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_my_collect_good:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_collect_good_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_collect_good is invalid. Received: " + tag);
        }
        return new FragmentMyCollectGoodBinding(bindingComponent, view);
      }
      // getLayoutId maps "layout/fragment_my_collect_post_0" to this id, so tag lookup and this
      // branch agree.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_my_collect_post:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_collect_post_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_collect_post is invalid. Received: " + tag);
        }
        return new FragmentMyCollectPostBinding(bindingComponent, view);
      }
      // This is the last of the my_collect group; a failure message names
      // fragment_my_collect_subject, so the rejecting branch can be told apart from its siblings.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_my_collect_subject:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_collect_subject_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_collect_subject is invalid. Received: " + tag);
        }
        return new FragmentMyCollectSubjectBinding(bindingComponent, view);
      }
      // The three fragment_my_follow layouts start alike; this branch needs the "_agency_0" ending
      // exactly.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_my_follow_agency:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_follow_agency_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_follow_agency is invalid. Received: " + tag);
        }
        return new FragmentMyFollowAgencyBinding(bindingComponent, view);
      }
      // A view tagged "layout/fragment_my_follow_user_0" passed with this id throws, because the
      // tag must name the teacher layout.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_my_follow_teacher:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_follow_teacher_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_follow_teacher is invalid. Received: " + tag);
        }
        return new FragmentMyFollowTeacherBinding(bindingComponent, view);
      }
      // This returns FragmentMyFollowUserBinding; the user layout for list items, item_view_user,
      // is a separate branch with a different tag.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_my_follow_user:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_follow_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_follow_user is invalid. Received: " + tag);
        }
        return new FragmentMyFollowUserBinding(bindingComponent, view);
      }
      // The name fragment_my_partake_active is used as it stands; it and fragment_my_partake_post
      // each accept only their own tag.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_my_partake_active:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_partake_active_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_partake_active is invalid. Received: " + tag);
        }
        return new FragmentMyPartakeActiveBinding(bindingComponent, view);
      }
      // Round trip: getLayoutId("layout/fragment_my_partake_post_0") returns this id, selecting
      // FragmentMyPartakePostBinding for the same view.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_my_partake_post:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_my_partake_post_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_partake_post is invalid. Received: " + tag);
        }
        return new FragmentMyPartakePostBinding(bindingComponent, view);
      }
      // This is the fragment counterpart by name of activity_photo_preview, but the two tags
      // differ in prefix and neither passes in the other's branch.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_photo_preview:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_photo_preview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_photo_preview is invalid. Received: " + tag);
        }
        return new FragmentPhotoPreviewBinding(bindingComponent, view);
      }
      // "layout/fragment_post_0" is shorter than the follow_post, hot_post and topic_post tags,
      // and equals rejects each of them here.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_post:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_post_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_post is invalid. Received: " + tag);
        }
        return new FragmentPostBinding(bindingComponent, view);
      }
      // "layout/fragment_shop_0" does not match the shop_detail or shop_order_list tags below;
      // only the exact short tag passes.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_shop:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_shop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        return new FragmentShopBinding(bindingComponent, view);
      }
      // The bottom and top shop_detail fragments have separate branches; a view tagged for the top
      // one throws here with its tag quoted.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_shop_detail_bottom:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_shop_detail_bottom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_shop_detail_bottom is invalid. Received: " + tag);
        }
        return new FragmentShopDetailBottomBinding(bindingComponent, view);
      }
      // Worked case: with this id, "layout/fragment_shop_detail_top_0" returns
      // FragmentShopDetailTopBinding; a missing tag throws RuntimeException first.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_shop_detail_top:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_shop_detail_top_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_shop_detail_top is invalid. Received: " + tag);
        }
        return new FragmentShopDetailTopBinding(bindingComponent, view);
      }
      // This is separate from activity_shop_order_list; the view must carry the fragment tag, or
      // IllegalArgumentException is thrown.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_shop_order_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_shop_order_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_shop_order_list is invalid. Received: " + tag);
        }
        return new FragmentShopOrderListBinding(bindingComponent, view);
      }
      // This shares the splash name with activity_splash, but the tags differ, so each layout's
      // view passes only in its own branch.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_splash:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        return new FragmentSplashBinding(bindingComponent, view);
      }
      // "layout/fragment_subject_0" is a prefix of the subject_detail and subject_shop tags, which
      // are all rejected here by exact comparison.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_subject:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_subject_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_subject is invalid. Received: " + tag);
        }
        return new FragmentSubjectBinding(bindingComponent, view);
      }
      // The subject_detail bottom and top fragments mirror the active, agency and shop detail
      // pairs in naming; each pair member still has its own branch.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_subject_detail_bottom:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_subject_detail_bottom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_subject_detail_bottom is invalid. Received: " + tag);
        }
        return new FragmentSubjectDetailBottomBinding(bindingComponent, view);
      }
      // getLayoutId maps "layout/fragment_subject_detail_top_0" to this id, so this branch is
      // where that tag leads.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_subject_detail_top:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_subject_detail_top_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_subject_detail_top is invalid. Received: " + tag);
        }
        return new FragmentSubjectDetailTopBinding(bindingComponent, view);
      }
      // This returns FragmentSubjectShopBinding only for its exact tag; the unrelated
      // fragment_shop tag is rejected here.
      case  com.sysazo.qiqiaoguo.R.layout.fragment_subject_shop:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_subject_shop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_subject_shop is invalid. Received: " + tag);
        }
        return new FragmentSubjectShopBinding(bindingComponent, view);
      }
      // This is the last fragment branch; the item layouts that follow use the same checks with
      // tags beginning "layout/item_".
      case  com.sysazo.qiqiaoguo.R.layout.fragment_topic_post:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/fragment_topic_post_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_topic_post is invalid. Received: " + tag);
        }
        return new FragmentTopicPostBinding(bindingComponent, view);
      }
      // The name item_logist is used as it stands; its tag "layout/item_logist_0" differs from
      // activity_logist_detail's, so the two views are not interchangeable.
      case  com.sysazo.qiqiaoguo.R.layout.item_logist:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_logist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_logist is invalid. Received: " + tag);
        }
        return new ItemLogistBinding(bindingComponent, view);
      }
      // item_seckill has no "view_" in its name, unlike most item layouts, so its tag is
      // "layout/item_seckill_0" and not an item_view form.
      case  com.sysazo.qiqiaoguo.R.layout.item_seckill:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_seckill_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_seckill is invalid. Received: " + tag);
        }
        return new ItemSeckillBinding(bindingComponent, view);
      }
      // This is distinct from item_shop_index near the end of the switch; each item_shop layout
      // needs its own exact tag.
      case  com.sysazo.qiqiaoguo.R.layout.item_shop_product:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_shop_product_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_shop_product is invalid. Received: " + tag);
        }
        return new ItemShopProductBinding(bindingComponent, view);
      }
      // "layout/item_view_active_0" is a prefix of the item_view_active_message and
      // item_view_active_order_list tags, which equals rejects here.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_active:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_active_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_active is invalid. Received: " + tag);
        }
        return new ItemViewActiveBinding(bindingComponent, view);
      }
      // Worked case: with this id, "layout/item_view_active_message_0" returns
      // ItemViewActiveMessageBinding, while "layout/item_view_active_0" throws.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_active_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_active_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_active_message is invalid. Received: " + tag);
        }
        return new ItemViewActiveMessageBinding(bindingComponent, view);
      }
      // Round trip: getLayoutId("layout/item_view_active_order_list_0") gives this id, which
      // selects ItemViewActiveOrderListBinding.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_active_order_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_active_order_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_active_order_list is invalid. Received: " + tag);
        }
        return new ItemViewActiveOrderListBinding(bindingComponent, view);
      }
      // This is separate from fragment_agency and fragment_my_follow_agency; only the item_view
      // tag passes here.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_agency:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_agency_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_agency is invalid. Received: " + tag);
        }
        return new ItemViewAgencyBinding(bindingComponent, view);
      }
      // This is the item counterpart by name of activity_card_message; the tags differ in prefix,
      // so a view tagged for the activity fails in this branch.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_card_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_card_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_card_message is invalid. Received: " + tag);
        }
        return new ItemViewCardMessageBinding(bindingComponent, view);
      }
      // Returns a new ItemViewCircleBinding on each call; building bindings for many item views
      // means one call per view, each with its own tag check.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_circle:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_circle_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_circle is invalid. Received: " + tag);
        }
        return new ItemViewCircleBinding(bindingComponent, view);
      }
      // A view tagged "layout/activity_choose_city_0" passed with this id throws, because the item
      // tag is required.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_city:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_city_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_city is invalid. Received: " + tag);
        }
        return new ItemViewCityBinding(bindingComponent, view);
      }
      // Like every branch, the comparison cannot throw a NullPointerException, because the null
      // case was already handled and equals is called on the literal.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_comment:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_comment is invalid. Received: " + tag);
        }
        return new ItemViewCommentBinding(bindingComponent, view);
      }
      // This pairs by name with activity_dynamic_message, but each branch accepts only its own
      // tag, so their views are not interchangeable.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_dynamic_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_dynamic_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_dynamic_message is invalid. Received: " + tag);
        }
        return new ItemViewDynamicMessageBinding(bindingComponent, view);
      }
      // item_view_education_category and item_view_recommend_education_category differ by
      // "recommend_"; this branch rejects the longer tag.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_education_category:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_education_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_education_category is invalid. Received: " + tag);
        }
        return new ItemViewEducationCategoryBinding(bindingComponent, view);
      }
      // getLayoutId maps "layout/item_view_education_navigation_0" to this id, so this branch is
      // the only one accepting that tag.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_education_navigation:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_education_navigation_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_education_navigation is invalid. Received: " + tag);
        }
        return new ItemViewEducationNavigationBinding(bindingComponent, view);
      }
      // This is separate from fragment_follow_post; this branch requires the item_view prefix in
      // the tag.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_follow_post:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_follow_post_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_follow_post is invalid. Received: " + tag);
        }
        return new ItemViewFollowPostBinding(bindingComponent, view);
      }
      // "layout/item_view_message_0" is shorter than the item_view_message_center tag, which this
      // branch rejects.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_message is invalid. Received: " + tag);
        }
        return new ItemViewMessageBinding(bindingComponent, view);
      }
      // Worked case: with this id, "layout/item_view_message_center_0" returns
      // ItemViewMessageCenterBinding; "layout/item_view_message_0" throws.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_message_center:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_message_center_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_message_center is invalid. Received: " + tag);
        }
        return new ItemViewMessageCenterBinding(bindingComponent, view);
      }
      // This item branch and fragment_my have different tags even though both names end in "my";
      // passing one view with the other's id throws.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_my:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_my_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_my is invalid. Received: " + tag);
        }
        return new ItemViewMyBinding(bindingComponent, view);
      }
      // Round trip: getLayoutId("layout/item_view_notification_0") returns this id, selecting
      // ItemViewNotificationBinding.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_notification:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_notification_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_notification is invalid. Received: " + tag);
        }
        return new ItemViewNotificationBinding(bindingComponent, view);
      }
      // This is distinct from activity_order_message; only the item_view tag passes here.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_order_message:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_order_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_order_message is invalid. Received: " + tag);
        }
        return new ItemViewOrderMessageBinding(bindingComponent, view);
      }
      // "layout/item_view_post_0" is a prefix of the item_view_post_list tag, which exact
      // comparison rejects in this branch.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_post:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_post_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_post is invalid. Received: " + tag);
        }
        return new ItemViewPostBinding(bindingComponent, view);
      }
      // A view tagged "layout/item_view_post_0" passed with this id throws
      // IllegalArgumentException naming item_view_post_list.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_post_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_post_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_post_list is invalid. Received: " + tag);
        }
        return new ItemViewPostListBinding(bindingComponent, view);
      }
      // The four item_view_recommend layouts each have their own branch; this one needs the
      // "_active_0" ending exactly.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_recommend_active:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_recommend_active_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_recommend_active is invalid. Received: " + tag);
        }
        return new ItemViewRecommendActiveBinding(bindingComponent, view);
      }
      // This is the longest item tag here; every character of
      // "layout/item_view_recommend_education_category_0" must match.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_recommend_education_category:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_recommend_education_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_recommend_education_category is invalid. Received: " + tag);
        }
        return new ItemViewRecommendEducationCategoryBinding(bindingComponent, view);
      }
      // Worked case: with this id, "layout/item_view_recommend_subject_0" returns
      // ItemViewRecommendSubjectBinding, while the recommend_video tag throws.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_recommend_subject:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_recommend_subject_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_recommend_subject is invalid. Received: " + tag);
        }
        return new ItemViewRecommendSubjectBinding(bindingComponent, view);
      }
      // getLayoutId maps "layout/item_view_recommend_video_0" back to this id, so this branch and
      // that lookup agree.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_recommend_video:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_recommend_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_recommend_video is invalid. Received: " + tag);
        }
        return new ItemViewRecommendVideoBinding(bindingComponent, view);
      }
      // Same checks as the other item branches; a missing tag stops the call before
      // ItemViewSectionBinding is built.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_section:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_section_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_section is invalid. Received: " + tag);
        }
        return new ItemViewSectionBinding(bindingComponent, view);
      }
      // "layout/item_view_shop_0" is a prefix of the item_view_shop_category tag, which this
      // branch rejects.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_shop:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_shop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_shop is invalid. Received: " + tag);
        }
        return new ItemViewShopBinding(bindingComponent, view);
      }
      // This is separate from activity_shop_category; the item tag is required, so the activity's
      // view throws here.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_shop_category:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_shop_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_shop_category is invalid. Received: " + tag);
        }
        return new ItemViewShopCategoryBinding(bindingComponent, view);
      }
      // This is distinct from item_view_recommend_subject; the shorter tag
      // "layout/item_view_subject_0" is the only one accepted.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_subject:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_subject_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_subject is invalid. Received: " + tag);
        }
        return new ItemViewSubjectBinding(bindingComponent, view);
      }
      // Round trip: getLayoutId("layout/item_view_teacher_0") returns this id, which leads to
      // ItemViewTeacherBinding.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_teacher:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_teacher_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_teacher is invalid. Received: " + tag);
        }
        return new ItemViewTeacherBinding(bindingComponent, view);
      }
      // item_view_topic and item_view_hot_topic are separate branches;
      // "layout/item_view_hot_topic_0" is rejected here.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_topic:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_topic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_topic is invalid. Received: " + tag);
        }
        return new ItemViewTopicBinding(bindingComponent, view);
      }
      // A view tagged "layout/fragment_my_follow_user_0" passed with this id throws, because the
      // tag must name item_view_user.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_user:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_user is invalid. Received: " + tag);
        }
        return new ItemViewUserBinding(bindingComponent, view);
      }
      // This case sits after item_view_user rather than in alphabetical place. Switch order does
      // not matter, so it still handles item_shop_index ids in the same way.
      case  com.sysazo.qiqiaoguo.R.layout.item_shop_index:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_shop_index_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_shop_index is invalid. Received: " + tag);
        }
        return new ItemShopIndexBinding(bindingComponent, view);
      }
      // This is also out of alphabetical order and still behaves the same; it accepts only
      // "layout/item_view_hot_topic_0".
      case  com.sysazo.qiqiaoguo.R.layout.item_view_hot_topic:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_hot_topic_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_hot_topic is invalid. Received: " + tag);
        }
        return new ItemViewHotTopicBinding(bindingComponent, view);
      }
      // getLayoutId maps "layout/item_view_letter_list_0" to this id; the activity_letter_list tag
      // is rejected here.
      case  com.sysazo.qiqiaoguo.R.layout.item_view_letter_list:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/item_view_letter_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_view_letter_list is invalid. Received: " + tag);
        }
        return new ItemViewLetterListBinding(bindingComponent, view);
      }
      // The only layout_ name in the switch; its tag follows the same "layout/" plus name plus
      // "_0" scheme, so "layout/layout_post_detail_header_0" is required.
      case  com.sysazo.qiqiaoguo.R.layout.layout_post_detail_header:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/layout_post_detail_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_post_detail_header is invalid. Received: " + tag);
        }
        return new LayoutPostDetailHeaderBinding(bindingComponent, view);
      }
      // This has the shortest tag, "layout/toolbar_0"; a view carrying any longer tag that merely
      // ends in toolbar is rejected.
      case  com.sysazo.qiqiaoguo.R.layout.toolbar:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if(!"layout/toolbar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        return new ToolbarBinding(bindingComponent, view);
      }
    }
    // Reached only when no case matched, meaning the id is not listed above; the view and its tag
    // are never examined on this path.
    return null;
  }

  /**
   * Returns null for every argument, so none of the layouts listed above has a binding built here
   * from an array of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array, a null array and any layoutId all give the same null result; views is never
    // read.
    return null;
  }

  /**
   * Maps a tag string to its layout id using the same strings the getDataBinder branches check
   * for. An unknown string and null both give 0, so a caller cannot tell those two cases apart
   * from the result alone.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so this guard has to run
    // first; it turns null into the same 0 returned for unknown tags.
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hashCode and then equals, so matching is exact and
    // case-sensitive: "layout/toolbar_0" finds a case but "layout/Toolbar_0" falls through to 0.
    switch(tag) {
      // The cases are not in the order of getDataBinder's switch. Order has no effect, and each
      // tag maps to the layout whose name it contains, for example
      // "layout/activity_save_user_info_0" to activity_save_user_info.
      case  "layout/activity_save_user_info_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_save_user_info;
      }
      // Worked case: "layout/fragment_my_collect_good_0" returns the fragment_my_collect_good id,
      // and passing that id with a view carrying this tag to getDataBinder yields
      // FragmentMyCollectGoodBinding.
      case  "layout/fragment_my_collect_good_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_my_collect_good;
      }
      case  "layout/item_view_dynamic_message_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_dynamic_message;
      }
      case  "layout/item_view_my_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_my;
      }
      case  "layout/activity_confirming_order_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_confirming_order;
      }
      case  "layout/activity_add_address_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_add_address;
      }
      case  "layout/activity_active_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_active_detail;
      }
      case  "layout/item_view_active_order_list_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_active_order_list;
      }
      case  "layout/fragment_my_partake_post_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_my_partake_post;
      }
      case  "layout/activity_teacher_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_teacher_detail;
      }
      case  "layout/fragment_my_collect_post_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_my_collect_post;
      }
      case  "layout/activity_shop_index_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_shop_index;
      }
      case  "layout/activity_my_collect_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_my_collect;
      }
      // A tag without the "layout/" prefix, such as "activity_about_0", matches no case here and
      // gets 0.
      case  "layout/activity_about_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_about;
      }
      case  "layout/activity_topic_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_topic;
      }
      case  "layout/fragment_shop_order_list_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_shop_order_list;
      }
      // "layout/fragment_my_0" is matched only whole; longer tags such as
      // "layout/fragment_my_follow_user_0" have their own cases further down.
      case  "layout/fragment_my_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_my;
      }
      case  "layout/fragment_shop_detail_top_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_shop_detail_top;
      }
      case  "layout/activity_pay_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_pay;
      }
      case  "layout/activity_make_course_order_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_make_course_order;
      }
      case  "layout/activity_photo_preview_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_photo_preview;
      }
      case  "layout/activity_shop_order_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_shop_order_detail;
      }
      case  "layout/activity_pay_success_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_pay_success;
      }
      case  "layout/activity_publish_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_publish;
      }
      case  "layout/item_view_post_list_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_post_list;
      }
      case  "layout/activity_post_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_post_detail;
      }
      case  "layout/fragment_subject_shop_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_subject_shop;
      }
      case  "layout/activity_setting_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_setting;
      }
      case  "layout/item_seckill_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_seckill;
      }
      case  "layout/fragment_blank_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_blank;
      }
      case  "layout/activity_circle_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_circle_detail;
      }
      case  "layout/activity_search_result_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_search_result;
      }
      case  "layout/activity_active_order_list_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_active_order_list;
      }
      case  "layout/activity_shopping_cart_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_shopping_cart;
      }
      case  "layout/fragment_follow_post_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_follow_post;
      }
      case  "layout/activity_my_partake_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_my_partake;
      }
      case  "layout/activity_edit_user_info_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_edit_user_info;
      }
      case  "layout/fragment_subject_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_subject;
      }
      case  "layout/item_shop_product_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_shop_product;
      }
      case  "layout/fragment_agency_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_agency;
      }
      case  "layout/item_view_card_message_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_card_message;
      }
      // item_shop_index sits at its own place in this switch too, and its tag maps to the same id
      // that getDataBinder's late case handles.
      case  "layout/item_shop_index_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_shop_index;
      }
      case  "layout/fragment_post_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_post;
      }
      case  "layout/fragment_subject_detail_bottom_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_subject_detail_bottom;
      }
      case  "layout/fragment_shop_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_shop;
      }
      case  "layout/fragment_my_follow_user_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_my_follow_user;
      }
      case  "layout/activity_choose_circle_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_choose_circle;
      }
      case  "layout/activity_education_category_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_education_category;
      }
      case  "layout/item_view_order_message_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_order_message;
      }
      case  "layout/fragment_education_category_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_education_category_detail;
      }
      case  "layout/activity_edit_contact_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_edit_contact;
      }
      case  "layout/activity_bind_mobile_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_bind_mobile;
      }
      case  "layout/fragment_active_index_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_active_index;
      }
      case  "layout/activity_active_index_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_active_index;
      }
      case  "layout/activity_choose_city_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_choose_city;
      }
      case  "layout/fragment_community_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_community;
      }
      case  "layout/fragment_my_partake_active_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_my_partake_active;
      }
      case  "layout/fragment_agency_detail_top_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_agency_detail_top;
      }
      case  "layout/fragment_my_collect_subject_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_my_collect_subject;
      }
      case  "layout/activity_user_list_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_user_list;
      }
      case  "layout/activity_login_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_login;
      }
      case  "layout/item_view_shop_category_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_shop_category;
      }
      case  "layout/fragment_splash_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_splash;
      }
      case  "layout/activity_floor_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_floor_detail;
      }
      case  "layout/item_view_education_navigation_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_education_navigation;
      }
      case  "layout/activity_my_follow_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_my_follow;
      }
      case  "layout/activity_message_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_message;
      }
      case  "layout/fragment_active_detail_bottom_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_active_detail_bottom;
      }
      case  "layout/item_view_comment_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_comment;
      }
      case  "layout/activity_other_info_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_other_info;
      }
      case  "layout/activity_topic_all_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_topic_all;
      }
      case  "layout/item_view_message_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_message;
      }
      case  "layout/activity_order_message_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_order_message;
      }
      case  "layout/fragment_active_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_active;
      }
      case  "layout/activity_search_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_search;
      }
      case  "layout/activity_letter_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_letter_detail;
      }
      case  "layout/activity_card_message_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_card_message;
      }
      case  "layout/activity_dynamic_message_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_dynamic_message;
      }
      case  "layout/fragment_circle_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_circle;
      }
      case  "layout/activity_add_topic_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_add_topic;
      }
      case  "layout/activity_letter_list_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_letter_list;
      }
      case  "layout/activity_main_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_main;
      }
      case  "layout/activity_seckill_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_seckill;
      }
      case  "layout/activity_shop_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_shop_detail;
      }
      case  "layout/activity_shop_category_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_shop_category;
      }
      // The toolbar id returned here is the one getDataBinder's final case handles.
      case  "layout/toolbar_0": {
        return com.sysazo.qiqiaoguo.R.layout.toolbar;
      }
      case  "layout/item_view_agency_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_agency;
      }
      case  "layout/activity_pick_photo_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_pick_photo;
      }
      case  "layout/activity_calendar_active_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_calendar_active;
      }
      case  "layout/activity_find_password_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_find_password;
      }
      case  "layout/fragment_index_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_index;
      }
      case  "layout/item_view_letter_list_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_letter_list;
      }
      case  "layout/item_view_recommend_subject_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_recommend_subject;
      }
      case  "layout/activity_web_view_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_web_view;
      }
      case  "layout/activity_active_message_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_active_message;
      }
      case  "layout/activity_improve_user_info_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_improve_user_info;
      }
      case  "layout/fragment_active_order_list_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_active_order_list;
      }
      case  "layout/fragment_my_follow_teacher_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_my_follow_teacher;
      }
      case  "layout/fragment_active_detail_top_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_active_detail_top;
      }
      case  "layout/item_view_section_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_section;
      }
      case  "layout/fragment_subject_detail_top_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_subject_detail_top;
      }
      case  "layout/activity_teacher_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_teacher;
      }
      case  "layout/item_view_city_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_city;
      }
      case  "layout/item_view_teacher_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_teacher;
      }
      case  "layout/item_view_topic_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_topic;
      }
      case  "layout/item_view_active_message_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_active_message;
      }
      case  "layout/item_view_education_category_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_education_category;
      }
      case  "layout/fragment_my_follow_agency_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_my_follow_agency;
      }
      case  "layout/activity_active_order_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_active_order_detail;
      }
      case  "layout/fragment_hot_post_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_hot_post;
      }
      case  "layout/activity_seckill_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_seckill_detail;
      }
      case  "layout/activity_agency_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_agency_detail;
      }
      case  "layout/activity_message_center_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_message_center;
      }
      case  "layout/fragment_photo_preview_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_photo_preview;
      }
      case  "layout/fragment_topic_post_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_topic_post;
      }
      case  "layout/item_view_recommend_video_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_recommend_video;
      }
      case  "layout/activity_make_active_order_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_make_active_order;
      }
      case  "layout/item_view_post_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_post;
      }
      case  "layout/activity_play_video_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_play_video;
      }
      case  "layout/item_view_shop_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_shop;
      }
      case  "layout/item_view_notification_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_notification;
      }
      case  "layout/item_view_recommend_education_category_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_recommend_education_category;
      }
      case  "layout/item_view_user_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_user;
      }
      case  "layout/fragment_agency_detail_bottom_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_agency_detail_bottom;
      }
      case  "layout/activity_image_preview_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_image_preview;
      }
      case  "layout/activity_subject_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_subject_detail;
      }
      case  "layout/activity_circle_all_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_circle_all;
      }
      case  "layout/activity_splash_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_splash;
      }
      case  "layout/item_view_message_center_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_message_center;
      }
      case  "layout/item_logist_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_logist;
      }
      case  "layout/fragment_shop_detail_bottom_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_shop_detail_bottom;
      }
      case  "layout/fragment_my_collect_active_0": {
        return com.sysazo.qiqiaoguo.R.layout.fragment_my_collect_active;
      }
      case  "layout/item_view_active_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_active;
      }
      case  "layout/item_view_subject_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_subject;
      }
      case  "layout/item_view_follow_post_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_follow_post;
      }
      case  "layout/item_view_hot_topic_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_hot_topic;
      }
      case  "layout/item_view_circle_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_circle;
      }
      case  "layout/activity_logist_detail_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_logist_detail;
      }
      case  "layout/activity_register_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_register;
      }
      case  "layout/activity_shop_order_list_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_shop_order_list;
      }
      // Maps the header tag to the layout_post_detail_header id, the only layout_ name in either
      // switch.
      case  "layout/layout_post_detail_header_0": {
        return com.sysazo.qiqiaoguo.R.layout.layout_post_detail_header;
      }
      case  "layout/activity_my_publish_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_my_publish;
      }
      case  "layout/item_view_recommend_active_0": {
        return com.sysazo.qiqiaoguo.R.layout.item_view_recommend_active;
      }
      case  "layout/activity_near_active_0": {
        return com.sysazo.qiqiaoguo.R.layout.activity_near_active;
      }
    }
    // An unknown non-null tag ends here with 0, the same value as for null; the empty string ""
    // also arrives here because no case is empty.
    return 0;
  }

  /**
   * Turns a binding-variable id into its name by indexing InnerBrLookup.sKeys: id 0 gives "_all",
   * id 2 gives "item" and id 6 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int id) {
    // With the seven keys shown, valid ids run from 0 to 6. Without this guard, id 7 or -1 would
    // throw ArrayIndexOutOfBoundsException; with it, both return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The result is whatever string sits at that index, so the array's order defines the mapping,
    // and reordering the keys would change which name each id returns.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The key array lives in a nested static class, so Java initialises it the first time
   * convertBrIdToString reads sKeys rather than when the mapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Position is the id: "_all" at 0, "hotTopicIsEmpty" at 1, "item" at 2, "model" at 3,
     * "myIsEmpty" at 4, "recommendIsEmpty" at 5 and "viewModel" at 6. Entries are listed in
     * alphabetical order, and inserting one shifts every later id by one.
     */
    static String[] sKeys = new String[]{
      "_all",
      "hotTopicIsEmpty",
      "item",
      "model",
      "myIsEmpty",
      "recommendIsEmpty",
      "viewModel"};
  }
}
