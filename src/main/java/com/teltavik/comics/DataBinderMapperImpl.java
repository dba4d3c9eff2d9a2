/*
 * Maps each of 25 layout resources to the binding class that wraps an inflated view of it, for the
 * androidx data binding runtime. A layout resource id is first narrowed to a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the root view's tag
 * string and constructs the matching binding, while unknown ids fall through to null. getLayoutId
 * goes the other way, from a tag string to the layout resource id, through the static map in
 * InnerLayoutIdLookup. Both tables and the switch list the same 25 layouts; they are filled once
 * in static initializers and afterwards only read, and collectDependencies names two further
 * mappers from library packages.
 */
package com.teltavik.comics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.BannerCoverBindingImpl;
import app.binding.BannerPageBinding;
import app.binding.BookDetailBinding;
import app.binding.CompletedBookBinding;
import app.binding.DailyItemInfoBinding;
import app.binding.DeleteAccountBinding;
import app.binding.DiscoverIndexPageBinding;
import app.binding.DiscoverSectionWithRecommendBinding;
import app.binding.GotItBindingImpl;
import app.binding.LastReadBookBinding;
import app.binding.LoginBinding;
import app.binding.MainTabBindingImpl;
import app.binding.OrderVerifyFailDialogBinding;
import app.binding.PassCardBinding;
import app.binding.PassCardHistoryFragmentBinding;
import app.binding.ReadBackConfirmDialogBinding;
import app.binding.ReadTaskDialogBinding;
import app.binding.RecommendPageBinding;
import app.binding.RecyclerBackgroundBindingImpl;
import app.binding.RefreshListBindingImpl;
import app.binding.SectionHeaderBindingImpl;
import app.binding.SectionTitleBinding;
import app.binding.SkipHintBinding;
import app.binding.TextOnlyBinding;
import app.binding.ThemeItemBindingImpl;

