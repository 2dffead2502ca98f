/*
 * Content row attached to a TabItem through the foreign column "tab", adding only that link to the
 * inherited content fields.
 */
package jeff.killer.skins.minecraft.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;

public class TabItemContent extends Content {

    @DatabaseField(columnName = NAME_FIELD_ID_TAB, foreign = true)
    private TabItem tabItem;

    /**
     * The column is "tab", not the "tab_item" name that TabItem uses for its own parent link.
     */
    public static final String NAME_FIELD_ID_TAB = "tab";

    public TabItemContent()
    {

    }

    public TabItemContent(TabItem tabItem, String type, String value, String font, String color, int size, String style)
    {
        super(type, value, font, color, size, style);
        this.tabItem = tabItem;
    }
}
