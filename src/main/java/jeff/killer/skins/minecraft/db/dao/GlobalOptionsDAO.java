/*
 * Gives typed access to the GlobalOptions table through OrmLite's BaseDaoImpl with Integer keys.
 */
package jeff.killer.skins.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import jeff.killer.skins.minecraft.db.tables.options.GlobalOptions;

public class GlobalOptionsDAO extends BaseDaoImpl<GlobalOptions,Integer>{


	public GlobalOptionsDAO(ConnectionSource connectionSource, Class<GlobalOptions> dataClass) throws SQLException {
		super(connectionSource, dataClass);

	}

	public List<GlobalOptions> getAllGlobalOptions() throws SQLException{
		// Returns every row in the table, or an empty list when the table has none.
		return  queryForAll();
	}
}
