/*
 * Upgrades from any old version to any new one by first copying USER_INFO rows into a temporary
 * table. It then drops and recreates all three tables and copies back only the columns the new
 * schema still has. SCENE_ICON_CONFIG and START_IMG_CONFIG appear only in the drop step, so they
 * come back empty.
 */
package app.db;

import org.greenrobot.greendao.internal.DaoConfig;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;


import com.oblatix.app.db.greendao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class UpgradeOpenHelper extends DbSchema.OpenHelper{
    public UpgradeOpenHelper(Context context,String name){
        super(context,name);
    }
    @Override
    public void onUpgrade(Database db,int oldVersion,int newVersion){
        // Only DAO classes listed here have their rows carried across the upgrade.
        Class[] classArray = new Class[]{UserInfoDao.class};
        // Copy existing tables into temporary tables before the schema is recreated
        for (int i = 0;i < classArray.length;i++){
        DaoConfig daoConfig = new DaoConfig(db,classArray[i]);
        String tableName = daoConfig.tablename;
        if (TableUtils.isTableExists(db,false,tableName)){
            // An SQLException during the backup is swallowed. The upgrade then goes on and drops
            // that table with no temporary copy.
            try {
                String tempTableName = daoConfig.tablename.concat("_TEMP");
                String dropTableStmt = "DROP TABLE IF EXISTS " + tempTableName + ";";
                db.execSQL(dropTableStmt);
                // CREATE TABLE AS SELECT copies rows and column names but not constraints. The
                // TEMPORARY table lives only for this connection, which is enough because the
                // restore runs in the same call.
                String createTableStmt = "CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM " + tableName+";";
                db.execSQL(createTableStmt);
            }catch (SQLException e){}
        }
        }
        db.execSQL("DROP TABLE IF EXISTS \"SCENE_ICON_CONFIG\"");
        db.execSQL("DROP TABLE IF EXISTS \"START_IMG_CONFIG\"");
        db.execSQL("DROP TABLE IF EXISTS \"USER_INFO\"");
        // Passing false is valid here because all three tables were dropped just above.
        DbSchema.createAllTables(db, false);
        // Restore the columns that still exist from the temporary tables
        for (int i = 0;i < classArray.length;i++){
            DaoConfig daoConfig = new DaoConfig(db,classArray[i]);
            String tableName = daoConfig.tablename;
            String tempTableName = tableName.concat("_TEMP");
            if (TableUtils.isTableExists(db,true,tempTableName)){
                try {
                    // Columns are matched by name. If the old table had A and B and the new
                    // properties are A and C, only A is copied; C takes its default and B's data
                    // is discarded.
                    List<String> oldColumns = TableUtils.getColumnNames(db, tempTableName);
                    ArrayList<String> commonColumns = new ArrayList<>(oldColumns.size());
                    for (int j = 0; j < daoConfig.properties.length; j++) {
                        String columnName = daoConfig.properties[j].columnName;
                        if (oldColumns.contains(columnName)) {
                            commonColumns.add(columnName);
                        }
                    }
                    // When no column is shared nothing is inserted, but the temporary table is
                    // still dropped below.
                    if (commonColumns.size() > 0) {
                        String commonColumnsSeparated = TextUtils.join(",", commonColumns);
                        // INSERT OR REPLACE makes a row whose primary key is already present
                        // overwrite that row instead of aborting the statement.
                        String insertTableStmt = "INSERT OR REPLACE INTO " + tableName + " (" + commonColumnsSeparated + ") " +
                                "SELECT " + commonColumnsSeparated + " FROM " + tempTableName + ";";
                        db.execSQL(insertTableStmt);
                    }
                    String dropTableStmt = "DROP TABLE " + tempTableName;
                    db.execSQL(dropTableStmt);
                }catch (SQLException e){}
            }
        }
    }
}
