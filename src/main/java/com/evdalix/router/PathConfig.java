/*
 * Route strings for page navigation, each built as group prefix + kind prefix + page name; for
 * example, ACTIVITY_MAIN is "/main/" + "activity_" + "main", giving "/main/activity_main". The
 * first segment groups related pages, and the kind prefix marks the target as an activity,
 * fragment or delegate. The prefixes are private, so callers see only the finished paths. Every
 * field is static final with a constant initializer, so each path is a compile-time constant. It
 * can appear in annotation values, and it is copied into the classes that use it, so those classes
 * must be recompiled after a value changes.
 */
package com.evdalix.router;

/**
 * description: 用于页面跳转路由路径配置
 */
public class PathConfig {

    /**
     * Home group for the login, search, song list and webview routes. The sheet and find-account
     * routes spell "/home/" literally, so they land here too; changing only this value would split
     * them off.
     */
    private static final String GROUP_HOME = "/home/";

    /**
     * Main group holds only the splash and main screens.
     */
    private static final String GROUP_MAIN = "/main/";

    /**
     * User group for profile, settings, history, messages, collections, comments, notes, fans,
     * followed users, audit and work selection pages.
     */
    private static final String GROUP_USER = "/user/";

    /**
     * Push group, joined with the delegate prefix to give "/push/delegate_register".
     */
    private static final String GROUP_PUSH = "/push/";

    /**
     * Play group for the list, publish, record, custom and preview activities.
     * ACTIVITY_GROUP_PLAY_FRAGMENT joins it with the fragment prefix, giving
     * "/play/fragment_player".
     */
    private static final String GROUP_PLAY = "/play/";

    /**
     * Same text as the "/gallery/" literal in ACTIVITY_IMAGE_GALLERY, which yields
     * "/gallery/activity_gallery".
     */
    private static final String GROUP_GALLERY = "/gallery/";

    private static final String GROUP_SONG = "/song";

    /**
     * Share group holds only the social share route, "/share/activity_social".
     */
    private static final String GROUP_SHARE = "/share/";
    /**
     * Special group, the largest: rankings, filters, topics, competitions, detail pages and their
     * child fragments. For example, FRAGMENT_GROUP_SPECIAL_SELECT is
     * "/special/fragment_sort_list". Page names mix styles, such as "ColumnMusicBook" against
     * "column_detail", and Java string comparison is case-sensitive, so copy a path exactly.
     */
    private static final String GROUP_SPECIAL = "/special/";
    private static final String GROUP_UTILS = "/utils/";


    /** activity */
    private static final String ACTIVITY = "activity_";

    /** fragment */
    private static final String FRAGMENT = "fragment_";

    /** delegate */
    private static final String DELEGATE = "delegate_";

    /**———————————————————activity路由———————————————————*/

    // 欢迎页
    public static final String ACTIVITY_SPLASH = GROUP_MAIN + ACTIVITY + "splash";
    // 主页
    public static final String ACTIVITY_MAIN = GROUP_MAIN + ACTIVITY + "main";
    // 登录短信
    public static final String ACTIVITY_GROUP_USER_LOGIN_SMS = GROUP_HOME + ACTIVITY + "login_sms";
    // 登录账户
    public static final String ACTIVITY_GROUP_USER_LOGIN_ACCOUNT = GROUP_HOME + ACTIVITY + "login_account";

    /** 用户模块 */
    public static final String ACTIVITY_GROUP_USER_SETTING_EDIT = GROUP_USER + ACTIVITY + "setting_edit";
    // 查看信息
    public static final String ACTIVITY_GROUP_USER_MEMBERINFO = GROUP_USER + ACTIVITY + "memberinfo";
    // 进入设置
    public static final String ACTIVITY_GROUP_USER_SETTING = GROUP_USER + ACTIVITY + "setting";
    // 推荐
    public static final String ACTIVITY_GROUP_USER_RECOMMEND = GROUP_USER + ACTIVITY + "recommend";
    // 本地音乐列表
    public static final String ACTIVITY_GROUP_USER_LOCALMUSIC = GROUP_USER + ACTIVITY + "localmusic";

