/*
 * Gives typed access to the NavigationItem table through OrmLite's BaseDaoImpl with Integer keys.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.elements.NavigationItem;

public class NavigationItemDAO extends BaseDaoImpl<NavigationItem,Integer>{

    public NavigationItemDAO(ConnectionSource connectionSource, Class<NavigationItem> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<NavigationItem> getAllNavigationItems() throws SQLException{
        // Loads every NavigationItem row into a list, which is empty when the table has none.
        return queryForAll();
    }

}
