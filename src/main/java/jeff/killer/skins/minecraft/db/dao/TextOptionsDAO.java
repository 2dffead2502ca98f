/*
 * Gives typed access to the TextOptions table through OrmLite's BaseDaoImpl with Integer keys,
 * with a lookup on the id column.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.options.TextOptions;

public class TextOptionsDAO extends BaseDaoImpl<TextOptions,Integer>{

    public TextOptionsDAO(ConnectionSource connectionSource, Class<TextOptions> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TextOptions> getAllTextOptions() throws SQLException{
        return queryForAll();
    }

    public TextOptions getTextOptions(int id) throws SQLException{
        QueryBuilder<TextOptions,Integer> queryBuilder = queryBuilder();
        // The int id is compared by LIKE against the id column, so id 4 returns the first row
        // whose id is 4, or null when no row has that id.
        queryBuilder.where().like("id",id);
        PreparedQuery<TextOptions> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}
