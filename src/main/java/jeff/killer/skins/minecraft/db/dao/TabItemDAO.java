package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.elements.TabItem;

public class TabItemDAO extends BaseDaoImpl<TabItem,Integer>{

    public TabItemDAO(ConnectionSource connectionSource, Class<TabItem> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TabItem> getAllTabItems() throws SQLException{
        return queryForAll();
    }

    /**
    * Gets the {@link TabItem} that is associated with the 'idTabItem' you give it
     */
    public TabItem getTab(String id) throws SQLException{
        // Looks up by the idTabItem string. If several rows share it, only the first is returned,
        // and null when none matches.
        QueryBuilder<TabItem,Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("idTabItem",id);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
    /**
     * Gets all of the {@link TabItem} objects that belong to a {@link jeff.killer.skins.minecraft.db.tables.screens.Screen}
     * @return a {@link java.util.List} of {@link jeff.killer.skins.minecraft.db.tables.elements.TabItem}s
     */
    public List<TabItem> getTabsFromScreen(int id) throws SQLException{
        // Keyed on the screen column with an int id. Every match is returned, so one screen can
        // yield many tabs.
        QueryBuilder<TabItem,Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("screen",id);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }
    /**
     * Gets all of the {@link TabItem}s that belong to a {@link TabItem}
     */
    public List<TabItem> getItemsFromTab(int id) throws SQLException{
        // Uses the tab_item column, which links a TabItem to a parent TabItem in the same table.
        // Returns an empty list when the parent has no children.
        QueryBuilder<TabItem,Integer> queryBuilder = queryBuilder();
        queryBuilder.where().like("tab_item",id);
        PreparedQuery<TabItem> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }

}
