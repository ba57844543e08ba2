/*
 * greenDAO entry point for the local database that holds the SongInfo and SoundModeInfo tables.
 * The constructor registers both DAO classes, so newSession can pass their configs to DaoSession.
 * The static helpers create or drop both tables. OpenHelper uses these helpers so that the first
 * open creates the schema and an upgrade removes all stored rows before recreating it.
 */
package com.evdalix.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the local database.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        SongInfoDao.createTable(db, ifNotExists);
        SoundModeInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SongInfoDao.dropTable(db, ifExists);
        SoundModeInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap; DaoSession reads both entries from it and fails if
        // either is missing.
        registerDaoClass(SongInfoDao.class);
        registerDaoClass(SoundModeInfoDao.class);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    @Override
    public DaoSession newSession() {
        // A Session scope caches entities per session, so loading the same row twice returns the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an upgrade drops and recreates them.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new database, so the tables are created without the IF NOT
            // EXISTS guard.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true, so dropping a table that is absent does not fail; every row in
            // both tables is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
