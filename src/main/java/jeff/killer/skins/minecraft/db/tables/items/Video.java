/*
 * Persisted video entry holding an id string, a value passed in as url, and foreign title and
 * description TextOptions references. The constructor leaves both references null. setTitle and
 * setDescription must therefore run before getTitle or getDescription, which dereference them and
 * reload the full TextOptions by id through the DAO from HelperFactory on each call.
 */
package jeff.killer.skins.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.db.tables.options.TextOptions;

public class Video {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
    private String idVideo;

    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;

    public static final String NAME_FIELD_ID = "idVideo";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_DESCRIPTION = "description";

    public Video()
    {

    }

    /**
     * The url argument is stored in the value column and returned by getValue.
     */
    public Video(String id, String url)
    {
        this.idVideo = id;
        this.value = url;
    }

    public void setTitle(TextOptions textOptions)
    {
        title = textOptions;
    }

    /**
     * Has no null guard, unlike TabItem.getTitle: an unset title throws NullPointerException, and
     * SQLException propagates to the caller.
     */
    public TextOptions getTitle() throws SQLException
    {
        return  HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public void setDescription(TextOptions textOptions)
    {
        description = textOptions;
    }

    /**
     * Same rules as getTitle: description must be set first, and each call runs a fresh lookup.
     */
    public TextOptions getDescription() throws SQLException
    {
        return  HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }

    public String getVideoId()
    {
        return idVideo;
    }

    public String getValue()
    {
        return value;
    }
}
