/*
 * Content row owned by a Screen through the foreign column "screen", adding only that link to the
 * inherited fields.
 */
package jeff.killer.skins.minecraft.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;

import jeff.killer.skins.minecraft.db.tables.screens.Screen;

public class PageContent extends Content {

    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Screen screen;

    public static final String NAME_FIELD_ID = "screen";

    public PageContent()
    {

    }

    /**
     * Passes font before color, matching the parent constructor's parameter order.
     */
    public PageContent(Screen screen, String type, String value, String font, String color, int size, String style)
    {
        super(type, value, font, color, size, style);
        this.screen = screen;
    }
}
