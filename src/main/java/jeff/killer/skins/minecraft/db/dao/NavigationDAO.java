/*
 * Gives typed access to the Navigation table through OrmLite's BaseDaoImpl with Integer keys.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.screens.Navigation;

public class NavigationDAO extends BaseDaoImpl<Navigation,Integer>{

    public NavigationDAO(ConnectionSource connectionSource, Class<Navigation> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Navigation> getAllNavigations() throws SQLException{
        // Loads every Navigation row into a list, which is empty when the table has none.
        return queryForAll();
    }
}
