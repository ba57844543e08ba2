/*
 * Shared keys and fixed values that screens use to exchange data: intent extra and bundle keys,
 * sort and type codes, banner types, request and result codes, the default list page size and the
 * app's storage folder. Every member is public static final, so the string and int constants are
 * copied into classes that use them at compile time. APP_ROOT_PATH is the exception: StorageUtil
 * computes it once, when this class is first initialized.
 */
package com.evdalix.router;

import com.evdalix.utils.StorageUtil;

/**
 * 统一管理常亮
 */
public class Constants {

    //--------------------------------   APP文件目录名称 --------------------------------------//
    public static final String APP_FOLDER = "ktv";
    //APP文件目录
    public static final String APP_ROOT_PATH = StorageUtil.getAppSdRootPath(APP_FOLDER);

    //--------------------------------  SONG Key ------------------------------------------------//
    public static final String SONG_TYPE_KEY_SONG = "SONG";             //从Song列表跳转
    /**
     * Sender and receiver must use the same string; the three values are distinct, so an equals
     * check tells the source lists apart.
     */
    public static final String SONG_TYPE_KEY_SONG_REPRODUCE = "SONG_REPRODUCE";  //从我的翻唱列表跳转
    public static final String SONG_TYPE_KEY_TOPIC = "TOPIC";           //从话题列表跳转

    public static final String INTENT_KEY_EXTRA_SONG = "song";          //歌曲声音MP3播放点
    /**
     * Kept different from the single-song key so both can sit in one Intent's extras without
     * overwriting each other.
     */
    public static final String INTENT_KEY_EXTRA_SONG_LIST = "songList";     //歌曲声音MP3播放点

    /**
     * A later put with the same key replaces the earlier value in the fragment's argument Bundle.
     */
    public static final String BUNDLE_KEY_DATA = "data";                //FRAGMENT 传递数据
    public static final String BUNDLE_KEY_TITLE = "title";              //FRAGMENT 传递数据
    public static final String BUNDLE_KEY_URL = "url";              //FRAGMENT 传递数据
    public static final String BUNDLE_KEY_POSITION = "position";        //FRAGMENT 传递数据

    //--------------------------------   请求返回 -----------------------------------//
    // 默认listCounts
    public static final int LIST_COUNTS_DEFAULT = 20;
    // 优声学院排序按钮
    public static final String SORT_KEY_COUNTRY = "country";
    /**
     * Readers match this exact spelling, so changing the value changes the key they receive.
     */
    public static final String SORT_KEY_PROVICE = "provice";
    public static final String SORT_KEY_CITY = "city";
    // 话题排序按钮
    public static final String SORT_KEY_SEASON = "season";
    public static final String SORT_KEY_MOUNTH = "mounth";
    // 是否推荐
    public static final int SORT_KEY_IS_RECOMMENT = 1;
    /**
     * Gender tag: 1 is male and 0 is female; any other int matches neither.
     */
    public static final int TAG_USER_MAN = 1;
    public static final int TAG_USER_WOMAN = 0;
    //--------------------------------   INTENT EXTRA ------------------------------------------------//
    public static final String INTENT_EXTRA_SOURCE = "source"; // 页面来源
    /**
     * A receiving activity reads each extra back with the same string; a key that was never put
     * yields the getter's default, such as null from getStringExtra.
     */
    public static final String INTENT_EXTRA_RECOMMEND_TYPE = "recommend_type"; // 推荐歌曲类型
    public static final String INTENT_EXTRA_ITEM_ID = "itemId"; // 详情item Id
    public static final String INTENT_EXTRA_TYPE = "type"; // 话题排行与作品排行的区分
    public static final String INTENT_EXTRA_SCORE = "score"; // 单个分数
    public static final String INTENT_EXTRA_ACCOM = "accom"; // 伴奏
    public static final String INTENT_EXTRA_AUDIO = "audio"; // 单个歌词
    public static final String INTENT_EXTRA_ID = "id"; // id
    public static final String INTENT_EXTRA_KEY_SHOW_SONG_MODE = "show_song_mode";
    public static final String INTENT_EXTRA_AREA = "area"; // 区域
    /**
     * Request code for the city-picking screen; the returned result is told apart by comparing
     * against this value.
     */
    public static final int REQUEST_CODE_CITY = 0x14;
    public static final String INTENT_EXTRA_SHOW_SELECT_CITY = "show_select_city";


    //--------------------------------   BANNER TYPE ----------------------------------//
    /**
     * banner 键值为channel时，表示切换频道；为index时，表示切换主Tab页
     */
    public static final String BANNER_TYPE_CHANNEL = "channel";
    public static final String BANNER_TYPE_INDEX = "index";
    /**
     * Two join states; comparing against 1 is what tells success from the default 0.
     */
    public static final int SING_JOIN_TYPE_DEFAULT = 0;
    public static final int SING_JOIN_TYPE_SUCCESS = 1;

    /**
     * Differs from Android's built-in RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can tell
     * this outcome apart from those.
     */
    public static final int RESULT_FINISH = 0x201;  // 关闭页面 回到主界面
}
