/*
 * Manages the app's SQLite database through OrmLite. On first creation it builds one table per
 * mapped entity class, and on a version change it drops those tables and builds them again. It
 * also hands out one DAO per entity. Each getter builds its DAO on the first call from the
 * helper's connection source and keeps it in a field. close() shuts the connections and nulls
 * every cached DAO, so the next getter call builds a fresh one. Getters pass SQLException to the
 * caller, while failures during create or upgrade are rethrown as RuntimeException.
 */
package jeff.killer.skins.minecraft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import jeff.killer.skins.minecraft.db.dao.ButtonStyleDAO;
import jeff.killer.skins.minecraft.db.dao.GlobalOptionsDAO;
import jeff.killer.skins.minecraft.db.dao.ImageDAO;
import jeff.killer.skins.minecraft.db.dao.NavigationDAO;
import jeff.killer.skins.minecraft.db.dao.NavigationItemDAO;
import jeff.killer.skins.minecraft.db.dao.PageContentDAO;
import jeff.killer.skins.minecraft.db.dao.ScreenDAO;
import jeff.killer.skins.minecraft.db.dao.SoundDAO;
import jeff.killer.skins.minecraft.db.dao.TabContentDAO;
import jeff.killer.skins.minecraft.db.dao.TabItemDAO;
import jeff.killer.skins.minecraft.db.dao.TextDAO;
import jeff.killer.skins.minecraft.db.dao.TextOptionsDAO;
import jeff.killer.skins.minecraft.db.dao.VideoDAO;
import jeff.killer.skins.minecraft.db.tables.elements.NavigationItem;
import jeff.killer.skins.minecraft.db.tables.elements.PageContent;
import jeff.killer.skins.minecraft.db.tables.elements.TabItem;
import jeff.killer.skins.minecraft.db.tables.elements.TabItemContent;
import jeff.killer.skins.minecraft.db.tables.items.Image;
import jeff.killer.skins.minecraft.db.tables.items.Sound;
import jeff.killer.skins.minecraft.db.tables.items.Text;
import jeff.killer.skins.minecraft.db.tables.items.Video;
import jeff.killer.skins.minecraft.db.tables.options.ButtonStyle;
import jeff.killer.skins.minecraft.db.tables.options.GlobalOptions;
import jeff.killer.skins.minecraft.db.tables.options.TextOptions;
import jeff.killer.skins.minecraft.db.tables.screens.Navigation;
import jeff.killer.skins.minecraft.db.tables.screens.Screen;

