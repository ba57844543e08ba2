/*
 * Maps SoundModeInfo objects to rows of the SOUND_MODE_INFO table for greenDAO's AbstractDao. The
 * static createTable and dropTable methods manage the table. The bindValues methods write an
 * entity's fields into an insert or update statement, and the readKey and readEntity methods
 * rebuild keys and entities from a query cursor. One column order must stay aligned in four
 * places: the Properties ordinals, the CREATE TABLE column list, the 1-based bind indices and the
 * 0-based cursor offsets.
 */
package com.evdalix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdalix.common.model.SoundModeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SOUND_MODE_INFO".
*/
public class SoundModeInfoDao extends AbstractDao<SoundModeInfo, Long> {

    /**
     * This must equal the quoted table name used in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "SOUND_MODE_INFO";

    /**
     * Properties of entity SoundModeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, stored in column "_id". Its ordinal 0 is
         * cursor offset 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        /**
         * The int-typed properties map to INTEGER NOT NULL columns. Each ordinal is the cursor
         * offset relative to the row's start column.
         */
        public final static Property ModeId = new Property(2, int.class, "modeId", false, "mode_id");
        public final static Property ImgId = new Property(3, int.class, "imgId", false, "img_id");
        public final static Property Ahxdx = new Property(4, int.class, "ahxdx", false, "ahxdx");
        public final static Property Bhxsd = new Property(5, int.class, "bhxsd", false, "bhxsd");
        public final static Property Chxzy = new Property(6, int.class, "chxzy", false, "chxzy");
        public final static Property Dzxyc = new Property(7, int.class, "dzxyc", false, "dzxyc");
        public final static Property Ezdyc = new Property(8, int.class, "ezdyc", false, "ezdyc");
        public final static Property Fyltj = new Property(9, int.class, "fyltj", false, "fyltj");
        public final static Property Gyljh = new Property(10, int.class, "gyljh", false, "gyljh");
        public final static Property Hylzy = new Property(11, int.class, "hylzy", false, "hylzy");
    }


    public SoundModeInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also takes the DaoSession that owns this DAO.
     */
    public SoundModeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // Only _id and name may hold NULL. Every other column is NOT NULL, which is why readEntity
        // reads them with getInt and no null check.
        db.execSQL("CREATE TABLE " + constraint + "\"SOUND_MODE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"mode_id\" INTEGER NOT NULL ," + // 2: modeId
                "\"img_id\" INTEGER NOT NULL ," + // 3: imgId
                "\"ahxdx\" INTEGER NOT NULL ," + // 4: ahxdx
                "\"bhxsd\" INTEGER NOT NULL ," + // 5: bhxsd
                "\"chxzy\" INTEGER NOT NULL ," + // 6: chxzy
                "\"dzxyc\" INTEGER NOT NULL ," + // 7: dzxyc
                "\"ezdyc\" INTEGER NOT NULL ," + // 8: ezdyc
                "\"fyltj\" INTEGER NOT NULL ," + // 9: fyltj
                "\"gyljh\" INTEGER NOT NULL ," + // 10: gyljh
                "\"hylzy\" INTEGER NOT NULL );"); // 11: hylzy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists=true produces DROP TABLE IF EXISTS "SOUND_MODE_INFO".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOUND_MODE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SoundModeInfo entity) {
        // Statements are reused between entities, and a null id or name leaves its slot unbound.
        // Without clearing, that slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so it binds as NULL, and the AUTOINCREMENT column assigns a
        // fresh key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Bind indices are one above the Properties ordinal. For example, modeId has ordinal 2 and
        // binds at index 3.
        stmt.bindLong(3, entity.getModeId());
        stmt.bindLong(4, entity.getImgId());
        stmt.bindLong(5, entity.getAhxdx());
        stmt.bindLong(6, entity.getBhxsd());
        stmt.bindLong(7, entity.getChxzy());
        stmt.bindLong(8, entity.getDzxyc());
        stmt.bindLong(9, entity.getEzdyc());
        stmt.bindLong(10, entity.getFyltj());
        stmt.bindLong(11, entity.getGyljh());
        stmt.bindLong(12, entity.getHylzy());
    }

    /**
     * This is the same binding for Android's SQLiteStatement, and it must change in step with the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SoundModeInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getModeId());
        stmt.bindLong(4, entity.getImgId());
        stmt.bindLong(5, entity.getAhxdx());
        stmt.bindLong(6, entity.getBhxsd());
        stmt.bindLong(7, entity.getChxzy());
        stmt.bindLong(8, entity.getDzxyc());
        stmt.bindLong(9, entity.getEzdyc());
        stmt.bindLong(10, entity.getFyltj());
        stmt.bindLong(11, entity.getGyljh());
        stmt.bindLong(12, entity.getHylzy());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The NULL check returns null instead of the 0 that getLong would give for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SoundModeInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. The offset lets the entity's columns
        // start anywhere in the cursor; for example, with offset 5, name is read from column 6.
        SoundModeInfo entity = new SoundModeInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // modeId
            cursor.getInt(offset + 3), // imgId
            cursor.getInt(offset + 4), // ahxdx
            cursor.getInt(offset + 5), // bhxsd
            cursor.getInt(offset + 6), // chxzy
            cursor.getInt(offset + 7), // dzxyc
            cursor.getInt(offset + 8), // ezdyc
            cursor.getInt(offset + 9), // fyltj
            cursor.getInt(offset + 10), // gyljh
            cursor.getInt(offset + 11) // hylzy
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SoundModeInfo entity, int offset) {
        // This fills an existing entity in place, using the same offsets as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModeId(cursor.getInt(offset + 2));
        entity.setImgId(cursor.getInt(offset + 3));
        entity.setAhxdx(cursor.getInt(offset + 4));
        entity.setBhxsd(cursor.getInt(offset + 5));
        entity.setChxzy(cursor.getInt(offset + 6));
        entity.setDzxyc(cursor.getInt(offset + 7));
        entity.setEzdyc(cursor.getInt(offset + 8));
        entity.setFyltj(cursor.getInt(offset + 9));
        entity.setGyljh(cursor.getInt(offset + 10));
        entity.setHylzy(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SoundModeInfo entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it aliases SQLite's rowid, so the rowId returned
        // by the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SoundModeInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SoundModeInfo entity) {
        // An entity whose id is still null, for example one never inserted, counts as having no
        // key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh entities of this type.
        return true;
    }
    
}
