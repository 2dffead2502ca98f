/*
 * Persisted image name that belongs either to a TabItem or to a Screen, each through its own
 * foreign column. Each constructor fills one owner and leaves the other null. Nothing here reads
 * the owner back; only the name is exposed.
 */
package jeff.killer.skins.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import jeff.killer.skins.minecraft.db.tables.elements.TabItem;
import jeff.killer.skins.minecraft.db.tables.screens.Screen;

/**
 * Image item of a tab item or screen
 */
public class Image {

    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * Null when the image was created for a Screen, and screen is null when it was created for a
     * TabItem.
     */
    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private TabItem tabItem;

    @DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = NAME_FIELD_SCREEN, foreign = true)
    private Screen screen;

    public static final String NAME_FIELD_ID = "TabItem";
    public static final String NAME_FIELD_NAME = "name";
    public static final String NAME_FIELD_SCREEN = "Screen";

    public Image()
    {

    }

    /**
     * Initialize new Image instance
     */
    public Image(TabItem tabItem, String name) {
        this.tabItem = tabItem;
        this.name = name;
    }

    public Image(Screen screen, String name)
    {
        this.screen = screen;
        this.name = name;
    }

    /**
     * Get name of image
     */
    public String getName()
    {
        return name;
    }
}
