/*
 * Gives typed access to the TabItemContent table through OrmLite's BaseDaoImpl with Integer keys,
 * with a list query that filters rows by their tab column.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.elements.TabItemContent;

public class TabContentDAO extends BaseDaoImpl<TabItemContent,Integer>{

    public TabContentDAO(ConnectionSource connectionSource, Class<TabItemContent> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TabItemContent> getAllTabContents() throws SQLException{
        return queryForAll();
    }
    /**
     * Gets the {@link jeff.killer.skins.minecraft.db.tables.elements.TabItemContent} objects that belong to a {@link jeff.killer.skins.minecraft.db.tables.elements.TabItem}
     */
    public List<TabItemContent> getTabItemContents(int id) throws SQLException{
        QueryBuilder<TabItemContent,Integer> queryBuilder = queryBuilder();
        // The int id is matched by LIKE against the tab column, so id 2 returns every content row
        // whose tab value is 2; query gives all matches in a list, which is empty if none match.
        queryBuilder.where().like("tab",id);
        PreparedQuery<TabItemContent> preparedQuery=queryBuilder.prepare();
        return query(preparedQuery);
    }
}