    /** 我的 */
    // 浏览历史
    public static final String ACTIVITY_GROUP_USER_VIST = GROUP_USER + ACTIVITY + "visthistory";
    // 消息
    public static final String ACTIVITY_GROUP_USER_MESSAGE = GROUP_USER + ACTIVITY + "message";
    // 收藏
    public static final String ACTIVITY_GROUP_USER_COLLECT = GROUP_USER + ACTIVITY + "mycollect";
    // 评论
    public static final String ACTIVITY_GROUP_USER_COMMENT = GROUP_USER + ACTIVITY + "mycomment";
    // 翻唱笔记
    public static final String ACTIVITY_GROUP_USER_COMMENT_NOTES = GROUP_USER + ACTIVITY + "notes";
    //关注
    public static final String ACTIVITY_GROUP_USER_COMMENT_FOLLOW = GROUP_USER + ACTIVITY + "follow";
    // 分享 SOCIAL_PLATFORM
    public static final String ACTIVITY_SHARE_SOCIAL = GROUP_SHARE + ACTIVITY + "social";

    // 歌曲搜索界面
    public static final String ACTIVITY_SEARCH = GROUP_HOME + ACTIVITY + "search";
    // 获取更多主界面搜索内容
    public static final String ACTIVITY_SEARCH_MORE = GROUP_HOME + ACTIVITY + "search_more";
    // 获取关注用户
    public static final String  ACTIVITY_SEARCH_FOLLOW = GROUP_HOME + ACTIVITY + "search_follow";
    // 接收推送并注册
    public static final String DELEGATE_REGISTER_PUSH = GROUP_PUSH + DELEGATE + "register";
    // 歌曲排行榜
    public static final String ACTIVITY_SONG_LIST = GROUP_HOME + ACTIVITY + "song_list";

    /*页面查询模块*/
    // 优声学院筛选（国家）
    public static final String ACTIVITY_GROUP_SPECIAL_SORTLIST =  GROUP_SPECIAL + ACTIVITY +"sortlist";
    // 优声学院排行榜子列表
    public static final String FRAGMENT_GROUP_SPECIAL_SORT_CHILD_LIST = GROUP_SPECIAL + FRAGMENT + "sort_child_list";
    //优声名人
    public static final String ACTIVITY_GROUP_SPECIAL_SINGLIST = GROUP_SPECIAL + ACTIVITY +"singlist";
    // 筛选页面城市排行
    public static final String ACTIVITY_GROUP_SPECIAL_CITY = GROUP_SPECIAL + ACTIVITY +"city";
    //话题精选列表
    public static final String ACTIVITY_GROUP_SPECIAL_COLUMNLIST =  GROUP_SPECIAL + ACTIVITY +"columnlist";
    //活动赛事
    public static final String ACTIVITY_GROUP_SPECIAL_COMPETITION = GROUP_SPECIAL + ACTIVITY +"competitionist";
    //手机号注册
    public static final String ACTIVITY_GROUP_SPECIAL_PHONE_REGISTER = GROUP_SPECIAL + ACTIVITY +"phone_register";
    //图片查看
    public static final String ACTIVITY_GROUP_SPECIAL_PHOTO_VIEW = GROUP_SPECIAL + ACTIVITY + "photo_view";

    //筛选
    public static final String ACTIVITY_GROUP_SPECIAL_SELECT = GROUP_SPECIAL + ACTIVITY +"select";
    //筛选列表
    public static final String FRAGMENT_GROUP_SPECIAL_SELECT = GROUP_SPECIAL + FRAGMENT + "sort_list";
    //活动赛事详情
    public static final String ACTIVITY_GROUP_SPECIAL_COMPETITION_DETAIL = GROUP_SPECIAL + ACTIVITY +"competition_detail";
    //优声学院 按时间排序
    public static final String FRAGMENT_GROUP_SPECIAL_SORT_NEW_LIST = GROUP_SPECIAL + FRAGMENT + "sort_new_list";
    //优声学院 红点排行排序
    public static final String FRAGMENT_GROUP_SPECIAL_SORT_LIST_RANK_BYINCREMENT = GROUP_SPECIAL + FRAGMENT + "sort_list_sort_rank_byincrement";
    //优声学院 地域排序
    public static final String FRAGMENT_GROUP_SPECIAL_SORT_AREA_LIST = GROUP_SPECIAL + FRAGMENT + "sort_area_list";
    //优声学院 报名
    public static final String FRAGMENT_GROUP_SPECIAL_JOIN_SORT_CHILD_LIST = GROUP_SPECIAL + FRAGMENT + "sort_join_child_list";
    //全民活动排行
    public static final String FRAGMENT_GROUP_SPECIAL_ACTIVITY_SORT_CHILD_LIST = GROUP_SPECIAL + FRAGMENT + "activity_sort_child_list";
    //专题详情
    public static final String ACTIVITY_GROUP_SPECIAL_DETAIL = GROUP_SPECIAL + ACTIVITY +"detail";
    //专辑详情
    public static final String FRAGMENT_GROUP_SPECIAL_DETAIL = GROUP_SPECIAL + FRAGMENT +"special_detail";
    //我的作品拉取
    public static final String ACTIVITY_GROUP_USER_SELECTWORK = GROUP_USER + ACTIVITY + "selectwork";