/**
 * To add a layout, give it a new constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a switch case in
 * getDataBinder and a tag entry in InnerLayoutIdLookup; leaving out any one of these makes one
 * direction of lookup miss it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 25 with no gaps or repeats. 0 is left unused because
   * SparseIntArray.get returns 0 for a key it lacks, and getDataBinder reads 0 as a layout it does
   * not handle. The numbers must all differ, since the switch below would not compile with
   * duplicate case labels.
   */
  private static final int LAYOUT_READFICSACTIVITYDELETEACCOUNT = 1;

  private static final int LAYOUT_READFICSACTIVITYNOTFOUNDBOOK = 2;

  private static final int LAYOUT_READFICSACTIVITYPASSCARD = 3;

  private static final int LAYOUT_READFICSACTIVITYREADLAST = 4;

  private static final int LAYOUT_READFICSACTIVITYREADINGPREFERENCE = 5;

  private static final int LAYOUT_READFICSDIALOGFORCELOGIN = 6;

  private static final int LAYOUT_READFICSDIALOGORDERVERIFYFAIL = 7;

  private static final int LAYOUT_READFICSDIALOGPASSCARDTIPS = 8;

  private static final int LAYOUT_READFICSDIALOGREADBACKCONFIRM = 9;

  private static final int LAYOUT_READFICSDIALOGREADREWARDEXPLAIN = 10;

  private static final int LAYOUT_READFICSDIALOGRECOMMENDBOOK = 11;

  private static final int LAYOUT_READFICSFRAGMENTINBOXEVENT = 12;

  private static final int LAYOUT_READFICSFRAGMENTPASSCARDHISTORY = 13;

  private static final int LAYOUT_READFICSITEMDISCOVERBANNER = 14;

  private static final int LAYOUT_READFICSITEMDISCOVERCLASSIFYTAG = 15;

  private static final int LAYOUT_READFICSITEMDISCOVERINDEX = 16;

  private static final int LAYOUT_READFICSITEMDISCOVERSECTIONHOT = 17;

  private static final int LAYOUT_READFICSITEMDISCOVERSECTIONSPECIAL = 18;

  private static final int LAYOUT_READFICSITEMPREFERENCEHEAD = 19;

  private static final int LAYOUT_READFICSITEMRDPREFERENCEHEAD = 20;

  private static final int LAYOUT_READFICSITEMVIEWLIBRARYHEAD = 21;

  private static final int LAYOUT_READFICSLAYOUTBOOKPAGESTYLESELECTOR = 22;

  private static final int LAYOUT_READFICSLAYOUTDAILYITEMINFO = 23;

  private static final int LAYOUT_READFICSLAYOUTINBOXEVENTITEM = 24;

  private static final int LAYOUT_READFICSVIEWMAINTAB = 25;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above, with an initial capacity
   * matching the 25 entries put below. Though public and mutable, it is only read after the static
   * block, by both getDataBinder overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put pairs a resource id with its constant, and the pairing must agree with the switch
    // cases. For example, R.layout.jalvarel_dialog_force_login is stored as 6, and case 6 builds a
    // LoginBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_activity_delete_account, LAYOUT_READFICSACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_activity_not_found_book, LAYOUT_READFICSACTIVITYNOTFOUNDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_activity_pass_card, LAYOUT_READFICSACTIVITYPASSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_activity_read_last, LAYOUT_READFICSACTIVITYREADLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_activity_reading_preference, LAYOUT_READFICSACTIVITYREADINGPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_dialog_force_login, LAYOUT_READFICSDIALOGFORCELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_dialog_order_verify_fail, LAYOUT_READFICSDIALOGORDERVERIFYFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_dialog_pass_card_tips, LAYOUT_READFICSDIALOGPASSCARDTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_dialog_read_back_confirm, LAYOUT_READFICSDIALOGREADBACKCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_dialog_read_reward_explain, LAYOUT_READFICSDIALOGREADREWARDEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_dialog_recommend_book, LAYOUT_READFICSDIALOGRECOMMENDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_fragment_inbox_event, LAYOUT_READFICSFRAGMENTINBOXEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_fragment_pass_card_history, LAYOUT_READFICSFRAGMENTPASSCARDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_item_discover_banner, LAYOUT_READFICSITEMDISCOVERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_item_discover_classify_tag, LAYOUT_READFICSITEMDISCOVERCLASSIFYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_item_discover_index, LAYOUT_READFICSITEMDISCOVERINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_item_discover_section_hot, LAYOUT_READFICSITEMDISCOVERSECTIONHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_item_discover_section_special, LAYOUT_READFICSITEMDISCOVERSECTIONSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_item_preference_head, LAYOUT_READFICSITEMPREFERENCEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_item_rdpreference_head, LAYOUT_READFICSITEMRDPREFERENCEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_item_view_library_head, LAYOUT_READFICSITEMVIEWLIBRARYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_layout_book_page_style_selector, LAYOUT_READFICSLAYOUTBOOKPAGESTYLESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_layout_daily_item_info, LAYOUT_READFICSLAYOUTDAILYITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_layout_inbox_event_item, LAYOUT_READFICSLAYOUTINBOXEVENTITEM);
    // Last of the 25 entries; a layout present in InnerLayoutIdLookup but without a line here
    // would make getDataBinder return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jalvarel_view_main_tab, LAYOUT_READFICSVIEWMAINTAB);
  }

  /**
   * Lists mappers from two library packages so the data binding runtime can also resolve layouts
   * and BR ids declared in those modules. A new list is built on each call, sized for exactly the
   * two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single inflated root view from both the layoutId and the root's tag.
   * The id selects the case, and the tag must equal "layout/<layout name>_0" for that same layout;
   * a mismatch throws IllegalArgumentException naming the received tag. Returns null only when
   * layoutId is not among the 25 layouts in this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId from another module, or any id never put in the table, yields 0 and skips
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to belong here, so views of other layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      // A root with no tag cannot be matched to a layout variant, so this fails with
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, layoutId R.layout.jalvarel_activity_pass_card maps to 3, and case 3 compares
      // the tag to "layout/jalvarel_activity_pass_card_0". On a match it returns a new
      // PassCardBinding, while a tag such as "layout/jalvarel_activity_pass_card_1" would throw.
      switch(localizedLayoutId) {
        case  LAYOUT_READFICSACTIVITYDELETEACCOUNT: {
          // equals is called on the literal, so a tag that is not a String just compares unequal
          // and reaches the throw instead of failing on a cast.
          if("layout/jalvarel_activity_delete_account_0".equals(tag)) {
            return new DeleteAccountBinding(component, view);
          }
          // The tag is joined into the message by string concatenation, so whatever its toString
          // returns appears there.
          throw new IllegalArgumentException("The tag for jalvarel_activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSACTIVITYNOTFOUNDBOOK: {
          if("layout/jalvarel_activity_not_found_book_0".equals(tag)) {
            return new BookDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_activity_not_found_book is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSACTIVITYPASSCARD: {
          if("layout/jalvarel_activity_pass_card_0".equals(tag)) {
            return new PassCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_activity_pass_card is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSACTIVITYREADLAST: {
          if("layout/jalvarel_activity_read_last_0".equals(tag)) {
            return new LastReadBookBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_activity_read_last is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSACTIVITYREADINGPREFERENCE: {
          if("layout/jalvarel_activity_reading_preference_0".equals(tag)) {
            return new CompletedBookBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_activity_reading_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSDIALOGFORCELOGIN: {
          if("layout/jalvarel_dialog_force_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_dialog_force_login is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSDIALOGORDERVERIFYFAIL: {
          if("layout/jalvarel_dialog_order_verify_fail_0".equals(tag)) {
            return new OrderVerifyFailDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_dialog_order_verify_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSDIALOGPASSCARDTIPS: {
          if("layout/jalvarel_dialog_pass_card_tips_0".equals(tag)) {
            return new GotItBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_dialog_pass_card_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSDIALOGREADBACKCONFIRM: {
          if("layout/jalvarel_dialog_read_back_confirm_0".equals(tag)) {
            return new ReadBackConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_dialog_read_back_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSDIALOGREADREWARDEXPLAIN: {
          if("layout/jalvarel_dialog_read_reward_explain_0".equals(tag)) {
            return new ReadTaskDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_dialog_read_reward_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSDIALOGRECOMMENDBOOK: {
          if("layout/jalvarel_dialog_recommend_book_0".equals(tag)) {
            return new RecommendPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_dialog_recommend_book is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSFRAGMENTINBOXEVENT: {
          if("layout/jalvarel_fragment_inbox_event_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_fragment_inbox_event is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSFRAGMENTPASSCARDHISTORY: {
          if("layout/jalvarel_fragment_pass_card_history_0".equals(tag)) {
            return new PassCardHistoryFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_fragment_pass_card_history is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSITEMDISCOVERBANNER: {
          if("layout/jalvarel_item_discover_banner_0".equals(tag)) {
            return new BannerPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_item_discover_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSITEMDISCOVERCLASSIFYTAG: {
          if("layout/jalvarel_item_discover_classify_tag_0".equals(tag)) {
            return new SectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_item_discover_classify_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSITEMDISCOVERINDEX: {
          if("layout/jalvarel_item_discover_index_0".equals(tag)) {
            return new DiscoverIndexPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_item_discover_index is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSITEMDISCOVERSECTIONHOT: {
          if("layout/jalvarel_item_discover_section_hot_0".equals(tag)) {
            return new DiscoverSectionWithRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_item_discover_section_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSITEMDISCOVERSECTIONSPECIAL: {
          if("layout/jalvarel_item_discover_section_special_0".equals(tag)) {
            return new SectionTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_item_discover_section_special is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSITEMPREFERENCEHEAD: {
          if("layout/jalvarel_item_preference_head_0".equals(tag)) {
            return new SkipHintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_item_preference_head is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSITEMRDPREFERENCEHEAD: {
          if("layout/jalvarel_item_rdpreference_head_0".equals(tag)) {
            return new TextOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_item_rdpreference_head is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSITEMVIEWLIBRARYHEAD: {
          if("layout/jalvarel_item_view_library_head_0".equals(tag)) {
            return new BannerCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_item_view_library_head is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSLAYOUTBOOKPAGESTYLESELECTOR: {
          if("layout/jalvarel_layout_book_page_style_selector_0".equals(tag)) {
            return new RecyclerBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_layout_book_page_style_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSLAYOUTDAILYITEMINFO: {
          if("layout/jalvarel_layout_daily_item_info_0".equals(tag)) {
            return new DailyItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_layout_daily_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_READFICSLAYOUTINBOXEVENTITEM: {
          if("layout/jalvarel_layout_inbox_event_item_0".equals(tag)) {
            return new ThemeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_layout_inbox_event_item is invalid. Received: " + tag);
        }
        // Highest local number, 25. The switch has no default, so a value in the table without a
        // matching case would fall through to the null return.
        case  LAYOUT_READFICSVIEWMAINTAB: {
          if("layout/jalvarel_view_main_tab_0".equals(tag)) {
            return new MainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jalvarel_view_main_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layoutId values absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // that is entered either returns a binding or throws.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a tag such as
   * "layout/jalvarel_view_main_tab_0" into R.layout.jalvarel_view_main_tab. It returns 0 for null
   * or for any tag not in InnerLayoutIdLookup.sKeys, the same 0 that INTERNAL_LAYOUT_ID_LOOKUP
   * gives for unknown ids.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is mapped to 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a binding whose root is several views; a null or empty array returns null at
   * once. Otherwise the tag of the first view is required only when layoutId belongs to this
   * mapper. No layout here has a case for several roots, so past the tag check the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * No layout declares a variable, so the only BR id is 0, "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any other id, including negative ones, maps to null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Keeps the tag-to-layout map in a nested class, so it is built by its own static initializer on
   * the first use of sKeys, separately from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that the switch in getDataBinder accepts, and values are the
     * R.layout ids. Every key ends in _0, so each layout has one accepted variant.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each string here must match the literal in the corresponding switch case character for
      // character, or getLayoutId and getDataBinder would disagree about the same view.
      sKeys.put("layout/jalvarel_activity_delete_account_0", R.layout.jalvarel_activity_delete_account);
      sKeys.put("layout/jalvarel_activity_not_found_book_0", R.layout.jalvarel_activity_not_found_book);
      sKeys.put("layout/jalvarel_activity_pass_card_0", R.layout.jalvarel_activity_pass_card);
      sKeys.put("layout/jalvarel_activity_read_last_0", R.layout.jalvarel_activity_read_last);
      sKeys.put("layout/jalvarel_activity_reading_preference_0", R.layout.jalvarel_activity_reading_preference);
      sKeys.put("layout/jalvarel_dialog_force_login_0", R.layout.jalvarel_dialog_force_login);
      sKeys.put("layout/jalvarel_dialog_order_verify_fail_0", R.layout.jalvarel_dialog_order_verify_fail);
      sKeys.put("layout/jalvarel_dialog_pass_card_tips_0", R.layout.jalvarel_dialog_pass_card_tips);
      sKeys.put("layout/jalvarel_dialog_read_back_confirm_0", R.layout.jalvarel_dialog_read_back_confirm);
      sKeys.put("layout/jalvarel_dialog_read_reward_explain_0", R.layout.jalvarel_dialog_read_reward_explain);
      sKeys.put("layout/jalvarel_dialog_recommend_book_0", R.layout.jalvarel_dialog_recommend_book);
      sKeys.put("layout/jalvarel_fragment_inbox_event_0", R.layout.jalvarel_fragment_inbox_event);
      sKeys.put("layout/jalvarel_fragment_pass_card_history_0", R.layout.jalvarel_fragment_pass_card_history);
      sKeys.put("layout/jalvarel_item_discover_banner_0", R.layout.jalvarel_item_discover_banner);
      sKeys.put("layout/jalvarel_item_discover_classify_tag_0", R.layout.jalvarel_item_discover_classify_tag);
      sKeys.put("layout/jalvarel_item_discover_index_0", R.layout.jalvarel_item_discover_index);
      sKeys.put("layout/jalvarel_item_discover_section_hot_0", R.layout.jalvarel_item_discover_section_hot);
      sKeys.put("layout/jalvarel_item_discover_section_special_0", R.layout.jalvarel_item_discover_section_special);
      sKeys.put("layout/jalvarel_item_preference_head_0", R.layout.jalvarel_item_preference_head);
      sKeys.put("layout/jalvarel_item_rdpreference_head_0", R.layout.jalvarel_item_rdpreference_head);
      sKeys.put("layout/jalvarel_item_view_library_head_0", R.layout.jalvarel_item_view_library_head);
      sKeys.put("layout/jalvarel_layout_book_page_style_selector_0", R.layout.jalvarel_layout_book_page_style_selector);
      sKeys.put("layout/jalvarel_layout_daily_item_info_0", R.layout.jalvarel_layout_daily_item_info);
      sKeys.put("layout/jalvarel_layout_inbox_event_item_0", R.layout.jalvarel_layout_inbox_event_item);
      // Final entry, bringing the map to the same 25 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/jalvarel_view_main_tab_0", R.layout.jalvarel_view_main_tab);
    }
  }
}
