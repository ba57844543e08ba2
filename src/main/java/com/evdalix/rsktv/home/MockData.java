/*
 * Builds random sample data for the home screens: songs, song sheets, banners, users, push
 * messages and a mixed search result list. Each generator draws from the fixed string and image
 * arrays below through one shared static Random, so results differ from call to call. Composite
 * builders reuse the smaller ones: getSongSheet calls getSongList, which calls getSong for each
 * entry. getSearchItem puts its sections in a fixed order and marks the first entry of most
 * sections with a header type.
 */
package com.evdalix.rsktv.home;

import com.evdalix.common.model.BannerInfo;
import com.evdalix.common.model.PushInfo;
import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SongSheetInfo;
import com.evdalix.common.model.UserInfo;
import com.evdalix.rsktv.home.entity.SearchResultItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MockData {

    /**
     * All static methods share this generator, so the output of one call depends on how many draws
     * earlier calls made.
     */
    private static Random rnd = new Random();

    /**
     * These are the name pools. Each rnd helper picks an index in [0, length), so entries can be
     * added or removed without changing any other code, but an empty array would make nextInt
     * throw.
     */
    private static String[] sheetNames = {"神曲制造机", "温柔的心之旋律", "唯美电音|愿七月的", "玫瑰电子|华丽婉转", "欧美|清新鲜柠剂", "独立电子|异彩纷呈","致孤单的人们", "梦幻流行|迷幻氛围", "今天也要有完美的主","星际蹦迪指南"};
    private static String[] songNames ={"我们不一样", "远走高飞", "差一步", "纸短情长", "兄弟情", "广东爱情故事", "你怎么不上天呢", "我不想你", "后来的我们", "你打不过我吧"};
    private static String[] singers ={"周杰伦", "陈奕迅", "薛之谦", "林俊杰", "王菲", "张学友", "谢安琪", "朴树", "陈小春", "杨宗纬"};
    private static String[] descs = {"音乐响起的瞬间，修摩托车都感觉要嗨了起来", "好听的笛子音乐 古典音乐 古筝音乐","暴雨来袭，音乐一响，满满都是回忆", "抖音最近超火的音乐《浪人琵琶》胡66唱的超好听，声音甜美", "送给抑郁症患者的音乐：平静夜空，舒缓音乐，放松心情", "经典老歌旋律，古筝音乐 放松音乐 古典音乐，曲子陶醉人心", "中国传统音乐 好听的混合音乐 古筝音乐 竹笛音乐 二胡音乐", "古风古韵的音乐，让人听了欲罢不能，超好听","印第安风格音乐：The Meditation俄罗斯街头演奏实录，抚慰心灵","顶级电影特效与动感音乐的结合《变形金刚》激战画面震撼全场"};

    /**
     * getBanner picks from these banner images with equal chance. The array must not be empty,
     * because nextInt(0) throws IllegalArgumentException.
     */
    private static String[] imgs = {
            "http://www.zswxy.cn/uploads/images/20170906/1504692933225725.png",
            "http://www.zswxy.cn/uploads/images/20170906/1504692921105900.png",
            "http://www.zswxy.cn/uploads/images/20170906/1504692946957383.png",
            "http://www.zswxy.cn/uploads/images/20170906/1504692959962286.png",
            "http://www.zswxy.cn/uploads/images/20170906/1504692974613062.png",
            "http://www.zswxy.cn/uploads/images/20170906/1504692987257105.png",
            "http://www.zswxy.cn/uploads/images/20170906/1504693029998191.png",
            "http://www.zswxy.cn/uploads/images/20170906/1504693031475585.png"
    };

    private static String[] newsTitles = {
            "福建浙江等11省区市有大到暴雨",
            "逼走C罗的，不只是弗洛伦蒂诺还有西班牙的税务",
            "仿制药合法的印度，怎么成了“穷人天堂”",
            "“药侠”陆勇：我就是我，一个病人，一个普通人",
            "清华化工博士戳破大牌护肤品泡沫"
    };

    /**
     * Ids start at 1 and follow the array order, so the five titles get ids 1 to 5. No randomness
     * is involved.
     */
    public static List<PushInfo> getPushInfoList(){
        List<PushInfo> list = new ArrayList<>();
        for (int i =0; i < newsTitles.length; i++) {
            PushInfo pushInfo = new PushInfo();
            pushInfo.setId(i + 1);
            pushInfo.setContent(newsTitles[i]);
            list.add(pushInfo);
        }
        return list;
    }

    /**
     * Each call returns a new mutable list. It holds the same five titles as newsTitles, but
     * written as literals, so editing the array does not change this list.
     */
    public static List<String> getNoticeList(){
        List<String> msgs = new ArrayList<>();
        msgs.add("福建浙江等11省区市有大到暴雨");
        msgs.add("逼走C罗的，不只是弗洛伦蒂诺还有西班牙的税务");
        msgs.add("仿制药合法的印度，怎么成了“穷人天堂”");
        msgs.add("“药侠”陆勇：我就是我，一个病人，一个普通人");
        msgs.add("清华化工博士戳破大牌护肤品泡沫");
        return msgs;
    }

    public static String rndSheetName(){
        return sheetNames[rnd.nextInt(sheetNames.length)];
    }

    public static String rndSinger(){
        return singers[rnd.nextInt(singers.length)];
    }

    public static String rndSongName(){
        return songNames[rnd.nextInt(songNames.length)];
    }

    public static String rndDesc(){
        return descs[rnd.nextInt(descs.length)];
    }

    // 动态热点
    public static List<SongInfo> getTrendsData(int num){
        // The loop runs num times, so a num of zero or less gives an empty list.
        List<SongInfo> list = new ArrayList<>();
        for (int i = 1; i <= num; i++) {
            list.add(getSong());
        }
        return list;
    }

    public static List<SearchResultItem> getSearchItem(){
        List<SearchResultItem> list = new ArrayList<>();

        // 歌手
        List<UserInfo> singers = new ArrayList<>();
        // Exactly one recommended singer is added, and it is always the first item in the result.
        int singerCount = 1;
        for(int i = 0; i < singerCount; i++){
            UserInfo singer = new UserInfo();
            singer.setName(rndSinger());
            // nextInt(9999) gives 0 to 9998, so the fan count falls in 555 to 10553. The song
            // count falls in 100 to 499.
            singer.setFanCount(rnd.nextInt(9999) + 555);
            singer.setSongCount(rnd.nextInt(400) + 100);
            singers.add(singer);
            list.add(new SearchResultItem(SearchResultItem.TYPE_RECOMMEND, singer));
        }

        // 歌曲
        List<SongInfo> songs = new ArrayList<>();
        // The song count is 0 to 4, so the accompaniment section can be missing. For example, 3
        // songs give one TYPE_ACCOMPANIMENT_HEADER item followed by two TYPE_ACCOMPANIMENT items.
        int songCount = rnd.nextInt(5);
        for (int i = 0; i < songCount; i++) {
            SongInfo song = new SongInfo();
            song.setTitle(rndSongName());
            songs.add(song);
            list.add(i == 0 ? new SearchResultItem(SearchResultItem.TYPE_ACCOMPANIMENT_HEADER, song): new SearchResultItem(SearchResultItem.TYPE_ACCOMPANIMENT, song));
        }

        // 用户
        List<UserInfo> users = new ArrayList<>();
        // There are always 5 to 14 users, so the user header item always appears.
        int userCount = rnd.nextInt(10) + 5;
        for(int i = 0; i < userCount; i++){
            UserInfo user = new UserInfo();
            user.setName(rndSinger());
            user.setFanCount(rnd.nextInt(9999) + 555);
            user.setSongCount(rnd.nextInt(400) + 100);
            users.add(user);
            list.add(i==0? new SearchResultItem(SearchResultItem.TYPE_USER_HEADER, user) : new SearchResultItem(SearchResultItem.TYPE_USER, user));
        }

        // 歌单
        List<SongInfo> songSheets = new ArrayList<>();
        // This adds 5 to 24 work entries. They are SongInfo objects with author, title and
        // description set, but no score or counts.
        int songSheetCount = rnd.nextInt(20) + 5;
        for(int i = 0; i < songSheetCount; i++){
            SongInfo songSheet = new SongInfo();
            songSheet.setAuthor(rndSinger());
            songSheet.setTitle(rndSongName());
            songSheet.setDescription(rndDesc());
            songSheets.add(songSheet);
            list.add(i == 0 ? new SearchResultItem(SearchResultItem.TYPE_WORK_HEADER, songSheet): new SearchResultItem(SearchResultItem.TYPE_WORK, songSheet));
        }

        // The flat list runs in the order recommend, accompaniment, user, work.
        return list;
    }


    // 歌曲
    public static List<SongInfo> getSongList(int num) {
        List<SongInfo> list = new ArrayList<>();
        for(int i = 0; i < num; i++){
            list.add(getSong());
        }
        return list;
    }

    public static SongInfo getSong() {
        SongInfo song = new SongInfo();
        song.setTitle(rndSongName());
        song.setAuthor(rndSinger());
        // The score is 1 to 5. Played and collected are multiples of 9999 from 0 to 89991.
        int score = new Random().nextInt(5)+1;
        song.setScore(score);
        song.setPlayed(rnd.nextInt(10) * 9999);
        song.setCollected(rnd.nextInt(10) * 9999);
        return song;
    }

    // 歌单

    public static SongSheetInfo getSongSheet(){
        SongSheetInfo ss = new SongSheetInfo();
        ss.setName(rndSheetName());
        // The song count of 50 to 249 is set separately from the attached list, which holds 0 to
        // 29 songs, so the two numbers need not match.
        ss.setSongs(rnd.nextInt(200) + 50);
        List<SongInfo> sis = getSongList(rnd.nextInt(30));
        ss.setSongList(sis);
        return ss;
    }

    public static List<SongSheetInfo> getSongSheetList(int size){
        List<SongSheetInfo> list = new ArrayList<>();
        for(int i = 0; i < size; i++){
            list.add(getSongSheet());
        }
        return list;
    }

    // 格式化double，保留小数位。
    private static double formatDouble(double d) {
        // This rounds half up to one decimal place using the exact binary value of the double, so
        // 3.14159 becomes 3.1.
        return new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static List<BannerInfo> getBanners(int count) {
        List<BannerInfo> banners = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            banners.add(getBanner());
        }
        return banners;
    }

    public static BannerInfo getBanner(){
       // The image is random, but every banner gets the same fixed target address.
       String img =  imgs[rnd.nextInt(imgs.length)];
       return new BannerInfo(img, "http://www.baidu.com");
    }

    /**
     * Value ranges match the search users: 555 to 10553 fans and 100 to 499 songs. Names come from
     * the singers pool.
     */
    private static UserInfo getUserInfo(){

        UserInfo ui = new UserInfo();
        ui.setName(rndSinger());
        ui.setFanCount(rnd.nextInt(9999) + 555);
        ui.setSongCount(rnd.nextInt(400) + 100);
       return ui;
    }


    /**
     * A size of zero or less gives an empty list. Each entry is built on its own, so names can
     * repeat.
     */
    public static List<UserInfo> getUserList(int size){
        List<UserInfo> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(getUserInfo());
        }
        return list;
    }


}
