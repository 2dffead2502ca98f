/*
 * Holds one campaign as mutable fields that are filled one at a time through setters, so an item
 * is incomplete until every setter has run. Strings stay null and payout stays 0 until they are
 * set.
 */
package jeff.killer.skins.minecraft.appwall;

/**
 * One campaign of the app wall.
 */
public class AppwallItem {
    private String title;
    private String icon;
    private String link;
    private String packageName;
    private String description;
    private String type;
    private double payout;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPayout(double payout) {
        this.payout = payout;
    }
}
