/*
 * Gives typed access to the Image table through OrmLite's BaseDaoImpl with Integer keys, with list
 * queries that filter images by the TabItem or Screen column.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.items.Image;

public class ImageDAO extends BaseDaoImpl<Image,Integer>{

    public ImageDAO(ConnectionSource connectionSource, Class<Image> dataClass) throws SQLException {
        super(connectionSource, dataClass);

    }

    public List<Image> getAllImages() throws SQLException{
        return queryForAll();
    }

    public List<Image> getImagesFromTab(int id) throws SQLException{
        QueryBuilder<Image,Integer> queryBuilder = queryBuilder();
        // The int id is compared by LIKE against the TabItem column, so id 3 selects the rows
        // whose TabItem value is 3; query returns all of them, or an empty list.
        queryBuilder.where().like("TabItem",id);
        PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }
    public List<Image> getImagesFromScreen(int id) throws SQLException{
        QueryBuilder<Image,Integer> queryBuilder =queryBuilder();
        // Same filter as getImagesFromTab but on the Screen column, returning every image whose
        // Screen value equals id.
        queryBuilder.where().like("Screen",id);
        PreparedQuery<Image> preparedQuery = queryBuilder.prepare();
        return query(preparedQuery);
    }


}
