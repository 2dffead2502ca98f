/*
 * Gives typed access to the Sound table through OrmLite's BaseDaoImpl with Integer keys, with a
 * lookup by the string idSound column.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.items.Sound;

public class SoundDAO extends BaseDaoImpl<Sound,Integer>{

	public SoundDAO(ConnectionSource connectionSource, Class<Sound> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<Sound> getAllSounds() throws SQLException {
		return queryForAll();
	}

	public Sound getSound(String id) throws SQLException{
		QueryBuilder<Sound,Integer> queryBuilder = queryBuilder();
		// The string is matched by LIKE against idSound; queryForFirst returns only the first
		// match, or null when none matches.
		queryBuilder.where().like("idSound",id);
		PreparedQuery<Sound> preparedQuery = queryBuilder.prepare();
		return queryForFirst(preparedQuery);
	}


}
