/*
 * Persisted localized string: a text key, the language it is written in, a flag marking the
 * fallback entry, and the text itself. The no-argument constructor sets every string to empty
 * instead of null. getText is the only accessor.
 */
package jeff.killer.skins.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Text {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = "textID", dataType = DataType.STRING)
    private String textID;

    @DatabaseField(columnName = "default", dataType = DataType.BOOLEAN)
    private boolean isDefault;

    @DatabaseField(columnName = "language", dataType = DataType.STRING)
    private String language;

    @DatabaseField(columnName = "text", dataType = DataType.STRING)
    private String text;

    public Text() {
        textID = "";
        isDefault = false;
        language = "";
        text = "";
    }

    /**
     * Content, TabItem and Sound call this as ("", false, "", raw) to wrap a string that has no
     * stored translation.
     */
    public Text(String textID, boolean isDefault, String language, String text) {
        this.textID = textID;
        this.isDefault = isDefault;
        this.language = language;
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
