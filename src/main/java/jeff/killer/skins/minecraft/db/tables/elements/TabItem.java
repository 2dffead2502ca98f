/*
 * Persisted tab entry that belongs either to a Screen, through the SimpleTable parent, or to
 * another TabItem through the tab_item foreign column, forming a tree of nested items. Besides raw
 * strings for the name key, id, value, icon, background and style, it references optional title
 * and description TextOptions rows. Getters for those and for the name resolve data through DAOs
 * obtained from HelperFactory. getName localizes the stored key, getTitle and getDescription
 * reload the referenced options, and getItems queries for child items using this row's getId().
 */
package jeff.killer.skins.minecraft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.db.tables.items.Text;
import jeff.killer.skins.minecraft.db.tables.options.TextOptions;
import jeff.killer.skins.minecraft.db.tables.screens.Screen;
import jeff.killer.skins.minecraft.db.tables.simples.SimpleTable;

public class TabItem extends SimpleTable {

    @DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
    private String name;

    /**
     * Stored under column "idTabItem" through NAME_FIELD_TITLE_ID. It holds the id string passed
     * to the constructors and is separate from getId().
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE_ID, dataType = DataType.STRING)
    private String idTabItem;

    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_ICON, dataType = DataType.STRING)
    private String icon;

    /**
     * Parent item for nested entries; it is null for items built with a Screen.
     */
    @DatabaseField(columnName = NAME_FIELD_TAB_ITEM, foreign = true)
    private TabItem tabItem;

    @DatabaseField(columnName = "title", foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = "description", foreign = true)
    private TextOptions description;

    @DatabaseField(columnName = "background_type", dataType = DataType.STRING)
    private String typeBg;

    @DatabaseField(columnName = "background_value", dataType = DataType.STRING)
    private String valueBg;

    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;

    public static final String NAME_FIELD_NAME = "name";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_ICON = "icon";
    public static final String NAME_FIELD_TITLE_ID = "idTabItem";
    public static final String NAME_FIELD_TAB_ITEM = "tab_item";
    public static final String NAME_FIELD_DESCRIPTION = "description";
    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";

    public TabItem()
    {

    }

    /**
     * Top-level constructor: ties the item to a Screen through SimpleTable and leaves tabItem,
     * title, description and background null.
     */
    public TabItem(Screen s, String id, String type, String name, String value, String icon, String style) {
        super(s, type);
        this.name = name;
        this.idTabItem = id;
        this.value = value;
        this.icon = icon;
        this.style = style;
    }

    /**
     * Child constructor: the Screen passed to SimpleTable is null, so the item is linked to its
     * parent tab item instead of a screen.
     */
    public TabItem(TabItem ti, String id, String type, String name, String value, String icon, String style) {
        super(null, type);
        this.name = name;
        this.idTabItem = id;
        this.value = value;
        this.icon = icon;
        this.style = style;
        this.tabItem = ti;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Looks the name key up for the device language, then for the default text; query errors are
     * printed and treated as no row. Never returns null: with no match, name "tab_home" gives a
     * Text whose text is "tab_home".
     */
    public Text getName() {
        Text text = null;
        try {
            text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(name, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(text == null) {
            try {
                text = HelperFactory.getHelper().getTextDAO().getDefaultText(name);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            text = text == null ? new Text("", false, "", name) : text;
        }
        return text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdTabItem() {
        return idTabItem;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * With no title set, returns null instead of querying. Otherwise it reloads the full
     * TextOptions by the stored id, and SQLException propagates.
     */
    public TextOptions getTitle() throws SQLException {
        return title == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(this.title.getID());
    }

    public void setTitle(TextOptions title) {
        this.title = title;
    }

    /**
     * Same null guard and reload as getTitle, applied to the description reference.
     */
    public TextOptions getDescription() throws SQLException {
        return description == null ? null : HelperFactory.getHelper().getTextOptionsDao().getTextOptions(this.description.getID());
    }

    public void setDescription(TextOptions description) {
        this.description = description;
    }

    public String getTypeBg() {
        return typeBg;
    }

    /**
     * Type and value are set together so that they stay a matching pair.
     */
    public void setBg(String typeBg, String valueBg) {
        this.typeBg = typeBg;
        this.valueBg = valueBg;
    }

    public String getValueBg() {
        return valueBg;
    }

    public String getStyle()
    {
        return style;
    }

    /**
     * Delegates to the TabItem DAO with this row's getId(), so each call runs a fresh query.
     */
    public List<TabItem> getItems() throws SQLException
    {
        return HelperFactory.getHelper().getTabItemDao().getItemsFromTab(this.getId());
    }
}
