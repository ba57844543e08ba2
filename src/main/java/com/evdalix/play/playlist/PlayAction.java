package com.evdalix.play.playlist;

/**
 * @功能描述 <h1>播放的action</h1>.
 */

public interface PlayAction {

    /**
     * @说明 <h2>歌曲点击</h2>
     */
    void onSongClicked();

    /**
     * @说明 <h2>播放或暂停</h2> 改变播放的状态.
     */
    void onPlayOrPauseClicked(boolean isPlaying);

    /**
     * @说明 <h2>下一首</h2>
     */
    void onNextClicked();

    /**
     * @说明 <h2>上一首</h2>
     */
    void onLastClicked();

    /**
     * @说明 <h2>循环</h2>
     */
    void onLoopClicked();
}
