/*
 * Keeps one OrmLite helper open at a time for a singleton manager: init stores the context,
 * version and table classes and opens the shared file, setUserId swaps to a per-user file, and
 * getDao hands out DAOs from whichever helper is current. Both entry points go through open, which
 * keeps the helper when the file name is unchanged and otherwise closes it before opening the new
 * one. All public methods are synchronized on the instance, so a switch cannot interleave with a
 * DAO lookup.
 */
package cn.lanveza.data.request.impl.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's SQLite database through OrmLite. Each user has a database of their own
 * ("market_UID.db"); before anyone logs in "market.db" is used.
 */
public class DatabaseManager {

    private static final String NAME = "market";
    private static DatabaseManager instance;

    private Context context;
    private int version;
    private Class[] tables;
    private Helper helper;

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /** Opens the shared database with the given tables, creating them where missing. */
    public synchronized void init(Context context, int version, Class[] tables) {
        // The application context is kept so the singleton does not hold an activity alive.
        this.context = context.getApplicationContext();
        this.version = version;
        this.tables = tables;
        // Closing and clearing the helper makes open rebuild it even when the name is unchanged,
        // so a new version or table list takes effect.
        if (helper != null) {
            helper.close();
            helper = null;
        }
        open(NAME + ".db");
    }

    /** Switches to the database of the user with this id. */
    public synchronized void setUserId(String userId) {
        // A null or empty id selects the shared file; id "42" gives "market_42.db". Before init
        // the context is null and open does nothing.
        open(userId == null || userId.isEmpty() ? NAME + ".db" : NAME + "_" + userId + ".db");
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Dao<T, Object> getDao(Class<T> clazz) {
        if (helper == null) {
            throw new IllegalStateException("DatabaseManager.init was not called");
        }
        try {
            return (Dao<T, Object>) helper.getDao(clazz);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private void open(String name) {
        if (context == null) {
            return;
        }
        if (helper != null) {
            if (helper.getDatabaseName().equals(name)) {
                return;
            }
            helper.close();
        }
        helper = new Helper(context, name, version, tables);
        // Asking for the writable database at once runs onCreate or onUpgrade now rather than at
        // the first DAO call.
        helper.getWritableDatabase();
    }

    private static class Helper extends OrmLiteSqliteOpenHelper {

        private final Class[] tables;

        Helper(Context context, String name, int version, Class[] tables) {
            super(context, name, null, version);
            this.tables = tables;
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            createTables(connectionSource);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            createTables(connectionSource);
        }

        private void createTables(ConnectionSource connectionSource) {
            try {
                for (Class table : tables) {
                    TableUtils.createTableIfNotExists(connectionSource, table);
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
