/*
 * Carries one row of the main screen's list. The id is kept as text so the reserved rows "new" and
 * "fav" fit beside real chef ids, and all three fields can be replaced through setters.
 */
package y2m.com.myfavoritechef;

/**
 * One chef: its id as text (or "new" and "fav" for the main screen's own rows), name and image
 * address.
 */
public class Item_Chef {

    /**
     * Compared as text in ChefActivity, e.g. "2" or "new".
     */
    private String chefID;
    private String name;
    private String image;

    public Item_Chef(String id, String name, String image) {
        this.chefID = id;
        this.name = name;
        this.image = image;
    }

    public String getChefID() {
        return chefID;
    }

    public void setChefID(String chefID) {
        this.chefID = chefID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
