/*
 * Gives typed access to the ButtonStyle table through OrmLite's BaseDaoImpl with Integer keys, and
 * adds a lookup by the string style id.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import jeff.killer.skins.minecraft.db.tables.options.ButtonStyle;

public class ButtonStyleDAO extends BaseDaoImpl<ButtonStyle,Integer>{

    public ButtonStyleDAO(ConnectionSource connectionSource, Class<ButtonStyle> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public ButtonStyle getButtonStyle(String id) throws SQLException{
        QueryBuilder<ButtonStyle,Integer> queryBuilder = queryBuilder();
        // SQL LIKE uses id as a pattern, which acts as an equality test when it has no % or _,
        // ignoring ASCII case in SQLite; queryForFirst returns the first matching row or null if
        // none match.
        queryBuilder.where().like("styleID",id);
        PreparedQuery<ButtonStyle> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}
