package com.evdalix.play;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evdalix.play.databinding.ActivityCommentBindingImpl;
import com.evdalix.play.databinding.ActivityNewSongListBindingImpl;
import com.evdalix.play.databinding.ActivityPlayBindingImpl;
import com.evdalix.play.databinding.ActivityPlayListBindingImpl;
import com.evdalix.play.databinding.ActivitySelectAddSongBindingImpl;
import com.evdalix.play.databinding.ActivitySelectSongBindingImpl;
import com.evdalix.play.databinding.ActivitySongListBindingImpl;
import com.evdalix.play.databinding.ActivitySongListDetailBindingImpl;
import com.evdalix.play.databinding.DialogInputBindingImpl;
import com.evdalix.play.databinding.DialogMoreBindingImpl;
import com.evdalix.play.databinding.DialogPromptBindingImpl;
import com.evdalix.play.databinding.ItemPlaySongBindingImpl;
import com.evdalix.play.databinding.ItemSongListSongBindingImpl;
import com.evdalix.play.databinding.ViewPlayListCurrentBindingImpl;
import com.evdalix.play.databinding.ViewPlayListHistoryBindingImpl;
import com.evdalix.play.databinding.ViewPlayListMysongBindingImpl;
import com.evdalix.play.databinding.ViewPlayingActionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class maps this module's layout resource ids and tags to their binding classes. To add a
 * layout, four entries must agree: a LAYOUT_ constant, its put into INTERNAL_LAYOUT_ID_LOOKUP, a
 * switch case with its tag, and the tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. Zero is kept to mean "not a layout of this module", so no constant may ever be 0.
   */
  private static final int LAYOUT_ACTIVITYCOMMENT = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMSOUND = 2;

  private static final int LAYOUT_ACTIVITYNEWSONGLIST = 3;

  private static final int LAYOUT_ACTIVITYPLAY = 4;

  private static final int LAYOUT_ACTIVITYPLAYLIST = 5;

  private static final int LAYOUT_ACTIVITYPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYPUBLISH = 7;

  private static final int LAYOUT_ACTIVITYRECORD = 8;

  private static final int LAYOUT_ACTIVITYSELECTADDSONG = 9;

  private static final int LAYOUT_ACTIVITYSELECTSONG = 10;

  private static final int LAYOUT_ACTIVITYSONGLIST = 11;

  private static final int LAYOUT_ACTIVITYSONGLISTDETAIL = 12;

  private static final int LAYOUT_DIALOGINPUT = 13;

  private static final int LAYOUT_DIALOGMORE = 14;

  private static final int LAYOUT_DIALOGPROMPT = 15;

  private static final int LAYOUT_DIALOGRECORDSCORE = 16;

  private static final int LAYOUT_FRAGMENTRECORDTUNING = 17;

  private static final int LAYOUT_ITEMPLAYSONG = 18;

  private static final int LAYOUT_ITEMSONGLISTSONG = 19;

  private static final int LAYOUT_VIEWPLAYLISTCURRENT = 20;

  private static final int LAYOUT_VIEWPLAYLISTHISTORY = 21;

  private static final int LAYOUT_VIEWPLAYLISTMYSONG = 22;

  private static final int LAYOUT_VIEWPLAYINGACTION = 23;

  /**
   * The capacity of 23 matches the 23 layouts put below. It is only an initial size, and the array
   * grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // The keys are resource ids from R, and the values are the local LAYOUT_ constants. Each
    // resource id must appear once, because a second put for the same key replaces the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_custom_sound, LAYOUT_ACTIVITYCUSTOMSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_new_song_list, LAYOUT_ACTIVITYNEWSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_play, LAYOUT_ACTIVITYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_play_list, LAYOUT_ACTIVITYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_select_add_song, LAYOUT_ACTIVITYSELECTADDSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_select_song, LAYOUT_ACTIVITYSELECTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_song_list, LAYOUT_ACTIVITYSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.activity_song_list_detail, LAYOUT_ACTIVITYSONGLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.dialog_input, LAYOUT_DIALOGINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.dialog_more, LAYOUT_DIALOGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.dialog_prompt, LAYOUT_DIALOGPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.dialog_record_score, LAYOUT_DIALOGRECORDSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.fragment_record_tuning, LAYOUT_FRAGMENTRECORDTUNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.item_play_song, LAYOUT_ITEMPLAYSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.item_song_list_song, LAYOUT_ITEMSONGLISTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.view_play_list_current, LAYOUT_VIEWPLAYLISTCURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.view_play_list_history, LAYOUT_VIEWPLAYLISTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.view_play_list_mysong, LAYOUT_VIEWPLAYLISTMYSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evdalix.play.R.layout.view_playing_action, LAYOUT_VIEWPLAYINGACTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The caller's resource id becomes a small local id so the switch can use compile-time
    // constants.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero result means layoutId is not in the table above. The method then skips the tag check
    // and returns null, so an unknown id never throws here. For example, the id of activity_play
    // maps to 4, which selects the activity_play case below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws RuntimeException. Only an unknown
      // layoutId gets null back.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // An id with no case falls out of the switch and returns null. The record screens' six
      // layouts (activity_custom_sound, _preview, _publish, _record, dialog_record_score,
      // fragment_record_tuning) have no case while the record screens are not built: their
      // bindings name the record classes as presenters.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMENT: {
          // The tag must equal exactly the string kept for this layout in InnerLayoutIdLookup. Any
          // other non-null tag on a known layout throws IllegalArgumentException instead of
          // returning null. If a tag string changes, it must change in both places.
          if ("layout/activity_comment_0".equals(tag)) {
            return new ActivityCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSONGLIST: {
          if ("layout/activity_new_song_list_0".equals(tag)) {
            return new ActivityNewSongListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAY: {
          if ("layout/activity_play_0".equals(tag)) {
            return new ActivityPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIST: {
          if ("layout/activity_play_list_0".equals(tag)) {
            return new ActivityPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTADDSONG: {
          if ("layout/activity_select_add_song_0".equals(tag)) {
            return new ActivitySelectAddSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_add_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSONG: {
          if ("layout/activity_select_song_0".equals(tag)) {
            return new ActivitySelectSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGLIST: {
          if ("layout/activity_song_list_0".equals(tag)) {
            return new ActivitySongListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGLISTDETAIL: {
          if ("layout/activity_song_list_detail_0".equals(tag)) {
            return new ActivitySongListDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song_list_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUT: {
          if ("layout/dialog_input_0".equals(tag)) {
            return new DialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORE: {
          if ("layout/dialog_more_0".equals(tag)) {
            return new DialogMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROMPT: {
          if ("layout/dialog_prompt_0".equals(tag)) {
            return new DialogPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYSONG: {
          if ("layout/item_play_song_0".equals(tag)) {
            return new ItemPlaySongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_play_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGLISTSONG: {
          if ("layout/item_song_list_song_0".equals(tag)) {
            return new ItemSongListSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song_list_song is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYLISTCURRENT: {
          if ("layout/view_play_list_current_0".equals(tag)) {
            return new ViewPlayListCurrentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_play_list_current is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYLISTHISTORY: {
          if ("layout/view_play_list_history_0".equals(tag)) {
            return new ViewPlayListHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_play_list_history is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYLISTMYSONG: {
          if ("layout/view_play_list_mysong_0".equals(tag)) {
            return new ViewPlayListMysongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_play_list_mysong is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLAYINGACTION: {
          if ("layout/view_playing_action_0".equals(tag)) {
            return new ViewPlayingActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_playing_action is invalid. Received: " + tag);
        }
      }
    }
    // Null here covers every layoutId that is absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * This overload builds no binding. It always returns null, whatever the views hold.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. It throws only when that tag is null and layoutId is
      // one of this module's layouts.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. A HashMap lookup with a null key would
    // otherwise just miss.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 stands for "unknown tag", the same value an unknown layout gets from the sparse table.
    // Android never assigns 0 as a resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 2, so callers get null rather than an
    // exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for the two mappers added below. Its order is the order in which they are
    // returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evdalix.rsktv.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * The id-to-name table sits in a nested class, so it is filled only when convertBrIdToString
   * first runs. Java initializes a nested class on its first use.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 holds the three entries below with room for one more. It grows if more are
     * added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is "_all", and 1 and 2 are the names bound in these layouts. Each id must stay
      // unique, because a repeated put overwrites.
      sKeys.put(0, "_all");
      sKeys.put(1, "song");
      sKeys.put(2, "presenter");
    }
  }

  /**
   * This is the inverse of INTERNAL_LAYOUT_ID_LOOKUP, going from tag to resource id. It is
   * likewise loaded only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity matches the 23 tags below. A tag missing here makes getLayoutId return 0 even
     * though getDataBinder accepts it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_comment_0", com.evdalix.play.R.layout.activity_comment);
      sKeys.put("layout/activity_custom_sound_0", com.evdalix.play.R.layout.activity_custom_sound);
      sKeys.put("layout/activity_new_song_list_0", com.evdalix.play.R.layout.activity_new_song_list);
      sKeys.put("layout/activity_play_0", com.evdalix.play.R.layout.activity_play);
      sKeys.put("layout/activity_play_list_0", com.evdalix.play.R.layout.activity_play_list);
      sKeys.put("layout/activity_preview_0", com.evdalix.play.R.layout.activity_preview);
      sKeys.put("layout/activity_publish_0", com.evdalix.play.R.layout.activity_publish);
      sKeys.put("layout/activity_record_0", com.evdalix.play.R.layout.activity_record);
      sKeys.put("layout/activity_select_add_song_0", com.evdalix.play.R.layout.activity_select_add_song);
      sKeys.put("layout/activity_select_song_0", com.evdalix.play.R.layout.activity_select_song);
      sKeys.put("layout/activity_song_list_0", com.evdalix.play.R.layout.activity_song_list);
      sKeys.put("layout/activity_song_list_detail_0", com.evdalix.play.R.layout.activity_song_list_detail);
      sKeys.put("layout/dialog_input_0", com.evdalix.play.R.layout.dialog_input);
      sKeys.put("layout/dialog_more_0", com.evdalix.play.R.layout.dialog_more);
      sKeys.put("layout/dialog_prompt_0", com.evdalix.play.R.layout.dialog_prompt);
      sKeys.put("layout/dialog_record_score_0", com.evdalix.play.R.layout.dialog_record_score);
      sKeys.put("layout/fragment_record_tuning_0", com.evdalix.play.R.layout.fragment_record_tuning);
      sKeys.put("layout/item_play_song_0", com.evdalix.play.R.layout.item_play_song);
      sKeys.put("layout/item_song_list_song_0", com.evdalix.play.R.layout.item_song_list_song);
      sKeys.put("layout/view_play_list_current_0", com.evdalix.play.R.layout.view_play_list_current);
      sKeys.put("layout/view_play_list_history_0", com.evdalix.play.R.layout.view_play_list_history);
      sKeys.put("layout/view_play_list_mysong_0", com.evdalix.play.R.layout.view_play_list_mysong);
      sKeys.put("layout/view_playing_action_0", com.evdalix.play.R.layout.view_playing_action);
    }
  }
}