/**
 * Database helper class used to manage the creation and upgrading of your database.
 * This class also usually provides the DAOs used by the other classes.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	// name of the database file for your application
	private static final String DATABASE_NAME = "database.db";

	// any time you make changes to your database objects, you may have to increase the database version
	private static final int DATABASE_VERSION = 1;
    /**
     * Log tag used only by the create and upgrade error messages below.
     */
    private static final String TAG = DatabaseHelper.class.getSimpleName();

	// cached DAOs, created lazily
	private TabItemDAO tabDao = null;
	private PageContentDAO contentDao = null;
	/**
	 * Holds the GlobalOptionsDAO despite its short name; like the other fields it stays null until
	 * its getter runs and is reset by close().
	 */
	private GlobalOptionsDAO globalOptions = null;
	private NavigationDAO navigationDao = null;
	private NavigationItemDAO navigationItemDao = null;
	private ScreenDAO screenDao = null;
	private SoundDAO soundDao = null;
	private TabContentDAO tabContentDao = null;
	private TextOptionsDAO textOptionsDao = null;
	private VideoDAO videoDao = null;
	private ImageDAO imageDao = null;
	private ButtonStyleDAO buttonStyleDAO = null;
	private TextDAO textDAO = null;

	public DatabaseHelper(Context context) {
		// A null cursor factory selects the default SQLite cursors; the platform compares
		// DATABASE_VERSION with the version stored in the file to choose between onCreate and
		// onUpgrade.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// Runs when the database file is first created; each createTable builds a table from the
		// annotations of one entity class, thirteen in all, and a new entity class needs a line
		// here and in onUpgrade or its table will never exist.
		try {
			TableUtils.createTable(connectionSource, Sound.class);
			TableUtils.createTable(connectionSource, Video.class);
			TableUtils.createTable(connectionSource, PageContent.class);
			TableUtils.createTable(connectionSource, Navigation.class);
			TableUtils.createTable(connectionSource,NavigationItem.class);
			TableUtils.createTable(connectionSource, Screen.class);
			TableUtils.createTable(connectionSource, TextOptions.class);
			TableUtils.createTable(connectionSource, GlobalOptions.class);
			TableUtils.createTable(connectionSource, TabItem.class);
			TableUtils.createTable(connectionSource, TabItemContent.class);
			TableUtils.createTable(connectionSource, Image.class);
			TableUtils.createTable(connectionSource, ButtonStyle.class);
			TableUtils.createTable(connectionSource, Text.class);

		} catch (SQLException e) {
			Log.e(TAG, "error creating DB database.db");
			// The override cannot throw SQLException, so the error is wrapped unchecked and
			// opening the database fails instead of continuing with tables missing.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer, int newVer) {
		// An upgrade discards all stored rows: each table is dropped with ignoreErrors set to
		// true, so a table that is absent is skipped; for example raising DATABASE_VERSION from 1
		// to 2 empties every table on the next open.
		try {

			TableUtils.dropTable(connectionSource, TabItem.class, true);
			TableUtils.dropTable(connectionSource, PageContent.class, true);
			TableUtils.dropTable(connectionSource, Navigation.class, true);
			TableUtils.dropTable(connectionSource, NavigationItem.class, true);
			TableUtils.dropTable(connectionSource, Screen.class, true);
			TableUtils.dropTable(connectionSource, Sound.class, true);
			TableUtils.dropTable(connectionSource, TabItemContent.class, true);
			TableUtils.dropTable(connectionSource, TextOptions.class, true);
			TableUtils.dropTable(connectionSource, Video.class, true);
			TableUtils.dropTable(connectionSource, GlobalOptions.class, true);
			TableUtils.dropTable(connectionSource, Image.class, true);
			TableUtils.dropTable(connectionSource, ButtonStyle.class, true);
			TableUtils.dropTable(connectionSource, Text.class, true);
			// Reusing onCreate keeps one list of tables, but the drop list above must name the
			// same classes, because OrmLite's createTable issues a plain CREATE TABLE and fails on
			// a table that was left in place.
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Log.e(TAG, "error upgrading db database.db" + " from ver " + oldVer);
			// Wrapped unchecked for the same reason as in onCreate; oldVer is logged to show which
			// stored version failed to upgrade.
			throw new RuntimeException(e);
		}
	}

	public ButtonStyleDAO getButtonStyleDao() throws SQLException{
		// First call builds the DAO on the current connection source, and later calls return that
		// same instance until close() clears it; the other getters below follow the same pattern.
		if(buttonStyleDAO==null){
			buttonStyleDAO = new ButtonStyleDAO(getConnectionSource(),ButtonStyle.class);
		}
		return buttonStyleDAO;
	}

	public TabItemDAO getTabItemDao() throws SQLException {
		if (tabDao == null) {
			tabDao = new TabItemDAO(getConnectionSource(), TabItem.class);
		}
		return tabDao;
	}

	public PageContentDAO getPageContentDao() throws SQLException{
		if(contentDao==null){
			contentDao= new PageContentDAO(getConnectionSource(),PageContent.class);
		}
		return contentDao;
	}

	public GlobalOptionsDAO getGlobalOptionsDao() throws SQLException{
		if(globalOptions==null){
			globalOptions=new GlobalOptionsDAO(getConnectionSource(),GlobalOptions.class);
		}
		return globalOptions;
	}

	public NavigationDAO getNavigationDao() throws SQLException{
		if (navigationDao==null) {
			navigationDao= new NavigationDAO(getConnectionSource(),Navigation.class);
		}
		return navigationDao;
	}

	public NavigationItemDAO getNavigationItemDao() throws SQLException{
		if (navigationItemDao==null) {
			navigationItemDao= new NavigationItemDAO(getConnectionSource(),NavigationItem.class);
		}
		return navigationItemDao;
	}

	public ScreenDAO getScreenDao() throws SQLException{
		if (screenDao==null) {
			screenDao= new ScreenDAO(getConnectionSource(),Screen.class);
		}
		return screenDao;
	}

	public SoundDAO getSoundDao() throws SQLException{
		if (soundDao==null) {
			soundDao= new SoundDAO(getConnectionSource(),Sound.class);
		}
		return soundDao;
	}

	public TabContentDAO getTabContentsDao() throws SQLException{
		if (tabContentDao==null) {
			// The DAO class name differs from its entity: TabContentDAO serves the TabItemContent
			// table.
			tabContentDao= new TabContentDAO(getConnectionSource(),TabItemContent.class);
		}
		return tabContentDao;
	}

	public TextOptionsDAO getTextOptionsDao() throws SQLException{
		if (textOptionsDao==null) {
			textOptionsDao= new TextOptionsDAO(getConnectionSource(),TextOptions.class);
		}
		return textOptionsDao;
	}

	public VideoDAO getVideoDao() throws SQLException{
		if (videoDao==null) {
			videoDao= new VideoDAO(getConnectionSource(),Video.class);
		}
		return videoDao;
	}

	public ImageDAO getImageDao() throws SQLException{
		if (imageDao==null) {
			imageDao= new ImageDAO(getConnectionSource(),Image.class);
		}
		return imageDao;
	}

	public TextDAO getTextDAO() throws SQLException{
		if(textDAO==null){
			textDAO = new TextDAO(getConnectionSource(),Text.class);
		}
		return textDAO;
	}

	/**
	 * Close the database connections and clear any cached DAOs.
	 */
	@Override
	public void close() {
		super.close();
		// The DAOs are cleared after super.close() so none is reused on the closed source; a
		// getter called afterwards builds a new DAO from getConnectionSource().
		tabDao = null;
		tabContentDao=null;
		contentDao=null;
		globalOptions=null;
		navigationDao=null;
		navigationItemDao=null;
		screenDao=null;
		soundDao=null;
		textOptionsDao=null;
		videoDao=null;
		imageDao=null;
		buttonStyleDAO=null;
		textDAO = null;
	}
}
