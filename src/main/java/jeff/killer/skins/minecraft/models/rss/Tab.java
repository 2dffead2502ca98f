package jeff.killer.skins.minecraft.models.rss;

import jeff.killer.skins.minecraft.db.enumerations.TypeTab;

/**
 * Rss item tab.
 */
public class Tab {

    /**
     * Tab name.
     */
    private String name;

    /**
     * Tab category, stored as given; the constructor does not check it for null.
     */
    private TypeTab typeTab;

    /**
     * Both values are kept unchecked, so either may be null.
     */
    public Tab(String name, TypeTab typeTab) {
        this.name = name;
        this.typeTab = typeTab;
    }

    /**
     * Tab name getter.
     */
    public String getName() {
        return name;
    }

    /**
     * Tab name setter.
     *
     * @param name tab name
     */
    public void setName(String name) {
        this.name = name;
    }

    public TypeTab getTypeTab() {
        return typeTab;
    }

    public void setTypeTab(TypeTab typeTab) {
        this.typeTab = typeTab;
    }
}
