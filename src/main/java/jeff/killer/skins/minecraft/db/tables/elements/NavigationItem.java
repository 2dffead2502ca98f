/*
 * Persisted link from a Navigation owner to a target screen identifier, with an optional image,
 * color and position string and a foreign title. The title column stores only the TextOptions
 * reference. getTitle reloads the full record through the TextOptions DAO obtained from
 * HelperFactory each time it is called. The constructor sets only the owner and the screen, so
 * title, image, color and position stay null until their setters run.
 */
package jeff.killer.skins.minecraft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.db.tables.options.TextOptions;
import jeff.killer.skins.minecraft.db.tables.screens.Navigation;

/**
 * Navigation item class
 */
public class NavigationItem {

    @DatabaseField(generatedId = true)
    private int Id;
    /**
     * Foreign field: the row stores the TextOptions id, so a loaded item holds a title object with
     * little more than that id filled in.
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = NAME_FIELD_SCREEN, dataType = DataType.STRING)
    private String screen;

    @DatabaseField(columnName = "image", dataType = DataType.STRING)
    private String image;

    @DatabaseField(columnName = "color", dataType = DataType.STRING)
    private String color;

    @DatabaseField(columnName = "position", dataType = DataType.STRING)
    private String position;

    @DatabaseField(columnName = "navigation", foreign = true)
    private Navigation navigation;

    /**
     * Its value is the column name of the navigation foreign key, not of the generated id.
     */
    public static final String NAME_FIELD_ID = "navigation";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_SCREEN = "screen";

    public NavigationItem()
    {

    }

    /**
     * Initialize new navigation item instance
     */
    public NavigationItem(Navigation navigation, String screenID) {
        this.screen = screenID;
        this.navigation = navigation;
    }

    public void setTitle(TextOptions to) {
        title = to;
    }

    /**
     * Get title item
     * @return Title text options
     */
    public TextOptions getTitle() throws SQLException {
        // Only the id of the stored title is read; the rest comes from a fresh DAO lookup.
        // setTitle must have been called first, because title is dereferenced without a null
        // check. SQLException propagates to the caller.
        return  HelperFactory.getHelper().getTextOptionsDao().getTextOptions(this.title.getID());
    }

    /**
     * Get Screen identifier
     * @return Screen identifier
     */
    public String getScreen()
    {
        return screen;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
