/*
 * Callback contract to open a screen by tag, which may be null, optionally adding it to the back
 * stack.
 */
package jeff.killer.skins.minecraft.interfaces;

public interface NavigationListener {
    void openScreen(@android.support.annotation.Nullable String screenTag, boolean addToBackStack);
}
