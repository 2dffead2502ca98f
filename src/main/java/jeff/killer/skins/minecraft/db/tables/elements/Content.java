/*
 * Persisted content record, mapped to columns through ORMLite annotations, holding a type, a raw
 * value and font, color, size and style settings. Subclasses add the foreign key that ties a row
 * to its owner. getValue turns the stored value into a Text. For type "text" it treats the value
 * as a text key and looks it up through the DAO reached via HelperFactory, first for the device
 * language and then for the default entry. Any other type wraps the raw value directly.
 */
package jeff.killer.skins.minecraft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import jeff.killer.skins.minecraft.db.factory.HelperFactory;
import jeff.killer.skins.minecraft.db.tables.items.Text;

public class Content {

    @DatabaseField(generatedId = true)
    private int Id;

    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;

    @DatabaseField(columnName = NAME_FIELD_COLOR, dataType = DataType.STRING)
    private String color;

    @DatabaseField(columnName = NAME_FIELD_SIZE, dataType = DataType.INTEGER)
    private int size;

    @DatabaseField(columnName = NAME_FIELD_FONT, dataType = DataType.STRING)
    private String font;

    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;

    public static final String NAME_FIELD_TYPE = "type";
    public static final String NAME_FIELD_VALUE = "value";
    public static final String NAME_FIELD_COLOR = "color";
    public static final String NAME_FIELD_SIZE = "size";
    public static final String NAME_FIELD_FONT = "font";

    public Content()
    {

    }

    public Content(String type, String value, String font, String color, int size, String style)
    {
        this.type = type;
        this.value = value;
        this.color = color;
        this.size = size;
        this.font = font;
        this.style = style;
    }

    public int getId() {
        return Id;
    }

    /**
     * Never returns null: each path ends in a Text, which carries the stored value itself when no
     * lookup succeeds. type must be non-null, since equals is called on it.
     */
    public Text getValue() {
        Text text = null;
        if(type.equals("text")) {
            try {
                // SQLExceptions are printed and swallowed, so a failed query falls through to the
                // default lookup just as a missing row would.
                text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(value, Locale.getDefault().getLanguage());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (text == null) {
                try {
                    text = HelperFactory.getHelper().getTextDAO().getDefaultText(value);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Example: value "greeting" with no matching row in either lookup yields a Text
                // whose text is "greeting", with an empty key and language.
                text = text == null ? new Text("", false, "", value) : text;
            }
        }
        else {
            // For any other type the value is used as the content itself, so it is wrapped without
            // a query.
            text = new Text("", false, "", value);
        }
        return text;
    }

    public String getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public String getFont() {
        return font;
    }

    public String getType()
    {
        return type;
    }

    public String getStyle()
    {
        return style;
    }
}
