/*
 * Gives typed access to the Screen table through OrmLite's BaseDaoImpl with Integer keys, with a
 * lookup by the string idScreen column.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.screens.Screen;

public class ScreenDAO extends BaseDaoImpl<Screen,Integer>{

    public ScreenDAO(ConnectionSource connectionSource, Class<Screen> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Screen> getAllScreens() throws SQLException{
        return queryForAll();
    }

    public Screen getScreen(String id) throws SQLException{
        QueryBuilder<Screen,Integer> queryBuilder = queryBuilder();
        // The string is matched by LIKE against idScreen, and only the first matching row is
        // returned, or null when none matches.
        queryBuilder.where().like("idScreen",id);
        PreparedQuery<Screen> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }


}
