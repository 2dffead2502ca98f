/*
 * Single-method contract for an object that can display its element.
 */
package jeff.killer.skins.minecraft.interfaces;

public interface IDisplayElement {
    void displayElement();
}
