/*
 * Gives typed access to the Video table through OrmLite's BaseDaoImpl with Integer keys, with a
 * lookup by the string idVideo column.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.items.Video;

public class VideoDAO extends BaseDaoImpl<Video,Integer>{

    public VideoDAO(ConnectionSource connectionSource, Class<Video> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Video> getAllVideos() throws SQLException{
        return queryForAll();
    }

    public Video getVideo(String id) throws SQLException{
        QueryBuilder<Video,Integer> queryBuilder= queryBuilder();
        // The string is matched by LIKE against idVideo; only the first matching row is returned,
        // or null when none matches.
        queryBuilder.where().like("idVideo",id);
        PreparedQuery<Video> preparedQuery= queryBuilder.prepare();
        return queryForFirst(preparedQuery);

    }


}
