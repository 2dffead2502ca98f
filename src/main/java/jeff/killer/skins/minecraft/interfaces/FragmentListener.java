/*
 * Callback contract for swapping the displayed screen, with back-stack choice and two button
 * texts.
 */
package jeff.killer.skins.minecraft.interfaces;

public interface FragmentListener {
    void changeFragment(String screenTag, boolean addToBackStack, String leftBtnText, String rightBtnText);
}
