/*
 * A table with only its generated id; ORMLite reads rows through the empty constructor.
 */
package jeff.killer.skins.minecraft.db.tables.options;

import com.j256.ormlite.field.DatabaseField;

/**
 * App-wide options row.
 */
public class GlobalOptions {

    @DatabaseField(generatedId = true)
    private int Id;

    public GlobalOptions()
    {

    }
}
