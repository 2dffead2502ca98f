package jeff.killer.skins.minecraft.db.tables.items;

import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import jeff.killer.skins.minecraft.db.factory.HelperFactory;

/**
 * Sound track class
 */
public class Sound {

    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * No dataType is given, so ORMLite infers the column type from the String field.
     */
    @DatabaseField(columnName = NAME_FIELD_ID)
    private String idSound;

    @DatabaseField(columnName = NAME_FIELD_VALUE)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_TITLE)
    private String title;

    public static final String NAME_FIELD_ID = "idSound";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_VALUE = "value";

    public Sound()
    {

    }

    /**
     * Initialize new sound instance with identifier, value and title
     */
    public Sound(String id, String url, String name)
    {
        this.idSound = id;
        this.value = url;
        this.title = name;
    }

    /**
     * Get sound track identifier
     */
    public String getSoundId()
    {
        return idSound;
    }

    /**
     * Set sound track identifier
     */
    public void setSoundId(String id)
    {
        this.idSound = id;
    }

    /**
     * Get value of sound track
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Set value of sound track
     */
    public void setValue(String url)
    {
        this.value = url;
    }

    /**
     * Get title of sound track
     * @return Title text
     */
    public Text getTitle() {
        Text text = null;
        try {
            text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(title, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(text == null) {
            try {
                text = HelperFactory.getHelper().getTextDAO().getDefaultText(title);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            text = text == null ? new Text("", false, "", title) : text;
        }
        return text;
    }

    /**
     * Set sound track title
     */
    public void setTitle(String name)
    {
        this.title = name;
    }
}
