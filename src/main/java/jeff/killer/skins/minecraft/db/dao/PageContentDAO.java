/*
 * Gives typed access to the PageContent table through OrmLite's BaseDaoImpl with Integer keys,
 * with a list query that filters rows by their screen column.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.elements.PageContent;

public class PageContentDAO extends BaseDaoImpl<PageContent,Integer>{

    public PageContentDAO(ConnectionSource connectionSource, Class<PageContent> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<PageContent> getAllPageContents() throws SQLException{
        return queryForAll();
    }

    /**
     * Gets all of the {@link PageContent} items assigned to a {@link jeff.killer.skins.minecraft.db.tables.screens.Screen}
     */
    public List<PageContent> getPageContents(int id) throws SQLException{
        QueryBuilder<PageContent,Integer> queryBuilder = queryBuilder();
        // LIKE with the int id compares it against the screen column, so id 5 selects every row
        // whose screen value is 5; query returns all matches in a list, which is empty if none
        // match.
        queryBuilder.where().like("screen",id);
        PreparedQuery<PageContent> preparedQuery= queryBuilder.prepare();
        return query(preparedQuery);
    }
}
