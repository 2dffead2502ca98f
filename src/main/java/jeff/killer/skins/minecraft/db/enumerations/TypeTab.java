/*
 * Eight constants naming kinds of tab; the enum carries no data or behavior.
 */
package jeff.killer.skins.minecraft.db.enumerations;

public enum TypeTab {
    LIST,
    CONTACTS,
    SINGLEPAGE,
    RSS,
    AUDIO,
    VIDEO,
    IMAGE,
    MAIL
}