    // 歌曲主页
    public static final String ACTIVITY_GROUP_SPECIAL_MAIN = GROUP_SPECIAL + ACTIVITY + "main";
    //歌曲列表
    public static final String ACTIVITY_GROUP_PLAY_LIST = GROUP_PLAY + ACTIVITY +"list";
    //粉丝
    public static final String ACTIVITY_GROUP_USER_FANS = GROUP_USER + ACTIVITY + "fans";
    //视频播放
    public static final String ACTIVITY_GROUP_PLAY_FRAGMENT = GROUP_PLAY + FRAGMENT +"player";
    //发布
    public static final String ACTIVITY_GROUP_PLAY_PUBLISH = GROUP_PLAY + ACTIVITY +"publish";
    //定制歌单列表
    public static final String ACTIVITY_SHEET_LIST = "/home/" + ACTIVITY + "sheet_list";
    //添加歌单列表
    public static final String ACTIVITY_SHEET_ADD = "/home/" + ACTIVITY + "sheet_add";
    //找回账号
    public static final String ACTIVITY_GROUP_USER_FIND_ACCOUNT = "/home/" + ACTIVITY + "find_account";

    //歌曲录制
    public static final String ACTIVITY_GROUP_PLAY_RECORD = GROUP_PLAY + ACTIVITY + "record";
    /**
     * Resolves to "/play/activity_custom"; the page name differs from the field name, so search by
     * the string when tracing this route.
     */
    public static final String ACTIVITY_GROUP_PLAY_RECORD_CUSTOM = GROUP_PLAY + ACTIVITY + "custom";

    /**
     * Resolves to "/play/activity_preview", in the same play group as the record routes.
     */
    public static final String ACTIVITY_GROUP_PLAY_PREVIEW = GROUP_PLAY + ACTIVITY + "preview";
    //更多话题、排行页面
    public static final String ACTIVITY_GROUP_SPECIAL_COLUMN_MORE = GROUP_SPECIAL + ACTIVITY + "column_more";
    //话题、排行详情页面
    public static final String ACTIVITY_GROUP_SPECIAL_COLUMN_DETAIL = GROUP_SPECIAL + ACTIVITY + "column_detail";
    //话题详情子列表
    public static final String FRAGMENT_GROUP_COLUMN_DETAIL = GROUP_SPECIAL + FRAGMENT + "column_detail";
    //排行子列表
    public static final String FRAGMENT_GROUP_COLUMN_MORE_LIST = GROUP_SPECIAL + FRAGMENT + "column_more_list";
    //专题歌曲列表
    public static final String ACTIVITY_GROUP_SPECIAL_COLUMN_MUSIC_BOOK = GROUP_SPECIAL + ACTIVITY + "ColumnMusicBook";
    //专题歌曲列表详情
    public static final String FRAGMENT_GROUP_COLUMN_MUSIC_DETAIL = GROUP_SPECIAL + FRAGMENT + "column_music_detail";
    //用户选择已录制的作品页面
    public static final String ACTIVITY_GROUP_USER_AUDIT_WORKS = GROUP_USER + ACTIVITY + "audit_works";
    //用户选择加歌页面
    public static final String ACTIVITY_GROUP_PLAY_SELECT_ADD_SONG = GROUP_PLAY + ACTIVITY + "selectAddSong";
    //前端判断是否需要加载网页
    public static final String ACTIVITY_GROUP_WEBVIEW = GROUP_HOME + ACTIVITY + "webview";
    //图片
    public static final String ACTIVITY_IMAGE_GALLERY = "/gallery/" + ACTIVITY + "gallery";
}
