/*
 * Base for rows that belong to a screen. The screen column is an ORMLite foreign key, so only the
 * screen's id is stored, and a read row's Screen carries that id unless it is refreshed. A
 * subclass passes its screen and a type string through the second constructor, and getId is 0
 * until create assigns the key.
 */
package jeff.killer.skins.minecraft.db.tables.simples;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import jeff.killer.skins.minecraft.db.tables.screens.Screen;

/**
 * Shared columns of screen-owned rows: the generated id, the owning screen and a type. ORMLite maps
 * these inherited fields into each subclass's table.
 */
public class SimpleTable {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_SCREEN, foreign = true)
    private Screen screen;

    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    public static final String NAME_FIELD_SCREEN = "screen";
    public static final String NAME_FIELD_TYPE = "type";

    public SimpleTable()
    {

    }

    public SimpleTable(Screen screen, String type)
    {
        this.screen = screen;
        this.type = type;
    }

    public int getId() {
        return Id;
    }
}
