/*
 * Holds one video's fields for the store, the lists and the intents. The first constructor builds
 * a video that has no store id yet; the second adds the id read back from a table. Only the
 * favourite flag can change after construction.
 */
package y2m.com.myfavoritechef;

/**
 * One video, as stored in VideoTable and seen_video. chef_id is the chef's id and isFav is 1 for
 * a favourite, else 0.
 */
public class Item {

    /**
     * Left 0 by the shorter constructor; rows read from the store get their real id.
     */
    private int id;
    private String title;
    private String image_link;
    private String video_link;
    private int chef_id;
    private int isFav;

    public Item(String title, String image_link, String video_link, int chef_id, int isFav) {
        this.title = title;
        this.image_link = image_link;
        this.video_link = video_link;
        this.chef_id = chef_id;
        this.isFav = isFav;
    }

    public Item(int id, String title, String image_link, String video_link, int chef_id, int isFav) {
        this(title, image_link, video_link, chef_id, isFav);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_link() {
        return image_link;
    }

    public String getVideo_link() {
        return video_link;
    }

    public int getChef_id() {
        return chef_id;
    }

    public int getIsFav() {
        return isFav;
    }

    /**
     * Changes this object only; updateSeenVideo writes the new flag to the store.
     */
    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }
}
