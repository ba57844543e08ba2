/*
 * Gives local database access through greenDAO for saved recordings and sound modes. getInstance
 * opens the database file once per application context and keeps the resulting session in a static
 * field. Every static read and write then goes through that one session. getInstance must
 * therefore have run before any static method here is used.
 */
package com.evdalix;

import android.content.Context;

import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SoundModeInfo;
import com.evdalix.greendao.DaoMaster;
import com.evdalix.greendao.DaoSession;
import com.evdalix.greendao.SongInfoDao;
import com.evdalix.greendao.SoundModeInfoDao;

import java.util.List;

/**
 * 本地数据库: 本地录音 (SONG_INFO) 与音效模式 (SOUND_MODE_INFO).
 */
public class DBHelper {

    private static final String DB_NAME = "rsktv.db";

    private static DBHelper sInstance;
    private final Context mContext;
    private final DaoSession mDaoSession;

    private DBHelper(Context context) {
        mContext = context;
        // Opens or creates the database file through the OpenHelper and starts the single session
        // that all DAO calls below share.
        mDaoSession = new DaoMaster(new DaoMaster.OpenHelper(context, DB_NAME).getWritableDb()).newSession();
    }

    /**
     * Opens the database once per application.
     */
    public static synchronized DBHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A call with a different application context builds a new helper and session; a call with
        // the same context reuses the existing one.
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new DBHelper(appContext);
        }
        return sInstance;
    }

    private static DaoSession session() {
        return sInstance.mDaoSession;
    }

    public static void saveSongInfo(SongInfo songInfo) {
        session().getSongInfoDao().insert(songInfo);
    }

    /**
     * The local recordings of one user.
     */
    public static List<SongInfo> getLocalMusic(String userId) {
        // Returns only rows whose UserId equals userId; an id with no recordings gives an empty
        // list.
        return session().getSongInfoDao().queryBuilder()
                .where(SongInfoDao.Properties.UserId.eq(userId))
                .list();
    }

    public static void delSongInfo() {
        // Deletes every stored recording for all users, not only those of one user.
        session().getSongInfoDao().deleteAll();
    }

    public static void saveSoundModeInfo(SoundModeInfo soundModeInfo) {
        session().getSoundModeInfoDao().insert(soundModeInfo);
    }

    public static List<SoundModeInfo> getSoundModeList() {
        return session().getSoundModeInfoDao().loadAll();
    }

    /**
     * The first mode saved with this mode id, or null.
     */
    public static SoundModeInfo getSoundMode(int modeId) {
        // limit(1) keeps only the first matching row, so any later row with the same modeId is
        // ignored.
        List<SoundModeInfo> modes = session().getSoundModeInfoDao().queryBuilder()
                .where(SoundModeInfoDao.Properties.ModeId.eq(modeId))
                .limit(1)
                .list();
        return modes.isEmpty() ? null : modes.get(0);
    }
}
