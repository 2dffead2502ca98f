/*
 * Each row has only a generated id, exposed through getID, and other rows reference it by that id.
 * The empty constructor lets ORMLite build the rows it reads.
 */
package jeff.killer.skins.minecraft.db.tables.options;

import com.j256.ormlite.field.DatabaseField;

/**
 * Text options that titles and descriptions point at; TextOptionsDAO finds them by the id column.
 */
public class TextOptions {

    @DatabaseField(generatedId = true, columnName = NAME_FIELD_ID)
    private int id;

    public static final String NAME_FIELD_ID = "id";

    public TextOptions()
    {

    }

    public int getID() {
        return id;
    }
}
