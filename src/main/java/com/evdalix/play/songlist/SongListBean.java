/*
 * Row model for the song-list screen; it adds nothing to BaseBean.
 */
package com.evdalix.play.songlist;

import com.evdalix.common.model.BaseBean;

@Deprecated
public class SongListBean extends BaseBean {

}
