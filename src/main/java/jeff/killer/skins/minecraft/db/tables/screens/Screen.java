/*
 * Maps a screen to a generated integer key and its string idScreen. Lookups go by idScreen, while
 * child rows store the integer id that getId returns once create has filled it in.
 */
package jeff.killer.skins.minecraft.db.tables.screens;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A screen of the app; tab items, page contents and images point at it.
 */
public class Screen {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
    private String idScreen;

    public static final String NAME_FIELD_ID = "idScreen";

    public Screen()
    {

    }

    public Screen(String idScreen)
    {
        this.idScreen = idScreen;
    }

    public int getId() {
        return Id;
    }
}
