/*
 * Maps SongInfo objects to rows of the SONG_INFO SQLite table through greenDAO's AbstractDao. The
 * static createTable and dropTable methods manage the table itself. The two bindValues overloads
 * copy an entity's 42 fields into a prepared statement, and the two readEntity overloads copy a
 * cursor row back into a new or an existing SongInfo. All of these mapping paths and the
 * Properties list share one fixed column order, so adding, removing or moving a column means
 * changing every one of them together. The key type is Void and each key hook returns null or
 * false, so no primary key value is ever produced for a row.
 */
package com.evdalix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdalix.common.model.SongInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SONG_INFO".
*/
public class SongInfoDao extends AbstractDao<SongInfo, Void> {

    /**
     * Table name used by the SQL in createTable and dropTable; those statements spell it out
     * again, so a rename must change the string in both places as well.
     */
    public static final String TABLENAME = "SONG_INFO";

    /**
     * Plain constructor that hands the config, which holds the table's column metadata, to
     * AbstractDao; no session is attached.
     */
    public SongInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant used when the DAO belongs to a DaoSession; the session is passed to AbstractDao
     * along with the config.
     */
    public SongInfoDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The optional clause keeps the statement from failing when the table is already present;
        // with ifNotExists false, a second call on the same database throws from execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in the order that bindValues, readEntity and Properties all assume.
        // Primitive fields are INTEGER NOT NULL and string fields are nullable TEXT. No column is
        // marked PRIMARY KEY, and the id field is stored under the name songinfo_Id.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_INFO\" (" + //
                "\"songinfo_Id\" INTEGER NOT NULL ," + // 0: id
                "\"author\" TEXT," + // 1: author
                "\"categoryId\" INTEGER NOT NULL ," + // 2: categoryId
                "\"collected\" INTEGER NOT NULL ," + // 3: collected
                "\"commented\" INTEGER NOT NULL ," + // 4: commented
                "\"copyed\" INTEGER NOT NULL ," + // 5: copyed
                "\"categoryName\" TEXT," + // 6: categoryName
                "\"cover\" TEXT," + // 7: cover
                "\"description\" TEXT," + // 8: description
                "\"enrollId\" INTEGER NOT NULL ," + // 9: enrollId
                "\"enrollPhone\" TEXT," + // 10: enrollPhone
                "\"iscollected\" INTEGER NOT NULL ," + // 11: iscollected
                "\"isfan\" INTEGER NOT NULL ," + // 12: isfan
                "\"lrc\" TEXT," + // 13: lrc
                "\"midi\" TEXT," + // 14: midi
                "\"open\" INTEGER NOT NULL ," + // 15: open
                "\"played\" INTEGER NOT NULL ," + // 16: played
                "\"praised\" INTEGER NOT NULL ," + // 17: praised
                "\"reason\" TEXT," + // 18: reason
                "\"reproduceTime\" TEXT," + // 19: reproduceTime
                "\"singerName\" TEXT," + // 20: singerName
                "\"singerPic\" TEXT," + // 21: singerPic
                "\"songTitle\" TEXT," + // 22: songTitle
                "\"source\" TEXT," + // 23: source
                "\"status\" TEXT," + // 24: status
                "\"submitTime\" TEXT," + // 25: submitTime
                "\"title\" TEXT," + // 26: title
                "\"type\" TEXT," + // 27: type
                "\"recommendRate\" INTEGER NOT NULL ," + // 28: recommendRate
                "\"score\" INTEGER NOT NULL ," + // 29: score
                "\"seconds\" INTEGER NOT NULL ," + // 30: seconds
                "\"shared\" INTEGER NOT NULL ," + // 31: shared
                "\"singerId\" INTEGER NOT NULL ," + // 32: singerId
                "\"songId\" INTEGER NOT NULL ," + // 33: songId
                "\"voted\" INTEGER NOT NULL ," + // 34: voted
                "\"recommend\" INTEGER NOT NULL ," + // 35: recommend
                "\"position\" INTEGER NOT NULL ," + // 36: position
                "\"isLocalMusic\" INTEGER NOT NULL ," + // 37: isLocalMusic
                "\"localSource\" TEXT," + // 38: localSource
                "\"accompanimentSource\" TEXT," + // 39: accompaniment
                "\"isvote\" INTEGER NOT NULL ," + // 40: isvote
                "\"userId\" TEXT);"); // 41: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op; with false, execSQL
        // throws in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement from one entity. Parameter n carries the column at index
     * n-1 of the table, so author, column 1, goes to parameter 2, and userId, column 41, goes to
     * parameter 42. This overload must stay identical to the SQLiteStatement one below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SongInfo entity) {
        // Clearing first is what makes a skipped string bind mean NULL. A statement can be reused
        // for many entities, so without this a null author would silently keep the previous
        // entity's author.
        stmt.clearBindings();
        // The int id is widened to long for binding. Because no column is a primary key, the value
        // is stored as given and nothing assigns it automatically.
        stmt.bindLong(1, entity.getId());
 
        String author = entity.getAuthor();
        // Nullable strings are bound only when present, leaving the parameter unbound so that
        // SQLite stores NULL in the TEXT column. Every string field below follows the same
        // pattern.
        if (author != null) {
            stmt.bindString(2, author);
        }
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getCollected());
        stmt.bindLong(5, entity.getCommented());
        stmt.bindLong(6, entity.getCopyed());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(7, categoryName);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
        stmt.bindLong(10, entity.getEnrollId());
 
        String enrollPhone = entity.getEnrollPhone();
        if (enrollPhone != null) {
            stmt.bindString(11, enrollPhone);
        }
        // Booleans are stored as 1 or 0 in INTEGER NOT NULL columns. The read side treats any
        // non-zero value as true, so only these two numbers ever round-trip exactly.
        stmt.bindLong(12, entity.getIscollected() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsfan() ? 1L: 0L);
 
        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(14, lrc);
        }
 
        String midi = entity.getMidi();
        if (midi != null) {
            stmt.bindString(15, midi);
        }
        stmt.bindLong(16, entity.getOpen() ? 1L: 0L);
        stmt.bindLong(17, entity.getPlayed());
        stmt.bindLong(18, entity.getPraised());
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(19, reason);
        }
 
        String reproduceTime = entity.getReproduceTime();
        if (reproduceTime != null) {
            stmt.bindString(20, reproduceTime);
        }
 
        String singerName = entity.getSingerName();
        if (singerName != null) {
            stmt.bindString(21, singerName);
        }
 
        String singerPic = entity.getSingerPic();
        if (singerPic != null) {
            stmt.bindString(22, singerPic);
        }
 
        String songTitle = entity.getSongTitle();
        if (songTitle != null) {
            stmt.bindString(23, songTitle);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(24, source);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(25, status);
        }
 
        String submitTime = entity.getSubmitTime();
        if (submitTime != null) {
            stmt.bindString(26, submitTime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(27, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(28, type);
        }
        stmt.bindLong(29, entity.getRecommendRate());
        stmt.bindLong(30, entity.getScore());
        stmt.bindLong(31, entity.getSeconds());
        stmt.bindLong(32, entity.getShared());
        stmt.bindLong(33, entity.getSingerId());
        stmt.bindLong(34, entity.getSongId());
        stmt.bindLong(35, entity.getVoted());
        stmt.bindLong(36, entity.getRecommend() ? 1L: 0L);
        stmt.bindLong(37, entity.getPosition());
        stmt.bindLong(38, entity.getIsLocalMusic() ? 1L: 0L);
 
        String localSource = entity.getLocalSource();
        if (localSource != null) {
            stmt.bindString(39, localSource);
        }
 
        // The entity's accompaniment field is written to the column named accompanimentSource,
        // which is the one place where the field name and the column name differ.
        String accompaniment = entity.getAccompaniment();
        if (accompaniment != null) {
            stmt.bindString(40, accompaniment);
        }
        // Boolean parameter 41, written as 1 or 0, feeds the isvote column at index 40.
        stmt.bindLong(41, entity.getIsvote() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(42, userId);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Any
     * change to one overload must be repeated in the other, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SongInfo entity) {
        // Clears the previous entity's values so that unbound string parameters become NULL rather
        // than stale data.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(2, author);
        }
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getCollected());
        stmt.bindLong(5, entity.getCommented());
        stmt.bindLong(6, entity.getCopyed());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(7, categoryName);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
        stmt.bindLong(10, entity.getEnrollId());
 
        String enrollPhone = entity.getEnrollPhone();
        if (enrollPhone != null) {
            stmt.bindString(11, enrollPhone);
        }
        stmt.bindLong(12, entity.getIscollected() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsfan() ? 1L: 0L);
 
        String lrc = entity.getLrc();
        if (lrc != null) {
            stmt.bindString(14, lrc);
        }
 
        String midi = entity.getMidi();
        if (midi != null) {
            stmt.bindString(15, midi);
        }
        stmt.bindLong(16, entity.getOpen() ? 1L: 0L);
        stmt.bindLong(17, entity.getPlayed());
        stmt.bindLong(18, entity.getPraised());
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(19, reason);
        }
 
        String reproduceTime = entity.getReproduceTime();
        if (reproduceTime != null) {
            stmt.bindString(20, reproduceTime);
        }
 
        String singerName = entity.getSingerName();
        if (singerName != null) {
            stmt.bindString(21, singerName);
        }
 
        String singerPic = entity.getSingerPic();
        if (singerPic != null) {
            stmt.bindString(22, singerPic);
        }
 
        String songTitle = entity.getSongTitle();
        if (songTitle != null) {
            stmt.bindString(23, songTitle);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(24, source);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(25, status);
        }
 
        String submitTime = entity.getSubmitTime();
        if (submitTime != null) {
            stmt.bindString(26, submitTime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(27, title);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(28, type);
        }
        stmt.bindLong(29, entity.getRecommendRate());
        stmt.bindLong(30, entity.getScore());
        stmt.bindLong(31, entity.getSeconds());
        stmt.bindLong(32, entity.getShared());
        stmt.bindLong(33, entity.getSingerId());
        stmt.bindLong(34, entity.getSongId());
        stmt.bindLong(35, entity.getVoted());
        stmt.bindLong(36, entity.getRecommend() ? 1L: 0L);
        stmt.bindLong(37, entity.getPosition());
        stmt.bindLong(38, entity.getIsLocalMusic() ? 1L: 0L);
 
        String localSource = entity.getLocalSource();
        if (localSource != null) {
            stmt.bindString(39, localSource);
        }
 
        String accompaniment = entity.getAccompaniment();
        if (accompaniment != null) {
            stmt.bindString(40, accompaniment);
        }
        stmt.bindLong(41, entity.getIsvote() ? 1L: 0L);
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(42, userId);
        }
    }

    /**
     * Always null because the key type is Void; there is no key column to read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SongInfo readEntity(Cursor cursor, int offset) {
        // Builds a new SongInfo by reading columns at offset plus 0 through 41, in table order.
        // The offset lets the row start part-way along the cursor, so with offset 3 the author
        // comes from cursor column 4. Strings are checked with isNull so that a stored NULL stays
        // null instead of becoming a value. Booleans are read as getShort(...) != 0. The argument
        // order must match the SongInfo constructor's parameter order exactly.
        SongInfo entity = new SongInfo( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // author
            cursor.getInt(offset + 2), // categoryId
            cursor.getInt(offset + 3), // collected
            cursor.getInt(offset + 4), // commented
            cursor.getInt(offset + 5), // copyed
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // categoryName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cover
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
            cursor.getInt(offset + 9), // enrollId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // enrollPhone
            cursor.getShort(offset + 11) != 0, // iscollected
            cursor.getShort(offset + 12) != 0, // isfan
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lrc
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // midi
            cursor.getShort(offset + 15) != 0, // open
            cursor.getInt(offset + 16), // played
            cursor.getInt(offset + 17), // praised
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // reason
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // reproduceTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // singerName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // singerPic
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // songTitle
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // source
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // status
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // submitTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // title
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // type
            cursor.getInt(offset + 28), // recommendRate
            cursor.getInt(offset + 29), // score
            cursor.getInt(offset + 30), // seconds
            cursor.getInt(offset + 31), // shared
            cursor.getInt(offset + 32), // singerId
            cursor.getInt(offset + 33), // songId
            cursor.getInt(offset + 34), // voted
            cursor.getShort(offset + 35) != 0, // recommend
            cursor.getInt(offset + 36), // position
            cursor.getShort(offset + 37) != 0, // isLocalMusic
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // localSource
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // accompaniment
            cursor.getShort(offset + 40) != 0, // isvote
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // userId
        );
        // The entity has no key attached, since readKey and getKey only ever give null.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SongInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor path above. A column added to one read path but not to the other would leave
        // stale values in reused entities.
        entity.setId(cursor.getInt(offset + 0));
        entity.setAuthor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryId(cursor.getInt(offset + 2));
        entity.setCollected(cursor.getInt(offset + 3));
        entity.setCommented(cursor.getInt(offset + 4));
        entity.setCopyed(cursor.getInt(offset + 5));
        entity.setCategoryName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnrollId(cursor.getInt(offset + 9));
        entity.setEnrollPhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // A stored 1 becomes true and a stored 0 becomes false; any other non-zero value written
        // directly to the table also reads as true.
        entity.setIscollected(cursor.getShort(offset + 11) != 0);
        entity.setIsfan(cursor.getShort(offset + 12) != 0);
        entity.setLrc(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMidi(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOpen(cursor.getShort(offset + 15) != 0);
        entity.setPlayed(cursor.getInt(offset + 16));
        entity.setPraised(cursor.getInt(offset + 17));
        entity.setReason(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReproduceTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSingerName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSingerPic(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSongTitle(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSource(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStatus(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSubmitTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTitle(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setType(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRecommendRate(cursor.getInt(offset + 28));
        entity.setScore(cursor.getInt(offset + 29));
        entity.setSeconds(cursor.getInt(offset + 30));
        entity.setShared(cursor.getInt(offset + 31));
        entity.setSingerId(cursor.getInt(offset + 32));
        entity.setSongId(cursor.getInt(offset + 33));
        entity.setVoted(cursor.getInt(offset + 34));
        entity.setRecommend(cursor.getShort(offset + 35) != 0);
        entity.setPosition(cursor.getInt(offset + 36));
        entity.setIsLocalMusic(cursor.getShort(offset + 37) != 0);
        entity.setLocalSource(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // Reads the accompanimentSource column, offset plus 39, back into the accompaniment field,
        // mirroring parameter 40 in bindValues.
        entity.setAccompaniment(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsvote(cursor.getShort(offset + 40) != 0);
        entity.setUserId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SongInfo entity, long rowId) {
        // Nothing is written back after an insert. The SQLite rowId is discarded because SongInfo
        // has no key field bound to it, and a null result signals that no key was set.
        return null;
    }
        
    /** @inheritdoc */
    @Override
    public Void getKey(SongInfo entity) {
        // Returns null for every entity, so greenDAO has no key value by which to tell one
        // SongInfo row from another.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Entities can be refreshed in place from a cursor; this path relies on the three-argument
        // readEntity above.
        return true;
    }

    /**
     * Reports false for every entity, consistent with the Void key type.
     */
    @Override
    public boolean hasKey(SongInfo entity) {
        return false;
    }
    
    /**
     * Column metadata for queries. Each entry holds the ordinal, which matches the cursor offset
     * and equals the bind index minus one, along with the Java type, the field name, a primary-key
     * flag and the column name. Every flag is false, matching a table with no primary key.
     */
    public static class Properties {
        /**
         * The field name is id but the column name is songinfo_Id, so any raw SQL must use the
         * column name.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "songinfo_Id");
        public final static Property Author = new Property(1, String.class, "author", false, "author");
        public final static Property CategoryId = new Property(2, int.class, "categoryId", false, "categoryId");
        public final static Property Collected = new Property(3, int.class, "collected", false, "collected");
        public final static Property Commented = new Property(4, int.class, "commented", false, "commented");
        public final static Property Copyed = new Property(5, int.class, "copyed", false, "copyed");
        public final static Property CategoryName = new Property(6, String.class, "categoryName", false, "categoryName");
        public final static Property Cover = new Property(7, String.class, "cover", false, "cover");
        public final static Property Description = new Property(8, String.class, "description", false, "description");
        public final static Property EnrollId = new Property(9, int.class, "enrollId", false, "enrollId");
        public final static Property EnrollPhone = new Property(10, String.class, "enrollPhone", false, "enrollPhone");
        public final static Property Iscollected = new Property(11, boolean.class, "iscollected", false, "iscollected");
        public final static Property Isfan = new Property(12, boolean.class, "isfan", false, "isfan");
        public final static Property Lrc = new Property(13, String.class, "lrc", false, "lrc");
        public final static Property Midi = new Property(14, String.class, "midi", false, "midi");
        public final static Property Open = new Property(15, boolean.class, "open", false, "open");
        public final static Property Played = new Property(16, int.class, "played", false, "played");
        public final static Property Praised = new Property(17, int.class, "praised", false, "praised");
        public final static Property Reason = new Property(18, String.class, "reason", false, "reason");
        public final static Property ReproduceTime = new Property(19, String.class, "reproduceTime", false, "reproduceTime");
        public final static Property SingerName = new Property(20, String.class, "singerName", false, "singerName");
        public final static Property SingerPic = new Property(21, String.class, "singerPic", false, "singerPic");
        public final static Property SongTitle = new Property(22, String.class, "songTitle", false, "songTitle");
        public final static Property Source = new Property(23, String.class, "source", false, "source");
        public final static Property Status = new Property(24, String.class, "status", false, "status");
        public final static Property SubmitTime = new Property(25, String.class, "submitTime", false, "submitTime");
        public final static Property Title = new Property(26, String.class, "title", false, "title");
        public final static Property Type = new Property(27, String.class, "type", false, "type");
        public final static Property RecommendRate = new Property(28, int.class, "recommendRate", false, "recommendRate");
        public final static Property Score = new Property(29, int.class, "score", false, "score");
        public final static Property Seconds = new Property(30, int.class, "seconds", false, "seconds");
        public final static Property Shared = new Property(31, int.class, "shared", false, "shared");
        public final static Property SingerId = new Property(32, int.class, "singerId", false, "singerId");
        public final static Property SongId = new Property(33, int.class, "songId", false, "songId");
        public final static Property Voted = new Property(34, int.class, "voted", false, "voted");
        public final static Property Recommend = new Property(35, boolean.class, "recommend", false, "recommend");
        public final static Property Position = new Property(36, int.class, "position", false, "position");
        public final static Property IsLocalMusic = new Property(37, boolean.class, "isLocalMusic", false, "isLocalMusic");
        public final static Property LocalSource = new Property(38, String.class, "localSource", false, "localSource");
        /**
         * Field accompaniment maps to the column accompanimentSource at ordinal 39. Queries built
         * from this Property use the column name automatically, but hand-written SQL must use
         * accompanimentSource.
         */
        public final static Property Accompaniment = new Property(39, String.class, "accompaniment", false, "accompanimentSource");
        public final static Property Isvote = new Property(40, boolean.class, "isvote", false, "isvote");
        public final static Property UserId = new Property(41, String.class, "userId", false, "userId");
    }

}
