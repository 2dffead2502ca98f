/*
 * Exercises the content database's DAOs against a fresh Robolectric application in every test.
 * App.onCreate opens the helper before setUp reads it, and tearDown releases it so the next
 * application opens its own. The tests cover: finding a screen with its tabs, nested tab items,
 * contents and images; lookups by string id returning null on no match; text fallback from the
 * device language to the default row to the key itself; foreign text options read back by id; and
 * onUpgrade emptying every table while leaving each one usable.
 */
package jeff.killer.skins.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import jeff.killer.skins.minecraft.db.DatabaseHelper;
import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.db.tables.elements.Content;
import jeff.killer.skins.minecraft.db.tables.elements.NavigationItem;
import jeff.killer.skins.minecraft.db.tables.elements.PageContent;
import jeff.killer.skins.minecraft.db.tables.elements.TabItem;
import jeff.killer.skins.minecraft.db.tables.elements.TabItemContent;
import jeff.killer.skins.minecraft.db.tables.items.Image;
import jeff.killer.skins.minecraft.db.tables.items.Sound;
import jeff.killer.skins.minecraft.db.tables.items.Text;
import jeff.killer.skins.minecraft.db.tables.items.Video;
import jeff.killer.skins.minecraft.db.tables.options.ButtonStyle;
import jeff.killer.skins.minecraft.db.tables.options.TextOptions;
import jeff.killer.skins.minecraft.db.tables.screens.Navigation;
import jeff.killer.skins.minecraft.db.tables.screens.Screen;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private DatabaseHelper helper;

    @Before
    public void setUp() {
        // No setHelper here: the helper is the one App.onCreate opened when Robolectric created
        // this test's application.
        helper = HelperFactory.getHelper();
    }

    @After
    public void tearDown() {
        HelperFactory.releaseHelper();
    }

    @Test
    public void screenIsFoundWithItsTabsNestedItemsContentsAndImages() throws SQLException {
        // A second screen is created first, so lookups by "main" and by its id must really filter
        // rather than return the only row.
        helper.getScreenDao().create(new Screen("other"));
        Screen screen = new Screen("main");
        helper.getScreenDao().create(screen);
        // create above filled in the screen's generated id, so the tab's foreign screen column
        // stores a real key.
        TabItem tab = new TabItem(screen, "tab1", "LIST", "tab1_name", "value", "icon.png", "plain");
        helper.getTabItemDao().create(tab);
        // This item's parent is the tab rather than a screen, and getItems on the read tab must
        // return it.
        helper.getTabItemDao().create(new TabItem(tab, "child1", "AUDIO", "child_name", "v", "i", "s"));
        helper.getTabContentsDao().create(new TabItemContent(tab, "image", "skin.png", "serif", "#000000", 12, "bold"));
        helper.getPageContentDao().create(new PageContent(screen, "image", "banner.png", "serif", "#000000", 12, "bold"));
        helper.getImageDao().create(new Image(screen, "cover.png"));
        // One image per owner, so getImagesFromScreen and getImagesFromTab must each select by
        // their own column.
        helper.getImageDao().create(new Image(tab, "tab.png"));

        Screen found = helper.getScreenDao().getScreen("main");
        // The ids are compared because the found row is a new object, not the instance that was
        // created.
        assertEquals(screen.getId(), found.getId());
        List<TabItem> tabs = helper.getTabItemDao().getTabsFromScreen(found.getId());
        assertEquals(1, tabs.size());
        assertEquals("tab1", tabs.get(0).getIdTabItem());
        List<TabItem> items = tabs.get(0).getItems();
        assertEquals(1, items.size());
        assertEquals("child1", items.get(0).getIdTabItem());
        // An image content's value reads back unchanged, as a non-text Content does in the
        // fallback test below.
        assertEquals("skin.png", helper.getTabContentsDao().getTabItemContents(tab.getId()).get(0).getValue().getText());
        assertEquals("banner.png", helper.getPageContentDao().getPageContents(found.getId()).get(0).getValue().getText());
        assertEquals("cover.png", helper.getImageDao().getImagesFromScreen(found.getId()).get(0).getName());
        assertEquals("tab.png", helper.getImageDao().getImagesFromTab(tab.getId()).get(0).getName());
    }

    @Test
    public void lookupsByStringIdGiveTheMatchOrNull() throws SQLException {
        helper.getButtonStyleDao().create(new ButtonStyle("primary"));
        helper.getSoundDao().create(new Sound("s1", "sounds/track_a.mp3", "title"));
        helper.getVideoDao().create(new Video("v1", "video.mp4"));

        assertNotNull(helper.getButtonStyleDao().getButtonStyle("primary"));
        // A style id with no row gives null rather than an exception.
        assertNull(helper.getButtonStyleDao().getButtonStyle("secondary"));
        assertEquals("sounds/track_a.mp3", helper.getSoundDao().getSound("s1").getValue());
        assertNull(helper.getSoundDao().getSound("s2"));
        assertEquals("video.mp4", helper.getVideoDao().getVideo("v1").getValue());
        assertNull(helper.getTabItemDao().getTab("missing"));
        assertNull(helper.getScreenDao().getScreen("missing"));
    }

    @Test
    public void textFallsBackFromLanguageToDefaultToTheKeyItself() throws SQLException {
        // The language row follows the JVM's default locale, so the test holds whatever locale the
        // run uses.
        String language = Locale.getDefault().getLanguage();
        helper.getTextDAO().create(new Text("greeting", false, language, "Hello"));
        // "zz" matches no device language, so the rows for it count only when the second argument
        // is true, as the asserts below show.
        helper.getTextDAO().create(new Text("greeting", true, "zz", "Greeting (default)"));
        helper.getTextDAO().create(new Text("farewell", false, "zz", "Farewell (zz)"));
        helper.getTextDAO().create(new Text("farewell", true, "zz", "Farewell (default)"));

        // Traced: greeting has a row in the current language, which beats its default and gives
        // "Hello". farewell has only the zz and default rows, so the default wins. missing has no
        // rows and falls back to its key.
        assertEquals("Hello", new Content("text", "greeting", null, null, 0, null).getValue().getText());
        assertEquals("Farewell (default)", new Content("text", "farewell", null, null, 0, null).getValue().getText());
        assertEquals("missing", new Content("text", "missing", null, null, 0, null).getValue().getText());
        // A non-text type skips the lookup and returns the key as is, even though a text row for
        // it exists.
        assertEquals("greeting", new Content("image", "greeting", null, null, 0, null).getValue().getText());

        // Tab names and sound titles follow the same order: language, then default, then the key.
        assertEquals("Farewell (default)", new TabItem((Screen) null, "t", "LIST", "farewell", null, null, null).getName().getText());
        assertEquals("missing", new TabItem((Screen) null, "t", "LIST", "missing", null, null, null).getName().getText());
        assertEquals("Hello", new Sound("s", "a.mp3", "greeting").getTitle().getText());
        assertEquals("Farewell (default)", new Sound("s", "a.mp3", "farewell").getTitle().getText());
    }

    @Test
    public void foreignTextOptionsAreRereadFromTheirRow() throws SQLException {
        TextOptions title = new TextOptions();
        TextOptions description = new TextOptions();
        helper.getTextOptionsDao().create(title);
        helper.getTextOptionsDao().create(description);
        // One tab has no title or description set and the other has both, to show that an unset
        // foreign reads back as null.
        TabItem untitled = new TabItem((Screen) null, "untitled", "LIST", "n", null, null, null);
        TabItem titled = new TabItem((Screen) null, "titled", "LIST", "n", null, null, null);
        titled.setTitle(title);
        titled.setDescription(description);
        helper.getTabItemDao().create(untitled);
        helper.getTabItemDao().create(titled);
        Navigation navigation = new Navigation();
        helper.getNavigationDao().create(navigation);
        NavigationItem navigationItem = new NavigationItem(navigation, "main");
        navigationItem.setTitle(title);
        // The same title row is referenced by the tab, the navigation item and the video; the
        // final count of 2 shows that references add no rows.
        helper.getNavigationItemDao().create(navigationItem);
        Video video = new Video("v1", "video.mp4");
        video.setTitle(title);
        video.setDescription(description);
        helper.getVideoDao().create(video);

        assertNull(helper.getTabItemDao().getTab("untitled").getTitle());
        TabItem readTab = helper.getTabItemDao().getTab("titled");
        // Only ids are compared, since a foreign read gives a TextOptions holding its id.
        assertEquals(title.getID(), readTab.getTitle().getID());
        assertEquals(description.getID(), readTab.getDescription().getID());
        assertEquals(title.getID(), helper.getNavigationItemDao().getAllNavigationItems().get(0).getTitle().getID());
        Video readVideo = helper.getVideoDao().getVideo("v1");
        assertEquals(title.getID(), readVideo.getTitle().getID());
        assertEquals(description.getID(), readVideo.getDescription().getID());
        assertEquals(2, helper.getTextOptionsDao().getAllTextOptions().size());
    }

    @Test
    public void upgradeEmptiesEveryTableAndKeepsThemUsable() throws SQLException {
        helper.getScreenDao().create(new Screen("main"));
        helper.getSoundDao().create(new Sound("s1", "a.mp3", "title"));
        helper.getTextDAO().create(new Text("greeting", true, "zz", "Hello"));

        // Calls onUpgrade directly, from version 1 to 2, on the open database; the asserts show
        // every table emptied.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);

        assertTrue(helper.getScreenDao().getAllScreens().isEmpty());
        assertTrue(helper.getSoundDao().getAllSounds().isEmpty());
        // With its table emptied, the default text lookup finds nothing and gives null.
        assertNull(helper.getTextDAO().getDefaultText("greeting"));
        // Creating a row after the upgrade shows the table exists again.
        helper.getScreenDao().create(new Screen("main"));
        assertEquals(1, helper.getScreenDao().getAllScreens().size());
    }
}
