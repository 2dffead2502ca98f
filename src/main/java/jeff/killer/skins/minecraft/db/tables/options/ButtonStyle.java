/*
 * An ORMLite row with a generated integer key and the styleID string that lookups match on. The
 * empty constructor lets ORMLite build the rows it reads.
 */
package jeff.killer.skins.minecraft.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A button style, found by its styleID.
 */
public class ButtonStyle {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
    private String styleID;

    public static final String NAME_FIELD_ID = "styleID";

    public ButtonStyle()
    {

    }

    public ButtonStyle(String styleID)
    {
        this.styleID = styleID;
    }
}
