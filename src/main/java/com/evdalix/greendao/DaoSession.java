/*
 * Builds one SongInfoDao and one SoundModeInfoDao from DaoMaster's config map and registers each
 * under its entity class, so generic session calls can find the DAO for an entity. Each config is
 * cloned before its identity scope is set, so sessions do not share one cache.
 */
package com.evdalix.greendao;

import com.evdalix.common.model.SongInfo;
import com.evdalix.common.model.SoundModeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity of the local database.
 */
public class DaoSession extends AbstractDaoSession {

    private final SongInfoDao songInfoDao;
    private final SoundModeInfoDao soundModeInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // get returns null if DaoMaster did not register the class, and clone then throws
        // NullPointerException.
        DaoConfig songInfoDaoConfig = daoConfigMap.get(SongInfoDao.class).clone();
        songInfoDaoConfig.initIdentityScope(type);
        DaoConfig soundModeInfoDaoConfig = daoConfigMap.get(SoundModeInfoDao.class).clone();
        soundModeInfoDaoConfig.initIdentityScope(type);

        songInfoDao = new SongInfoDao(songInfoDaoConfig, this);
        soundModeInfoDao = new SoundModeInfoDao(soundModeInfoDaoConfig, this);

        registerDao(SongInfo.class, songInfoDao);
        registerDao(SoundModeInfo.class, soundModeInfoDao);
    }

    public SongInfoDao getSongInfoDao() {
        return songInfoDao;
    }

    public SoundModeInfoDao getSoundModeInfoDao() {
        return soundModeInfoDao;
    }
}
