/*
 * Looks up rows of the Text table by their string textID. A textID may have several rows, one per
 * language value. One of these lookups picks the row whose default column is true, and the other
 * picks the row for a given language.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import jeff.killer.skins.minecraft.db.tables.items.Text;

public class TextDAO extends BaseDaoImpl<Text,Integer>{

    public TextDAO(ConnectionSource connectionSource, Class<Text> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public Text getDefaultText(String id) throws SQLException{
        QueryBuilder<Text,Integer> queryBuilder = queryBuilder();
        // Both conditions must hold: textID must match id and the default column must match true;
        // queryForFirst returns the first such row, or null.
        queryBuilder.where().like("textID",id).and().like("default", true);
        PreparedQuery<Text> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }

    public Text getTextByLanguage(String id, String language) throws SQLException{
        QueryBuilder<Text,Integer> queryBuilder = queryBuilder();
        // Selects the row whose textID matches id and whose language matches the given string;
        // queryForFirst returns null when no row has that language.
        queryBuilder.where().like("textID",id).and().like("language",language);
        PreparedQuery<Text> preparedQuery = queryBuilder.prepare();
        return queryForFirst(preparedQuery);
    }

}
