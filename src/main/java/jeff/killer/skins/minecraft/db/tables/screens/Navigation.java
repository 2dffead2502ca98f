/*
 * An id-only table; ORMLite fills the id on create and builds read rows through the empty
 * constructor.
 */
package jeff.killer.skins.minecraft.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;

/**
 * A navigation; its items point at it through their navigation column.
 */
public class Navigation {

    @DatabaseField(generatedId = true)
    private int Id;

    public Navigation()
    {

    }
}
